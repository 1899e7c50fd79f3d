/*
 * Loads a Yandex inline banner view for the mediation layer. load validates its params, makes sure
 * the SDK is started, sizes the banner from the requested size or the screen, then builds a
 * BannerAdView and starts its load; the event listener hands that same view to the mediation
 * listener once it has loaded. destroy tears the view down and clears it.
 */
package com.zenvovel.ads.mediation.yandex

import android.content.Context
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdException
import com.zenvovel.ads.extensions.pixelsToIntDips
import com.zenvovel.ads.mediation.BannerAdapter
import com.zenvovel.ads.models.Extras
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class YandexBanner : BannerAdapter() {

    /* PROPERTIES */

    private var bannerAd: BannerAdView? = null

    /* PUBLIC METHODS */

    override fun destroy() {
        // Releases the view; clearing the field also lets load run again.
        bannerAd?.destroy()
        bannerAd = null
    }

    override suspend fun load(context: Context, extras: Extras) {
        // A view already exists, so a load is in flight or done for this instance; another load
        // needs destroy first.
        if (bannerAd != null) return

        val bidData = extras.getString("adMarkup")
        val adUnitId = extras.getString("adUnitId")
        check(!adUnitId.isNullOrEmpty()) { throw AdException(AdError.INVALID_PARAMS) }

        YandexAdapter.initialize(context, extras)
        YandexUtils.update(context)

        val adSize = getAdSize(context)

        logger.d("Loading banner with ad unit ID $adUnitId (size ${adSize.width} x ${adSize.height})")

        val adRequest = AdRequest.Builder()
            .setBiddingData(bidData)
            .build()

        bannerAd = BannerAdView(context).apply {
            setAdSize(adSize)
            setAdUnitId(adUnitId)
            setBannerAdEventListener(adListener)
            loadAd(adRequest)
        }
    }

    /* PRIVATE METHODS */

    private fun getAdSize(context: Context): BannerAdSize {
        val displayMetrics = context.resources.displayMetrics

        val adSize = this.adSize
        // Any missing or non-positive requested dimension falls back to the whole screen in dips:
        // with a requested width of 320 and height of 0, width stays 320 and height becomes the
        // display height converted by pixelsToIntDips.
        val height = adSize?.height?.takeIf { it > 0 } ?: context.pixelsToIntDips(displayMetrics.heightPixels)
        val width = adSize?.width?.takeIf { it > 0 } ?: context.pixelsToIntDips(displayMetrics.widthPixels)

        return BannerAdSize.inlineSize(context, width, height)
    }

    /* HELPERS */

    private val adListener = object : BannerAdEventListener {
        override fun onAdClicked() {
            logger.d("Banner clicked")
            listener?.onAdClicked()
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            val adError = YandexUtils.getAdError(error)
            logger.d("Banner failed to load: ${error.code}")
            listener?.onAdFailedToLoad(adError)
        }

        override fun onAdLoaded() {
            // Skipped when destroy has already cleared the view, so no destroyed view is handed
            // on.
            val ad = bannerAd ?: return
            logger.d("Banner loaded")
            listener?.onAdLoaded(ad)
        }

        override fun onImpression(impressionData: ImpressionData?) {
            logger.d("Banner impression")
            listener?.onAdImpression()
        }

        override fun onLeftApplication() {
            // no-op
        }

        override fun onReturnedToApplication() {
            // no-op
        }
    }

}
