/*
 * Adapts a ContentWebView to WebViewProvider: getContext answers from the view's context field and
 * getWebView returns the view itself.
 */
package ads.content;

import android.content.Context;
import android.webkit.WebView;

import web.ContentWebView;
import web.WebViewProvider;

public final class WebViewContext extends WebViewProvider {

    public final ContentWebView webView;

    public WebViewContext(ContentWebView webView) {
        this.webView = webView;
    }

    /**
     * The int argument is ignored; this delegates to the one-argument constructor.
     */
    public WebViewContext(ContentWebView webView, int ignored) {
        this(webView);
    }

    @Override
    public final Context getContext() {
        return webView.context;
    }

    @Override
    public final WebView getWebView() {
        return webView;
    }
}
