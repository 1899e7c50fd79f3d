// Stand-in for the Tapjoy ad SDK's web view activity (an ad service, not rebuilt here).
package com.tapjoy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TJWebViewActivity extends Activity {
    // The page's loading state.
    public Loading i = new Loading();

    // A page failed to load: the activity closes.
    public void c() {
        finish();
    }

    // Web pages stay in the web view; other links go to the app that handles them.
    public boolean d(String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    public static class Loading {
        public boolean spinning = true;
        public boolean shown;

        // Stops the spinner.
        public void g() {
            spinning = false;
        }

        // Shows the page.
        public void e() {
            shown = true;
        }
    }
}
