package com.zenvovel.ads.flutter

import android.os.Looper
import android.view.ViewGroup
import com.zenvovel.ads.flutter.banner.BannerAd
import io.flutter.plugin.common.BinaryMessenger
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

        val params = mapOf("network" to "startio", "appId" to "example-app", "width" to 320, "height" to 50)
        val platformView = factory.create(RuntimeEnvironment.getApplication(), 1, params)
        println("create(context, 1, $params) returned: $platformView")
        shadowOf(Looper.getMainLooper()).idle()
        println("its view once loaded holds: ${(platformView.view as ViewGroup).getChildAt(0)}")
        platformView.dispose()
        println("disposed")
    }
}
