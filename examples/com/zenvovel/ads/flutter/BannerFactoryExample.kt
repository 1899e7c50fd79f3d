package com.zenvovel.ads.flutter

import com.zenvovel.ads.flutter.banner.BannerAd
import io.flutter.plugin.common.BinaryMessenger
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Does the Flutter host's part: builds the banner factory with the
 * engine's messenger and asks it for a platform view, as the engine does for a Dart banner widget.
 */
@RunWith(RobolectricTestRunner::class)
class BannerFactoryExample {

    @Test
    fun run() {
        val messenger = object : BinaryMessenger {}
        val factory = BannerAd(messenger)
        println("factory for channel ${BannerAd.CHANNEL_BANNER}: $factory")

        val platformView = factory.create(RuntimeEnvironment.getApplication(), 1, mapOf("placement" to "home"))
        println("create(context, 1, {placement=home}) returned: $platformView")
        println("its view: ${platformView.view}")
    }
}
