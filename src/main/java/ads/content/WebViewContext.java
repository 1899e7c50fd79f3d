package ads.content;

import android.content.Context;
import android.webkit.WebView;

import web.ContentWebView;
import web.WebViewProvider;

/**
 * One ContentWebView serves as both the returned WebView and the source of the Context.
 */
public final class WebViewContext extends WebViewProvider {

    public final ContentWebView s;

    public WebViewContext(ContentWebView s) {
        this.s = s;
    }

    /**
     * The int argument is unused.
     */
    public WebViewContext(ContentWebView s, int ignored) {
        this(s);
    }

    @Override
    public final Context getContext() {
        return s.context;
    }

    @Override
    public final WebView getWebView() {
        return s;
    }
}
