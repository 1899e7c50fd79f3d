/*
 * Loads and shows a Start.io rewarded video and turns its callbacks into mediation listener
 * events, including a reward when the video completes. load runs the shared StartioAdapter setup,
 * then creates a StartAppAd in REWARDED_VIDEO mode with the video listener attached before the
 * load begins. show works only once the SDK reports the ad ready, and displayListener reports
 * display, clicks, dismissal and failures. rewardedAd stays set after the ad is shown, so another
 * load is skipped until destroy clears it.
 */
package com.zenvovel.ads.mediation.startio

import android.app.Activity
import android.content.Context
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.adsbase.adlisteners.VideoListener
import com.zenvovel.ads.AdError
import com.zenvovel.ads.mediation.RewardedAdapter
import com.zenvovel.ads.models.Extras
import com.zenvovel.ads.rewarded.models.Reward

class StartioRewarded : RewardedAdapter() {

    private var rewardedAd: StartAppAd? = null

    override fun destroy() {
        rewardedAd = null
    }

    override suspend fun load(context: Context, extras: Extras) {
        if (rewardedAd != null) return

        StartioAdapter.initialize(context, extras)
        StartioUtils.update(context)

        val adPreferences = StartioUtils.getAdPreferences(context, extras)

        logger.d("Loading rewarded ad with tag ${adPreferences.adTag}")

        rewardedAd = StartAppAd(context).also { ad ->
            ad.setVideoListener(videoListener)
            // The mode is fixed here and not read from the extras, unlike the interstitial.
            ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, adPreferences, loadListener)
        }
    }

    override fun show(activity: Activity) {
        val ad = rewardedAd ?: return

        // A show before the ad is ready returns without telling the listener.
        if (!ad.isReady) return

        logger.d("Showing rewarded ad")
        ad.showAd(displayListener)
    }

    private val loadListener = object : AdEventListener {

        override fun onFailedToReceiveAd(ad: Ad?) {
            logger.d("Rewarded failed to load")
            // Every failed load is reported as NO_FILL.
            listener?.onAdFailedToLoad(AdError.NO_FILL)
        }

        override fun onReceiveAd(ad: Ad) {
            logger.d("Rewarded loaded")
            listener?.onAdLoaded()
        }

    }

    private val displayListener = object : AdDisplayListener {

        override fun adClicked(ad: Ad?) {
            logger.d("Rewarded clicked")
            listener?.onAdClicked()
        }

        override fun adDisplayed(ad: Ad?) {
            logger.d("Rewarded shown")
            // Shown and impression are raised together from the single display callback.
            listener?.apply {
                onAdShown()
                onAdImpression()
            }
        }

        override fun adHidden(ad: Ad?) {
            logger.d("Rewarded dismissed")
            listener?.onAdDismissed()
        }

        override fun adNotDisplayed(ad: Ad?) {
            logger.d("Rewarded failed to show")
            listener?.onAdFailedToShow(AdError.RENDER_ERROR)
        }

    }

    /**
     * The reward depends only on the video finishing: isComplete is always true, and only this
     * callback calls onAdCompleted.
     */
    private val videoListener = VideoListener {
        logger.d("Rewarded completed")
        val reward = Reward(
            isComplete = true
        )
        listener?.onAdCompleted(reward)
    }

}
