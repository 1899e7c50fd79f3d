// Stand-in for the Yandex ad SDK's entry point (an ad service, not rebuilt here).
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static boolean initialized;
    public static Boolean userConsent;
    // Set by a caller that wants the next ad request to fail with this error.
    public static AdRequestError failNextLoad;

    public static void initialize(Context context, InitializationListener listener) {
        initialized = true;
        listener.onInitializationCompleted();
    }

    public static String getLibraryVersion() {
        return "7.0.1";
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    // Request results arrive later on the main thread.
    public static void answer(Runnable loaded, Failure failed) {
        AdRequestError error = failNextLoad;
        failNextLoad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) loaded.run();
            else failed.fail(error);
        });
    }

    public interface Failure {
        void fail(AdRequestError error);
    }
}
