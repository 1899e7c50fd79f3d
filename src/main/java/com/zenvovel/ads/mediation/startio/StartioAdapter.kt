package com.zenvovel.ads.mediation.startio

import android.content.Context
import com.startapp.sdk.adsbase.StartAppSDK
import com.zenvovel.ads.mediation.MediationAdapter
import com.zenvovel.ads.models.Extras
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Start.io (StartApp) adapter.
 */
object StartioAdapter : MediationAdapter(
    "startio",
    "4.11.5-beta01"
) {

    private val initialized = AtomicBoolean(false)

    override val networkVersion: String
        get() = StartAppSDK.getVersion()

    override val isInitialized get() = initialized.get()

    override suspend fun initialize(context: Context, extras: Extras) {
        // Every call after a finished init returns at once. The flag is set only once init has run,
        // so a call without an app ID leaves it unset.
        if (initialized.get()) return

        // Throws IllegalArgumentException when the extras carry no "appId".
        val appId = requireNotNull(extras.getString("appId"))
        // A missing "returnAds" or "testAds" extra counts as false.
        val returnAds = extras.getBoolean("returnAds") ?: false
        val testAds = extras.getBoolean("testAds") ?: false

        logger.d("Initializing Start.io SDK with app ID: $appId (returnAds = $returnAds, testAds = $testAds)")

        StartAppSDK.enableMediationMode(context, "Zenvovel", version)
        StartAppSDK.setTestAdsEnabled(testAds)
        StartAppSDK.init(context, appId, returnAds)
        initialized.set(true)
    }

}
