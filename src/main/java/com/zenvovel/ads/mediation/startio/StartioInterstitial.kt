/*
 * Loads and shows a Start.io interstitial, using the shared SDK setup in StartioAdapter and
 * turning SDK callbacks into mediation listener events. The expected order is load, wait for
 * onAdLoaded, then show. loadListener reports only the load result, and displayListener is passed
 * to each showAd call to report display, clicks, dismissal and failure to show. interstitialAd
 * stays set after the ad is shown, so later loads are skipped until destroy clears it.
 */
package com.zenvovel.ads.mediation.startio

import android.app.Activity
import android.content.Context
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.zenvovel.ads.AdError
import com.zenvovel.ads.mediation.InterstitialAdapter
import com.zenvovel.ads.models.Extras

class StartioInterstitial : InterstitialAdapter() {

    private var interstitialAd: StartAppAd? = null
    
    override fun destroy() {
        interstitialAd = null
    }

    override suspend fun load(context: Context, extras: Extras) {
        if (interstitialAd != null) return

        StartioAdapter.initialize(context, extras)
        StartioUtils.update(context)
        
        // If the extras give no ad mode, AUTOMATIC is used.
        val adMode = StartioUtils.getAdMode(extras) ?: StartAppAd.AdMode.AUTOMATIC

        val adPreferences = StartioUtils.getAdPreferences(context, extras)

        logger.d("Loading interstitial with tag ${adPreferences.adTag} (adMode = ${adMode.name})")

        interstitialAd = StartAppAd(context).also {
            it.loadAd(adMode, adPreferences, loadListener)
        }
    }

    override fun show(activity: Activity) {
        val ad = interstitialAd ?: return

        // A show before the SDK reports the ad ready is dropped, and the listener is not told.
        if (!ad.isReady) return

        logger.d("Showing interstitial ad")
        ad.showAd(displayListener)
    }

    private val loadListener = object : AdEventListener {
        
        override fun onFailedToReceiveAd(ad: Ad?) {
            logger.d("Interstitial failed to load")
            listener?.onAdFailedToLoad(AdError.NO_FILL)
        }

        override fun onReceiveAd(ad: Ad) {
            logger.d("Interstitial loaded")
            listener?.onAdLoaded()
        }

    }

    private val displayListener = object : AdDisplayListener {

        override fun adClicked(ad: Ad?) {
            logger.d("Interstitial clicked")
            listener?.onAdClicked()
        }

        override fun adDisplayed(ad: Ad?) {
            logger.d("Interstitial shown")
            // One display callback raises both the shown and the impression events, in that order.
            listener?.apply {
                onAdShown()
                onAdImpression()
            }
        }

        override fun adHidden(ad: Ad?) {
            logger.d("Interstitial dismissed")
            listener?.onAdDismissed()
        }

        override fun adNotDisplayed(ad: Ad?) {
            logger.d("Interstitial failed to show")
            // Display failures map to RENDER_ERROR, while load failures map to NO_FILL.
            listener?.onAdFailedToShow(AdError.RENDER_ERROR)
        }

    }

}
