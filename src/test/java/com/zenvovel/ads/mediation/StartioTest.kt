/*
 * Walks StartioAdapter and its banner, interstitial and rewarded formats through one sequence,
 * checking the Recorder's events and the values StartAppSDK and StartAppAd hold. Initialization
 * needs an appId and only the first successful call applies. Consent and user data set through
 * ConsentManager and DataManager reach the rewarded ad's preferences. A failed load is reported as
 * NO_FILL.
 */
package com.zenvovel.ads.mediation

import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.*
import com.zenvovel.ads.consent.*
import com.zenvovel.ads.data.DataManager
import com.zenvovel.ads.mediation.startio.*
import com.zenvovel.ads.user.UserGender
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartioTest {

    @Test
    fun initializesOnceThenLoadsAndShowsEachFormat() = runBlocking {
        // Without appId, initialize throws IllegalArgumentException.
        assertTrue(reinitialize(StartioAdapter, extras()) is IllegalArgumentException)
        reinitialize(StartioAdapter, extras("appId" to "app1"))
        // A second initialize with other values changes nothing: appId stays app1 and testAds
        // stays false.
        StartioAdapter.initialize(app, extras("appId" to "app2", "testAds" to true))
        assertEquals(listOf("app1", false, false), listOf(StartAppSDK.appId, StartAppSDK.returnAds, StartAppSDK.testAds))

        val rec = Recorder()
        val banner = StartioBanner().apply { listener = rec; adSize = AdSize(320, 0) }
        banner.load(app, extras())
        assertEquals(listOf("loaded view", "impression"), rec.take())
        // The requested height of 0 comes out as 640, matching the configured 640dp screen height.
        // The width of 320 passes through.
        assertEquals(320 to 640, (rec.view as Banner).let { it.adWidth to it.adHeight })

        val interstitial = StartioInterstitial().apply { listener = rec }
        interstitial.load(app, extras("adMode" to "overlay"))
        assertEquals(listOf("loaded"), rec.take())
        interstitial.show(activity())
        // The ad on screen is driven by hand, so click and close produce the clicked and dismissed
        // events. The adMode overlay extra shows up as AdMode.OVERLAY.
        with(StartAppAd.onScreen) { click(); close(); assertEquals(StartAppAd.AdMode.OVERLAY, mode) }
        assertEquals(listOf("shown", "impression", "clicked", "dismissed"), rec.take())

        // Failing the next load surfaces on the listener as NO_FILL.
        StartAppSDK.failNextLoad = true
        StartioInterstitial().apply { listener = rec }.load(app, extras())
        assertEquals(listOf("failedToLoad NO_FILL"), rec.take())

        ConsentManager.set(app, Consent(true))
        DataManager.setAge(app, 30)
        DataManager.setGender(app, UserGender.MALE)
        val rewarded = StartioRewarded().apply { listener = rec }
        rewarded.load(app, extras("adTag" to "t", "minCpm" to 1.5, "mute" to true))
        assertEquals(listOf("loaded"), rec.take())
        rewarded.show(activity())
        with(StartAppAd.onScreen) {
            // Expected order: mode, ad tag, age as a string, gender, minimum CPM, muted video,
            // then the consent StartAppSDK holds.
            assertEquals(listOf(StartAppAd.AdMode.REWARDED_VIDEO, "t", "30", SDKAdPreferences.Gender.MALE, 1.5, true, true),
                listOf(mode, preferences.adTag, preferences.age, preferences.gender, preferences.minCpm, preferences.videoMuted, StartAppSDK.userConsent))
            close()
        }
        // Closing the rewarded ad reports a complete reward before dismissal.
        assertEquals(listOf("shown", "impression", "completed true", "dismissed"), rec.take())
    }
}
