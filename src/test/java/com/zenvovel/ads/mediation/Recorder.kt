/*
 * Shared helpers for the mediation adapter tests. Recorder turns each AdapterListener callback
 * into a string event. The top-level functions supply the Robolectric application, an activity,
 * Extras built from pairs, the error from a load with empty extras, and a way to run an adapter's
 * initialize again.
 */
package com.zenvovel.ads.mediation

import android.app.Activity
import android.os.Looper
import android.view.View
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdException
import com.zenvovel.ads.models.Extras
import com.zenvovel.ads.rewarded.models.Reward
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicBoolean

/** Records what an adapter reports; take() first runs what the main thread has queued. */
class Recorder : AdapterListener {
    /**
     * Events in callback order. Failures carry the error's string form, such as failedToLoad
     * NO_FILL.
     */
    val events = mutableListOf<String>()
    /**
     * The last view passed to onAdLoaded(view), kept so tests can inspect the created banner.
     */
    var view: View? = null

    fun take(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        // Returns a copy and clears the list, so each take shows only events since the previous
        // one.
        return events.toList().also { events.clear() }
    }

    override fun onAdLoaded() { events += "loaded" }
    override fun onAdLoaded(view: View) { this.view = view; events += "loaded view" }
    override fun onAdFailedToLoad(error: AdError) { events += "failedToLoad $error" }
    override fun onAdFailedToShow(error: AdError) { events += "failedToShow $error" }
    override fun onAdClicked() { events += "clicked" }
    override fun onAdImpression() { events += "impression" }
    override fun onAdShown() { events += "shown" }
    override fun onAdDismissed() { events += "dismissed" }
    override fun onAdCompleted(reward: Reward) { events += "completed ${reward.isComplete}" }
}

val app get() = RuntimeEnvironment.getApplication()

/**
 * Builds the activity without driving it through its lifecycle.
 */
fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).get()

fun extras(vararg values: Pair<String, Any?>) = Extras(mapOf(*values))

/**
 * Loads with empty extras and returns the AdError carried by the resulting AdException. Any other
 * outcome makes the cast throw.
 */
fun invalidParams(adapter: FormatAdapter) =
    (runCatching { runBlocking { adapter.load(app, extras()) } }.exceptionOrNull() as AdException).error

/** Adapters initialize once per process: clear the flag, then initialize. */
fun reinitialize(adapter: MediationAdapter, extras: Extras) = runCatching {
    (adapter.javaClass.getDeclaredField("initialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
    // Returns the exception initialize threw, or null when it succeeded.
    runBlocking { adapter.initialize(app, extras) }
}.exceptionOrNull()
