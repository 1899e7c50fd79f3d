/*
 * Loads one non-refreshing Tappx banner view for the mediation layer and relays its callbacks to
 * the shared listener. load refreshes privacy flags, picks a Tappx size from the requested height
 * and starts the request. destroy releases the view and clears the field, which lets a later load
 * build a new one. Tappx errors are translated through TappxUtils before they reach the listener.
 */
package com.zenvovel.ads.mediation.tappx

import android.content.Context
import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.TappxBannerListener
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdException
import com.zenvovel.ads.mediation.BannerAdapter
import com.zenvovel.ads.models.Extras

internal class TappxBanner : BannerAdapter() {

    private var adView: com.tappx.sdk.android.TappxBanner? = null

    @Throws(AdException::class)
    override suspend fun load(context: Context, extras: Extras) {
        // While a view is held, load does nothing, so a second call before destroy starts no new
        // request.
        if (adView != null) return

        // A missing key and an empty key both throw INVALID_PARAMS before any SDK object is
        // created.
        val appKey = extras.getString("appKey")?.takeIf { it.isNotEmpty() }
            ?: throw AdException(AdError.INVALID_PARAMS)

        // Consent and child-directed flags are pushed again before each request, so changes made
        // since initialization reach the SDK.
        TappxUtils.update(context)

        logger.d("Loading banner with app key $appKey")

        val size = getTappxAdSize()

        adView = com.tappx.sdk.android.TappxBanner(context, appKey).apply {
            setAdSize(size)
            setEnableAutoRefresh(false)
            setListener(bannerListener)
            loadAd()
        }
    }

    override fun destroy() {
        adView?.destroy()
        adView = null
    }

    private val bannerListener = object : TappxBannerListener {
        override fun onBannerClicked(banner: com.tappx.sdk.android.TappxBanner) {
            logger.d("Banner clicked")
            listener?.onAdClicked()
        }

        override fun onBannerLoadFailed(banner: com.tappx.sdk.android.TappxBanner, error: TappxAdError?) {
            val adError = TappxUtils.getAdError(error)
            logger.d("Banner failed to load: ${error?.name}")
            listener?.onAdFailedToLoad(adError)
        }

        override fun onBannerLoaded(banner: com.tappx.sdk.android.TappxBanner) {
            logger.d("Banner loaded")
            // The view itself goes to the listener, and the impression is reported in the same
            // callback as the load.
            listener?.apply {
                onAdLoaded(banner)
                onAdImpression()
            }
        }

        override fun onBannerExpanded(banner: com.tappx.sdk.android.TappxBanner) {
            // Do nothing
        }

        override fun onBannerCollapsed(banner: com.tappx.sdk.android.TappxBanner) {
            // Do nothing
        }
    }

    private fun getTappxAdSize(): com.tappx.sdk.android.TappxBanner.AdSize {
        // Sizes are checked from the largest down, and the first match wins: a height of 100 gives
        // 728x90, while 40 or no size (-1) gives the smart banner.
        val height = adSize?.height ?: -1
        return when {
            height >= 250 -> com.tappx.sdk.android.TappxBanner.AdSize.BANNER_300x250
            height >= 90 -> com.tappx.sdk.android.TappxBanner.AdSize.BANNER_728x90
            height >= 50 -> com.tappx.sdk.android.TappxBanner.AdSize.BANNER_320x50
            else -> com.tappx.sdk.android.TappxBanner.AdSize.SMART_BANNER
        }
    }

}
