/*
 * Passes WebView page events to the activity that owns it. A finished page triggers two calls on
 * the activity's i member. A load error blanks the view and then notifies the activity. Each
 * navigation is offered to the activity's d method.
 */
package ads.content;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tapjoy.TJWebViewActivity;

public final class ActivityWebViewClient extends WebViewClient {
    public final TJWebViewActivity activity;

    public ActivityWebViewClient(TJWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.i.g();
        this.activity.i.e();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String url) {
        super.onReceivedError(view, errorCode, description, url);
        if (view != null) {
            view.loadUrl("about:blank");
        }
        this.activity.c();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads use the same check. A true result stops the WebView from loading the URL
        // itself.
        return this.activity.d(request.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return this.activity.d(url);
    }
}
