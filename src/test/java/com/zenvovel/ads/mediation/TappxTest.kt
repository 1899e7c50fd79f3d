/*
 * Checks TappxAdapter and its banner, interstitial and rewarded formats. Location collection is on
 * by default and turned off by a false location extra. Each load pushes the current consent and
 * child-directed setting, so changing them between loads changes what the next load sends. A
 * requested banner size maps to one of the banner's fixed sizes, and a load error keeps its name.
 */
package com.zenvovel.ads.mediation

import com.tappx.sdk.android.*
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdSettings
import com.zenvovel.ads.consent.*
import com.zenvovel.ads.mediation.tappx.TappxAdapter
import com.zenvovel.ads.mediation.tappx.TappxRewarded
import com.zenvovel.ads.mediation.tappx.TappxInterstitial as TxInterstitial
import com.zenvovel.ads.mediation.tappx.TappxBanner as TxBanner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TappxTest {

    @Test
    fun loadsEachFormatPushingConsentAndCoppaEachTime() = runBlocking {
        reinitialize(TappxAdapter, extras())
        // Reads the location default after an initialize with no extras, to compare with one that
        // passes location false.
        val byDefault = Tappx.collectLocation
        reinitialize(TappxAdapter, extras("location" to false))
        assertEquals(true to false, byDefault to Tappx.collectLocation)

        val rec = Recorder()
        // Loading without appKey fails with INVALID_PARAMS.
        assertEquals(AdError.INVALID_PARAMS, invalidParams(TxBanner()))
        TxBanner().apply { listener = rec; adSize = AdSize(320, 100) }.load(app, extras("appKey" to "k"))
        assertEquals(listOf("loaded view", "impression"), rec.take())
        // A requested 320x100 comes back as BANNER_728x90.
        assertEquals(TappxBanner.AdSize.BANNER_728x90, (rec.view as TappxBanner).adSize)

        ConsentManager.set(app, Consent(true, "iab"))
        AdSettings.setChildDirected(app, true)
        val interstitial = TxInterstitial().apply { listener = rec }
        interstitial.load(app, extras("appKey" to "k"))
        // Granted consent with the string iab sets personal-info consent and that GDPR consent
        // string. The child-directed setting sets coppa.
        assertEquals(listOf(true, true, "iab"), listOf(Tappx.coppa, Tappx.privacy.personalInfoConsent, Tappx.privacy.gdprConsent))
        assertEquals(listOf("loaded"), rec.take())
        interstitial.show(activity())
        TappxInterstitial.onScreen.close()
        assertEquals(listOf("shown", "impression", "dismissed"), rec.take())

        ConsentManager.set(app, Consent(false))
        AdSettings.setChildDirected(app, false)
        val rewarded = TappxRewarded().apply { listener = rec }
        rewarded.load(app, extras("appKey" to "k"))
        // Withdrawn consent and child-directed off are applied on this rewarded load.
        assertEquals(listOf(false, false), listOf(Tappx.coppa, Tappx.privacy.personalInfoConsent))
        assertEquals(listOf("loaded"), rec.take())
        rewarded.show(activity())
        TappxRewardedVideo.onScreen.close()
        assertEquals(listOf("shown", "impression", "completed true", "dismissed"), rec.take())

        // A SERVER_ERROR load failure is reported under the same name.
        Tappx.failNextLoad = TappxAdError.SERVER_ERROR
        TappxRewarded().apply { listener = rec }.load(app, extras("appKey" to "k"))
        assertEquals(listOf("failedToLoad SERVER_ERROR"), rec.take())
    }
}
