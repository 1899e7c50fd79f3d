/*
 * Runs one Runnable on the main looper after a delay and can cancel it before it runs.
 */
package com.zenvovel.ads

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

internal class DelayedRunnable(
    private val block: Runnable
) {

    /* HANDLER */

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /* PUBLIC */

    fun cancel() {
        handler.removeCallbacks(block)
    }

    fun schedule(time: Long, unit: TimeUnit = TimeUnit.MILLISECONDS) {
        // Drops any pending post first, so rescheduling restarts the delay instead of queuing a
        // second run.
        cancel()
        handler.postDelayed(block, unit.toMillis(time))
    }

}
