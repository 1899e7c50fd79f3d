/*
 * Brings up the Tapjoy SDK at most once for the mediation layer. initialize runs under a mutex,
 * sets debug mode, calls D_2.e when handed an Activity, then suspends in initializeSdk until
 * ConnectListener resumes it with the connect outcome. Only after a successful connect does it
 * register activityCallbacks on the Application and set the flag that isInitialized reports. From
 * then on, activityCallbacks calls D_2.e for every resumed activity.
 */
package com.zenvovel.ads.mediation.tapjoy

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import c5.D_2
import c5.g_2
import com.zenvovel.ads.mediation.MediationAdapter
import com.zenvovel.ads.models.Extras
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object TapjoyAdapter : MediationAdapter("tapjoy", "13.2.1-beta01") {

    /**
     * Read without the lock by isInitialized, but written only inside initialize while the mutex
     * is held.
     */
    private val initialized = AtomicBoolean()
    private val initializing = Mutex()

    // PRIVATE

    private suspend fun initializeSdk(context: Context, sdkKey: String) =
        suspendCoroutine { continuation ->
            D_2.a(context, sdkKey, null, ConnectListener(continuation))
        }

    /**
     * The application context must be an Application or the cast throws. This runs only once the
     * flag is still false and the connect succeeded, so the callbacks are registered at most once.
     */
    private fun registerActivityLifecycleCallbacks(context: Context) =
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
            activityCallbacks
        )

    // INTERNAL

    override val networkVersion: String get() = D_2.d()

    override val isInitialized get() = initialized.get()

    override suspend fun initialize(context: Context, extras: Extras) = initializing.withLock {
        // Later calls wait while a connect is pending. The flag is set only after a successful
        // connect, so a call that failed is tried again by the next one.
        if (initialized.get()) return@withLock

        // A missing sdkKey throws IllegalArgumentException before any SDK call is made.
        val sdkKey = requireNotNull(extras.getString("sdkKey"))
        val debug = extras.getBoolean("debug") ?: false

        logger.d("Initializing Tapjoy SDK with key: $sdkKey")
        D_2.f(debug)

        if (context is Activity) D_2.e(context)

        val success = initializeSdk(context, sdkKey)
        // A failed connect throws IllegalArgumentException out of initialize. withLock still
        // releases the mutex and initialized stays false.
        require(success)

        registerActivityLifecycleCallbacks(context)
        initialized.set(true)
    }

    // CALLBACKS

    class ConnectListener(
        private val continuation: Continuation<Boolean>
    ) : g_2() {

        override fun onConnectSuccess() =
            continuation.resumeWith(Result.success(true))

        /**
         * Resumes with false rather than an exception, leaving initialize to turn the failure into
         * the require error.
         */
        override fun onConnectFailure(code: Int, message: String?) {
            logger.d("Tapjoy SDK failed to initialize: $code ($message)")
            continuation.resumeWith(Result.success(false))
        }

    }

    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        // Runs for every activity resumed after a successful initialize, not only the one passed
        // to initialize.
        override fun onActivityResumed(activity: Activity) =
            D_2.e(activity)

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}
    }

}
