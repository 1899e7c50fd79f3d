/*
 * Checks YandexAdapter with consent granted before initialize, a banner loaded from bidding
 * markup, and an app-open ad shown twice. It also checks how a request error is mapped. Consent
 * reaches MobileAds at initialization, and a non-empty bid token is available afterwards.
 */
package com.zenvovel.ads.mediation

import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.*
import com.zenvovel.ads.AdError
import com.zenvovel.ads.consent.*
import com.zenvovel.ads.mediation.yandex.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class YandexTest {

    @Test
    fun loadsBannerAndAppOpenAndMapsRequestErrors() = runBlocking {
        ConsentManager.set(app, Consent(true))
        reinitialize(YandexAdapter, extras())
        assertTrue(YandexAdapter.isInitialized && MobileAds.initialized && MobileAds.userConsent == true)
        assertTrue(!YandexAdapter.getBidToken(app).isNullOrEmpty())

        val rec = Recorder()
        // Missing adUnitId gives INVALID_PARAMS.
        assertEquals(AdError.INVALID_PARAMS, invalidParams(YandexBanner()))
        // Width 0 is filled with 360, the configured screen width, and height 50 is kept. The
        // adMarkup extra becomes the request's bidding data.
        val banner = YandexBanner().apply { listener = rec; adSize = AdSize(0, 50) }
        banner.load(app, extras("adUnitId" to "b1", "adMarkup" to "bid"))
        assertEquals(listOf("loaded view", "impression"), rec.take())
        val view = rec.view as BannerAdView
        assertEquals(listOf(360, 50, "b1", "bid"), listOf(view.adSize.width, view.adSize.height, view.adUnitId, view.request.biddingData))

        val appOpen = YandexAppOpen().apply { listener = rec }
        appOpen.load(app, extras("adUnitId" to "a1"))
        assertEquals(listOf("loaded"), rec.take())
        appOpen.show(activity())
        AppOpenAd.onScreen.close()
        // The app-open ad shows once. A second show after dismissal fails with RENDER_ERROR.
        appOpen.show(activity())
        assertEquals(listOf("shown", "impression", "dismissed", "failedToShow RENDER_ERROR"), rec.take())

        // NETWORK_ERROR from the request maps to NO_NETWORK.
        MobileAds.failNextLoad = AdRequestError(AdRequestError.NETWORK_ERROR, "offline")
        YandexAppOpen().apply { listener = rec }.load(app, extras("adUnitId" to "a1"))
        assertEquals(listOf("failedToLoad NO_NETWORK"), rec.take())
    }
}
