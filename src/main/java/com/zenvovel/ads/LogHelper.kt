package com.zenvovel.ads

import android.content.Context
import android.util.Log

/**
 * Messages meant for the developer of the app that hosts the SDK.
 */
internal object LogHelper {

    fun log(context: Context, message: String) {
        Log.w(ZenvovelLog.TAG, "${context.packageName}: $message")
    }

}
