// Stand-in for the Tapjoy ad SDK's log class (not rebuilt here): writes to the Android log.
package com.tapjoy;

import android.util.Log;

public class h_2 {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void c(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, g_2 error) {
        Log.e(tag, error.toString());
    }

    public static void f(String tag, String message) {
        Log.i(tag, message);
    }
}
