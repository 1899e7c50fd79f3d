package ads.content;

import android.webkit.WebView;

public final class WebDebugEnabler implements Runnable
{
    @Override
    public final void run()
    {
        // Enables remote debugging of WebView contents for every WebView in the process.
        com.tapjoy.h_2.c("TapjoyLog", "Enabling WebView debugging");
        WebView.setWebContentsDebuggingEnabled(true);
    }

}
