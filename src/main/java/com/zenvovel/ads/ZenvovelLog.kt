package com.zenvovel.ads

import android.util.Log

/**
 * The SDK's own log, under one tag.
 */
internal object ZenvovelLog {

    const val TAG = "Zenvovel"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String, t: Throwable? = null) {
        Log.e(TAG, message, t)
    }

}
