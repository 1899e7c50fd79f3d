/*
 * Holds a WebView weakly, so the view can still be garbage collected while this reference exists.
 */
package ads.internal;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView view) {
        super(view);
    }
}
