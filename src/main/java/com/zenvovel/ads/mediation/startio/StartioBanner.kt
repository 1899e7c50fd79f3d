/*
 * Loads a Start.io banner and turns the SDK's banner callbacks into mediation listener events.
 * load first runs the shared StartioAdapter setup, which does nothing after the first successful
 * init, then works out a size and preferences and creates the Banner with bannerListener attached.
 * bannerListener passes on the loaded view, clicks, impressions and failed loads, with every
 * failed load reported as NO_FILL. Once bannerAd is set, later load calls return at once until
 * destroy clears it.
 */
package com.zenvovel.ads.mediation.startio

import android.content.Context
import android.view.View
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener
import com.zenvovel.ads.AdError
import com.zenvovel.ads.extensions.pixelsToIntDips
import com.zenvovel.ads.mediation.BannerAdapter
import com.zenvovel.ads.models.Extras

class StartioBanner : BannerAdapter() {

    private var bannerAd: Banner? = null

    private fun getAdSize(context: Context): Pair<Int, Int> {
        val dm = context.resources.displayMetrics

        // Each side is chosen on its own: a configured value above zero wins, and zero, a negative
        // value or no adSize falls back to the full screen size. For example, width 320 and height
        // 0 give 320 wide and the screen's full height.
        val height = adSize?.height?.takeIf { it > 0 } ?: context.pixelsToIntDips(dm.heightPixels)
        val width = adSize?.width?.takeIf { it > 0 } ?: context.pixelsToIntDips(dm.widthPixels)

        return Pair(width, height)
    }

    override fun destroy() {
        // Only the reference is dropped, which lets the next load build a fresh Banner.
        bannerAd = null
    }

    override suspend fun load(context: Context, extras: Extras) {
        if (bannerAd != null) return

        // Runs on every load. After the first successful call this returns without doing anything.
        StartioAdapter.initialize(context, extras)
        StartioUtils.update(context)

        val (width, height) = getAdSize(context)
        val adPreferences = StartioUtils.getAdPreferences(context, extras)

        logger.d("Loading banner with tag ${adPreferences.adTag} (size $width x $height)")

        bannerAd = Banner(context, adPreferences, bannerListener).also {
            it.loadAd(width, height)
        }
    }

    private val bannerListener = object : BannerListener {

        override fun onClick(banner: View?) {
            logger.d("Banner clicked")
            listener?.onAdClicked()
        }

        override fun onFailedToReceiveAd(banner: View?) {
            logger.d("Banner failed to load")
            listener?.onAdFailedToLoad(AdError.NO_FILL)
        }

        override fun onImpression(banner: View?) {
            logger.d("Banner impression")
            listener?.onAdImpression()
        }

        override fun onReceiveAd(banner: View?) {
            // A callback with no view is ignored, so the listener gets no loaded event for it.
            banner ?: return

            logger.d("Banner loaded")
            listener?.onAdLoaded(banner)
        }

    }

}
