/*
 * Tests BannerAd as a Flutter platform view factory. Its create method takes a view id and
 * creation params and builds a BannerAdView. That view loads a banner through the network named in
 * the params and holds the loaded banner as its first child. Disposing the view releases the
 * adapter's banner.
 */
package com.zenvovel.ads.flutter.banner

import android.os.Looper
import android.view.ViewGroup
import com.startapp.sdk.ads.banner.Banner
import com.zenvovel.ads.mediation.startio.StartioBanner
import io.flutter.plugin.common.BinaryMessenger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerAdTest {

    private val factory = BannerAd(object : BinaryMessenger {})
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun createdViewShowsTheLoadedBannerUntilDisposed() {
        // The params map names network, appId, width and height. The loaded banner only appears
        // after the main looper is idled.
        val view = factory.create(context, 7, mapOf("network" to "startio", "appId" to "a1", "width" to 320, "height" to 50))
        shadowOf(Looper.getMainLooper()).idle()
        val shown = (view.view as ViewGroup).getChildAt(0) as Banner
        assertEquals(320 to 50, shown.adWidth to shown.adHeight)

        view.dispose()
        val adapter = (view as BannerAdView).banner
        // Reads StartioBanner's private bannerAd field by reflection. Null after dispose means the
        // adapter no longer holds its banner.
        assertNull(StartioBanner::class.java.getDeclaredField("bannerAd").apply { isAccessible = true }.get(adapter))
    }

    @Test
    fun nonMapParamsOrAnUnknownNetworkThrow() {
        // A params value that is not a map, and an unknown network name such as other, each raise
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { factory.create(context, 7, "home") }
        assertThrows(IllegalArgumentException::class.java) { factory.create(context, 7, mapOf("network" to "other")) }
    }
}
