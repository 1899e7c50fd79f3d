package web;

import android.content.Context;
import android.webkit.WebView;

public abstract class WebViewProvider {
    public abstract Context getContext();

    public abstract WebView getWebView();
}
