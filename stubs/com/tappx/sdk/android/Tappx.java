// Stand-in for the Tappx ad SDK's entry point (an ad service, not rebuilt here).
package com.tappx.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tappx {
    public static boolean collectLocation;
    public static Boolean coppa;
    public static final PrivacyManager privacy = new PrivacyManager();
    // Set by a caller that wants the next ad load to fail with this error.
    public static TappxAdError failNextLoad;

    public static String getVersion() {
        return "4.1.1";
    }

    public static void setCollectLocationEnabled(Context context, boolean enabled) {
        collectLocation = enabled;
    }

    public static void setCoppaCompliance(Context context, boolean enabled) {
        coppa = enabled;
    }

    public static PrivacyManager getPrivacyManager(Context context) {
        return privacy;
    }

    // Load results arrive later on the main thread.
    static void answer(Runnable loaded, Failure failed) {
        TappxAdError error = failNextLoad;
        failNextLoad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) loaded.run();
            else failed.fail(error);
        });
    }

    interface Failure {
        void fail(TappxAdError error);
    }

    public static class PrivacyManager {
        public Boolean personalInfoConsent;
        public String gdprConsent;

        public void grantPersonalInfoConsent() {
            personalInfoConsent = true;
        }

        public void denyPersonalInfoConsent() {
            personalInfoConsent = false;
        }

        public void setGDPRConsent(String consent) {
            gdprConsent = consent;
        }
    }
}
