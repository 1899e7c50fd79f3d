package com.zenvovel.ads.flutter.banner

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView

/**
 * The platform view Flutter embeds for one banner: its view is the container the banner shows in.
 */
internal class BannerAdView(
    context: Context,
    val viewId: Int,
    val params: Map<*, *>,
    val messenger: BinaryMessenger
) : PlatformView {

    private val container = FrameLayout(context)

    override fun getView(): View = container

}
