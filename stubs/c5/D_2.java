// Stand-in for the Tapjoy ad SDK's entry point (an ad service, not rebuilt here).
package c5;

import android.app.Activity;
import android.content.Context;

import com.tapjoy.TJPlacement;

import java.util.Hashtable;

public class D_2 {
    public static Context context;
    public static String sdkKey;
    public static Activity activity;
    public static boolean debug;
    public static final Privacy privacy = new Privacy();
    // Set by a caller that wants the next connect refused.
    public static boolean refuseNextConnect;
    // Set by a caller that wants the next content request to fail with this error.
    public static k_2 failNextRequest;

    // Connect.
    public static void a(Context c, String key, Hashtable<String, ?> flags, g_2 listener) {
        boolean refuse = refuseNextConnect;
        refuseNextConnect = false;
        if (refuse) {
            listener.onConnectFailure(401, "Connect refused for key " + key);
            return;
        }
        context = c.getApplicationContext();
        sdkKey = key;
        listener.onConnectSuccess();
    }

    // Placement.
    public static TJPlacement b(String name, q_2 listener) {
        return new TJPlacement(context, name, listener);
    }

    public static Privacy c() {
        return privacy;
    }

    // Version.
    public static String d() {
        return "13.2.1";
    }

    // Current activity.
    public static void e(Activity a) {
        activity = a;
    }

    // Debug logging.
    public static void f(boolean enabled) {
        debug = enabled;
    }

    public static class Privacy {
        public w_2 userConsent = w_2.UNKNOWN;

        public void g(w_2 status) {
            userConsent = status;
        }
    }
}
