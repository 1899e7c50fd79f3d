/*
 * Wraps one Tappx rewarded video for the mediation layer. load creates the video with auto-show
 * off and starts the request, show plays the held video, and destroy releases it so that a later
 * load builds a new one. The listener relays clicks, closing, completion, load results, playback
 * failure and start to the shared listener. Load errors are translated through TappxUtils, while
 * playback failure maps straight to RENDER_ERROR.
 */
package com.zenvovel.ads.mediation.tappx

import android.app.Activity
import android.content.Context
import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.TappxRewardedVideo
import com.tappx.sdk.android.TappxRewardedVideoListener
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdException
import com.zenvovel.ads.mediation.RewardedAdapter
import com.zenvovel.ads.models.Extras
import com.zenvovel.ads.rewarded.models.Reward

internal class TappxRewarded : RewardedAdapter() {

    private var rewarded: TappxRewardedVideo? = null

    @Throws(AdException::class)
    override suspend fun load(context: Context, extras: Extras) {
        // A held video makes load a no-op until destroy clears the field.
        if (rewarded != null) return

        // A missing or empty app key throws INVALID_PARAMS before anything is created.
        val appKey = extras.getString("appKey")?.takeIf { it.isNotEmpty() }
            ?: throw AdException(AdError.INVALID_PARAMS)

        // Consent and child-directed flags are refreshed before every request.
        TappxUtils.update(context)

        logger.d("Loading rewarded with app key $appKey")

        rewarded = TappxRewardedVideo(context, appKey).apply {
            // The video plays only when show is called, not as soon as it loads.
            setAutoShowWhenReady(false)
            setListener(rewardedListener)
            loadAd()
        }
    }

    override fun show(activity: Activity) {
        // With no video loaded, show returns silently; the activity argument is ignored.
        rewarded ?: return

        logger.d("Showing rewarded ad")

        rewarded?.show()
    }

    override fun destroy() {
        rewarded?.destroy()
        rewarded = null
    }

    private val rewardedListener = object : TappxRewardedVideoListener {
        override fun onRewardedVideoClicked(rewarded: TappxRewardedVideo?) {
            logger.d("Rewarded clicked")
            listener?.onAdClicked()
        }

        override fun onRewardedVideoClosed(rewarded: TappxRewardedVideo?) {
            logger.d("Rewarded closed")
            listener?.onAdDismissed()
        }

        override fun onRewardedVideoCompleted(rewarded: TappxRewardedVideo?) {
            // Only the completion flag is set on the reward, and it is reported once the video
            // finishes.
            val reward = Reward(isComplete = true)
            logger.d("Rewarded completed")
            listener?.onAdCompleted(reward)
        }

        override fun onRewardedVideoLoadFailed(rewarded: TappxRewardedVideo?, error: TappxAdError?) {
            val adError = TappxUtils.getAdError(error)
            logger.d("Rewarded failed to load: ${error?.name}")
            listener?.onAdFailedToLoad(adError)
        }

        override fun onRewardedVideoLoaded(rewarded: TappxRewardedVideo?) {
            logger.d("Rewarded loaded")
            listener?.onAdLoaded()
        }

        override fun onRewardedVideoPlaybackFailed(rewarded: TappxRewardedVideo?) {
            logger.d("Rewarded failed to play video")
            // A playback failure goes to onAdFailedToShow, not to the load-failure path.
            listener?.onAdFailedToShow(AdError.RENDER_ERROR)
        }

        override fun onRewardedVideoStart(rewarded: TappxRewardedVideo?) {
            logger.d("Rewarded shown")
            // Video start counts as both the shown event and the impression.
            listener?.apply {
                onAdShown()
                onAdImpression()
            }
        }
    }

}
