/*
 * Wraps the Yandex Mobile Ads SDK as a mediation network: it reports the SDK version, fetches a
 * bidder token for bidding, and starts the SDK once per process. Initialization turns the SDK's
 * callback into a suspending call, and the app open and banner adapters call it before every load.
 */
package com.zenvovel.ads.mediation.yandex

import android.content.Context
import com.zenvovel.ads.mediation.MediationAdapter
import com.zenvovel.ads.mediation.yandex.extensions.loadBidderToken
import com.zenvovel.ads.models.Extras
import com.yandex.mobile.ads.common.AdType
import com.yandex.mobile.ads.common.BidderTokenLoader
import com.yandex.mobile.ads.common.BidderTokenRequestConfiguration
import com.yandex.mobile.ads.common.InitializationListener
import com.yandex.mobile.ads.common.MobileAds
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object YandexAdapter : MediationAdapter("yandex", "7.0.1.0-beta01") {

    /**
     * Set to true before SDK startup begins, so only the first initialize call runs it; later
     * callers return at once, even while that first startup is still pending.
     */
    private val initialized = AtomicBoolean()

    /* PUBLIC METHODS */

    override suspend fun getBidToken(context: Context): String? {
        val config = BidderTokenRequestConfiguration.Builder(AdType.UNKNOWN).build()
        return BidderTokenLoader.loadBidderToken(context, config)
    }

    override val networkVersion: String? get() {
        return MobileAds.getLibraryVersion()
    }

    override suspend fun initialize(context: Context, extras: Extras) {
        if (!initialized.compareAndSet(false, true)) return
        logger.d("Initializing Yandex SDK")
        initialize(context)
        YandexUtils.update(context)
    }

    override val isInitialized: Boolean
        get() = initialized.get()

    /* PRIVATE METHODS */

    private suspend fun initialize(context: Context) =
        suspendCoroutine { continuation ->
            MobileAds.initialize(context, object : InitializationListener {
                override fun onInitializationCompleted() {
                    continuation.resume(Unit)
                }
            })
        }

}
