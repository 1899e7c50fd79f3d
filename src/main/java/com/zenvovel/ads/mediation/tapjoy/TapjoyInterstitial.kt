/*
 * Loads and shows one Tapjoy interstitial per instance and relays placement events to the
 * mediation listener. load checks the placement name and initializes Tapjoy. It then builds a
 * placement bound to placementListener, applies auction data when present, calls i on it and
 * stores it. show calls l only when g returns true. Every listener call is posted through a
 * main-looper handler rather than made on the callback's own thread.
 */
package com.zenvovel.ads.mediation.tapjoy

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import c5.D_2
import c5.k_2
import c5.q_2
import com.tapjoy.TJActionRequest
import com.tapjoy.TJPlacement
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdException
import com.zenvovel.ads.mediation.InterstitialAdapter
import com.zenvovel.ads.models.Extras

internal class TapjoyInterstitial : InterstitialAdapter() {

    /**
     * Lazily created, but always bound to the main looper, whichever thread first touches it.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Set from a completed load until destroy. While it is set, load returns at once, so an
     * instance holds at most one placement.
     */
    private var placement: TJPlacement? = null

    // INTERNAL

    override fun destroy() {
        placement = null
    }

    override suspend fun load(context: Context, extras: Extras) {
        if (placement != null) return

        val placementName = extras.getString("placementName")

        // Null and empty names both fail with INVALID_PARAMS before any SDK work.
        if (placementName.isNullOrEmpty()) throw AdException(AdError.INVALID_PARAMS)

        // This returns at once after the first successful call, so consent is still refreshed on
        // every load.
        TapjoyAdapter.initialize(context, extras)
        TapjoyUtils.update(context)

        logger.d("Loading interstitial with placement $placementName")

        val auctionData = TapjoyUtils.getAuctionData(extras)
        val placement = D_2.b(placementName, placementListener)
        // When getAuctionData returns null, j is skipped and the placement is requested without
        // it.
        auctionData?.let { placement.j(it) }
        placement.i()

        // Stored only after the request call, so an exception above leaves placement null and a
        // later load starts over.
        this.placement = placement
    }

    override fun show(activity: Activity) {
        // If nothing was loaded or g returns false, show does nothing and no listener call is
        // made.
        placement?.takeIf { it.g() }
            ?.let {
                logger.d("Showing interstitial ad")
                it.l()
            }
    }

    // CALLBACKS

    private val placementListener = object : q_2 {
        override fun onClick(placement: TJPlacement?) {
            logger.d("Interstitial clicked")
            handler.post { listener?.onAdClicked() }
        }

        override fun onContentDismiss(placement: TJPlacement?) {
            logger.d("Interstitial dismissed")
            handler.post { listener?.onAdDismissed() }
        }

        override fun onContentReady(placement: TJPlacement?) {
            logger.d("Interstitial loaded")
            handler.post { listener?.onAdLoaded() }
        }

        override fun onContentShow(placement: TJPlacement?) {
            logger.d("Interstitial shown")
            // Shown and impression are both reported from the one content-show event, in that
            // order.
            handler.post {
                listener?.onAdShown()
                listener?.onAdImpression()
            }
        }

        override fun onRequestFailure(placement: TJPlacement?, error: k_2?) {
            logger.d("Interstitial failed to load: ${error?.a}")
            // Every request failure is reported as NO_FILL, whatever the error; the error's a
            // value is only logged.
            handler.post { listener?.onAdFailedToLoad(AdError.NO_FILL) }
        }

        // Loaded is signalled from onContentReady instead, so request success needs no action
        // here.
        override fun onRequestSuccess(placement: TJPlacement?) {}

        override fun onPurchaseRequest(
            placement: TJPlacement?,
            request: TJActionRequest?,
            itemId: String?
        ) {
        }

        override fun onRewardRequest(
            placement: TJPlacement?,
            request: TJActionRequest?,
            itemId: String?,
            quantity: Int
        ) {
        }
    }

}
