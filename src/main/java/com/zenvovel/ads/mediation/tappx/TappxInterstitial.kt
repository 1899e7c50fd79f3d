/*
 * Wraps one Tappx interstitial for the mediation layer. load creates the ad with auto-show off and
 * starts the request. show displays the ad that is held, and destroy releases it so the next load
 * starts fresh. The listener relays clicks, dismissal, load results and display to the shared
 * listener, mapping Tappx errors through TappxUtils.
 */
package com.zenvovel.ads.mediation.tappx

import android.app.Activity
import android.content.Context
import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.TappxInterstitialListener
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdException
import com.zenvovel.ads.mediation.InterstitialAdapter
import com.zenvovel.ads.models.Extras

internal class TappxInterstitial : InterstitialAdapter() {

    private var interstitial: com.tappx.sdk.android.TappxInterstitial? = null

    @Throws(AdException::class)
    override suspend fun load(context: Context, extras: Extras) {
        // While an ad is held, repeated load calls return without a new request until destroy
        // clears the field.
        if (interstitial != null) return

        // Empty and missing app keys are treated alike and throw INVALID_PARAMS.
        val appKey = extras.getString("appKey")?.takeIf { it.isNotEmpty() }
            ?: throw AdException(AdError.INVALID_PARAMS)

        // Refreshes consent and child-directed flags in the SDK before each request.
        TappxUtils.update(context)

        logger.d("Loading interstitial with app key $appKey")

        interstitial = com.tappx.sdk.android.TappxInterstitial(context, appKey).apply {
            // Display waits for an explicit show call instead of happening as soon as loading
            // finishes.
            setAutoShowWhenReady(false)
            setListener(interstitialListener)
            loadAd()
        }
    }

    override fun show(activity: Activity) {
        // Calling show before load or after destroy returns silently; the activity argument is not
        // used.
        interstitial ?: return

        logger.d("Showing interstitial ad")

        interstitial?.show()
    }

    override fun destroy() {
        interstitial?.destroy()
        interstitial = null
    }

    private val interstitialListener = object : TappxInterstitialListener {
        override fun onInterstitialClicked(interstitial: com.tappx.sdk.android.TappxInterstitial?) {
            logger.d("Interstitial clicked")
            listener?.onAdClicked()
        }

        override fun onInterstitialDismissed(interstitial: com.tappx.sdk.android.TappxInterstitial?) {
            logger.d("Interstitial dismissed")
            listener?.onAdDismissed()
        }

        override fun onInterstitialLoadFailed(interstitial: com.tappx.sdk.android.TappxInterstitial?, error: TappxAdError?) {
            val adError = TappxUtils.getAdError(error)
            logger.d("Interstitial failed to load: ${error?.name}")
            listener?.onAdFailedToLoad(adError)
        }

        override fun onInterstitialLoaded(interstitial: com.tappx.sdk.android.TappxInterstitial?) {
            logger.d("Interstitial loaded")
            listener?.onAdLoaded()
        }

        override fun onInterstitialShown(interstitial: com.tappx.sdk.android.TappxInterstitial?) {
            logger.d("Interstitial shown")
            // Shown and impression are reported together from the single SDK display callback.
            listener?.apply {
                onAdShown()
                onAdImpression()
            }
        }
    }

}
