package com.zenvovel.ads.flutter.banner

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * StandardMessageCodec decodes the Dart-side creation params into args.
 */
class BannerAd(
    private val messenger: BinaryMessenger
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    companion object {
        const val CHANNEL_BANNER = "zenvovel/bannerAd"
    }

    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        val ctx = requireNotNull(context)
        // Creation params must decode to a map; null or any other type throws
        // IllegalArgumentException.
        val params = requireNotNull(args as? Map<*, *>)
        return BannerAdView(ctx, viewId, params, messenger)
    }

}
