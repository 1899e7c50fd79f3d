/*
 * Builds banner platform views for Flutter: each create call picks a banner adapter from the
 * creation arguments and hands it, with the context, view id, arguments and messenger, to
 * BannerAdView.
 */
package com.zenvovel.ads.flutter.banner

import android.content.Context
import com.zenvovel.ads.mediation.startio.StartioBanner
import com.zenvovel.ads.mediation.tappx.TappxBanner
import com.zenvovel.ads.mediation.yandex.YandexBanner
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class BannerAd(
    private val messenger: BinaryMessenger
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    companion object {
        const val CHANNEL_BANNER = "zenvovel/bannerAd"
    }

    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        val ctx = requireNotNull(context)
        // Creation arguments must decode to a map via StandardMessageCodec; a null context or
        // non-map args makes requireNotNull throw IllegalArgumentException.
        val params = requireNotNull(args as? Map<*, *>)
        // "network" picks the banner adapter; a missing or unknown one throws too.
        val banner = when (val network = params["network"]) {
            "startio" -> StartioBanner()
            "yandex" -> YandexBanner()
            "tappx" -> TappxBanner()
            else -> throw IllegalArgumentException("Unknown network $network")
        }
        // The messenger given at construction is shared by every view this factory creates.
        return BannerAdView(ctx, viewId, params, messenger, banner)
    }

}
