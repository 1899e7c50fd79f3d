package web;

import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView that keeps the context it was made with.
 */
public class ContentWebView extends WebView {
    public final Context context;

    public ContentWebView(Context context) {
        super(context);
        this.context = context;
    }
}
