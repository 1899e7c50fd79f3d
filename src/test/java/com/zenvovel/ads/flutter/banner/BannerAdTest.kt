package com.zenvovel.ads.flutter.banner

import android.widget.FrameLayout
import io.flutter.plugin.common.BinaryMessenger
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BannerAdTest {

    private val factory = BannerAd(object : BinaryMessenger {})
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun createReturnsTheBannerViewWithItsContainer() {
        val view = factory.create(context, 7, mapOf("placement" to "home"))
        assertTrue(view is BannerAdView)
        assertTrue(view.view is FrameLayout)
    }

    @Test(expected = IllegalArgumentException::class)
    fun nonMapParamsThrow() {
        factory.create(context, 7, "home")
    }
}
