/*
 * Adapts a Tapjoy placement to the RewardedAdapter contract. load checks the placement name, calls
 * TapjoyAdapter.initialize and TapjoyUtils.update, then builds a placement with two listeners and
 * optional auction data; show acts only when g() returns true. Every callback is logged and its
 * listener call is posted to the main looper, so listeners run on the main thread whatever thread
 * the callback came from. The placement field is the shared state: while it is non-null, load
 * returns early, until destroy clears it.
 */
package com.zenvovel.ads.mediation.tapjoy

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import c5.D_2
import c5.k_2
import c5.q_2
import c5.s_2
import com.tapjoy.TJActionRequest
import com.tapjoy.TJPlacement
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdException
import com.zenvovel.ads.mediation.RewardedAdapter
import com.zenvovel.ads.models.Extras
import com.zenvovel.ads.rewarded.models.Reward

class TapjoyRewarded : RewardedAdapter() {

    // Properties

    private var placement: TJPlacement? = null

    /**
     * Lazy, so the main-looper handler is created on the first callback that posts.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val placementListener = object : q_2 {
        override fun onClick(placement: TJPlacement) {
            logger.d("Rewarded clicked")
            handler.post { listener?.onAdClicked() }
        }

        override fun onContentDismiss(placement: TJPlacement) {
            logger.d("Rewarded dismissed")
            handler.post { listener?.onAdDismissed() }
        }

        override fun onContentReady(placement: TJPlacement) {
            logger.d("Rewarded loaded (thread = ${Thread.currentThread().name}")
            handler.post { listener?.onAdLoaded() }
        }

        override fun onContentShow(placement: TJPlacement) {
            logger.d("Rewarded shown")
            handler.post { listener?.onAdShown() }
        }

        override fun onRequestFailure(placement: TJPlacement, error: k_2?) {
            logger.d("Rewarded failed to load: ${error?.a}")
            // Every request failure becomes NO_FILL whatever the error; the error's a field is
            // only logged.
            handler.post { listener?.onAdFailedToLoad(AdError.NO_FILL) }
        }

        /* UNUSED */

        override fun onPurchaseRequest(
            placement: TJPlacement?,
            request: TJActionRequest?,
            itemId: String?
        ) {
        }

        /* UNUSED */

        override fun onRequestSuccess(placement: TJPlacement?) {}

        /* UNUSED */

        override fun onRewardRequest(
            placement: TJPlacement?,
            request: TJActionRequest?,
            itemId: String?,
            quantity: Int
        ) {
        }
    }

    /**
     * Video start is reported as the impression, completion as a reward marked complete, and any
     * video error as RENDER_ERROR.
     */
    private val videoListener = object : s_2 {
        override fun onVideoComplete(placement: TJPlacement) {
            val reward = Reward(isComplete = true)
            logger.d("Rewarded completed")
            handler.post { listener?.onAdCompleted(reward) }
        }

        override fun onVideoError(placement: TJPlacement, error: String?) {
            logger.d("Rewarded video failed to show: $error")
            handler.post { listener?.onAdFailedToShow(AdError.RENDER_ERROR) }
        }

        override fun onVideoStart(placement: TJPlacement) {
            logger.d("Rewarded video started")
            handler.post { listener?.onAdImpression() }
        }
    }

    override fun destroy() {
        // Clearing the field lets the next load run again.
        placement = null
    }

    // Loading

    override suspend fun load(context: Context, extras: Extras) {
        // A repeat load while a placement exists does nothing, even if the earlier request failed,
        // until destroy is called.
        if (placement != null) return

        val placementName = extras.getString("placementName")
        // A missing or empty placementName aborts before any Tapjoy call.
        if (placementName.isNullOrEmpty()) throw AdException(AdError.INVALID_PARAMS)

        TapjoyAdapter.initialize(context, extras)
        // Runs on every load, so consent changes made after initialization are pushed before the
        // request.
        TapjoyUtils.update(context)

        logger.d("Loading rewarded ad with placement $placementName")
        
        val auctionData = TapjoyUtils.getAuctionData(extras)
        
        // The field is set before i() runs, and the auction data and video listener are attached
        // before i(), which is called last.
        placement = D_2.b(placementName, placementListener).also {
            auctionData?.let { data -> it.j(data) }
            it.k(videoListener)
            it.i()
        }
    }

    // Showing

    override fun show(activity: Activity) {
        val placement = placement ?: return
        // With no placement, or when g() is false, show returns without any callback.
        if (!placement.g()) return

        logger.d("Showing rewarded ad")
        placement.l()
    }

}
