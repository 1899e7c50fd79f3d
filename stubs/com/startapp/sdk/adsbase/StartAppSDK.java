// Stand-in for the Start.io ad SDK's entry point (an ad service, not rebuilt here).
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppSDK {
    public static String appId;
    public static boolean returnAds;
    public static boolean testAds;
    public static String mediationName;
    public static Boolean userConsent;
    // Set by a caller that wants the next ad load to find no ad.
    public static boolean failNextLoad;

    public static String getVersion() {
        return "4.11.5";
    }

    public static void enableMediationMode(Context context, String name, String version) {
        mediationName = name + " " + version;
    }

    public static void setTestAdsEnabled(boolean enabled) {
        testAds = enabled;
    }

    public static void init(Context context, String id, boolean withReturnAds) {
        appId = id;
        returnAds = withReturnAds;
    }

    public static void setUserConsent(Context context, String type, long timestamp, boolean granted) {
        userConsent = granted;
    }

    // Load results arrive later on the main thread.
    public static void answer(Runnable received, Runnable failed) {
        boolean fail = failNextLoad;
        failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(fail ? failed : received);
    }
}
