/*
 * Checks DelayedRunnable on the main looper. Scheduling again replaces the pending run instead of
 * adding a second one, and cancel drops it.
 */
package com.zenvovel.ads

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DelayedRunnableTest {

    @Test
    fun reschedulingReplacesThePendingRunAndCancelStopsIt() {
        var runs = 0
        val delayed = DelayedRunnable { runs++ }
        delayed.schedule(100)
        delayed.schedule(200)
        // At 150 ms the first 100 ms schedule would already have fired had it survived. The 200 ms
        // run fires by 250 ms, and only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(0, runs)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, runs)

        delayed.schedule(100)
        delayed.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After cancel, a full second passes with no run.
        assertEquals(1, runs)
    }
}
