package io.galmefen.core

import android.util.Log

import io.galmefen.core.logger.BaseLogger

/**
 * The SDK's log: every level ends in one android.util.Log line under one tag.
 */
object NSLog : BaseLogger() {

    private const val TAG = "Galmefen"

    override fun println(priority: Int, t: Throwable?, lazyMessage: () -> String) {
        val message = if (t == null) lazyMessage() else lazyMessage() + "\n" + Log.getStackTraceString(t)
        Log.println(priority, TAG, message)
    }
}
