/*
 * Walks TapjoyAdapter and its interstitial and rewarded placements through initialization,
 * loading, showing and failure. Callbacks are expected only once the main looper runs. Consent
 * from ConsentManager is expected to reach the privacy settings at load, and auction data to come
 * from the adm map. A 204 request failure is expected to become NO_FILL.
 */
package com.zenvovel.ads.mediation

import c5.*
import com.tapjoy.TJPlacement
import com.zenvovel.ads.AdError
import com.zenvovel.ads.consent.*
import com.zenvovel.ads.mediation.tapjoy.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TapjoyTest {

    @Test
    fun connectsThenLoadsAndShowsPlacementsOnTheMainThread() = runBlocking {
        // A missing sdkKey is rejected, and so is an initialize whose connect is refused. A later
        // initialize with another key then succeeds, and that key is the one kept.
        assertTrue(reinitialize(TapjoyAdapter, extras()) is IllegalArgumentException)
        D_2.refuseNextConnect = true
        assertTrue(reinitialize(TapjoyAdapter, extras("sdkKey" to "k")) is IllegalArgumentException)
        TapjoyAdapter.initialize(app, extras("sdkKey" to "retry"))
        assertEquals("retry", D_2.sdkKey)

        val rec = Recorder()
        // Loading without a placement name fails with INVALID_PARAMS.
        assertEquals(AdError.INVALID_PARAMS, invalidParams(TapjoyInterstitial()))
        ConsentManager.set(app, Consent(true))
        val interstitial = TapjoyInterstitial().apply { listener = rec }
        interstitial.load(app, extras("placementName" to "p", "adm" to mapOf("id" to "x")))
        // Nothing is reported until the main looper runs, which take does.
        assertTrue(rec.events.isEmpty())
        assertEquals(listOf("loaded"), rec.take())
        interstitial.show(activity())
        // The adm map arrives unchanged as the placement's auction data.
        with(TJPlacement.onScreen) { click(); close(); assertEquals(mapOf("id" to "x"), auctionData) }
        assertEquals(listOf("shown", "impression", "clicked", "dismissed"), rec.take())
        assertEquals(w_2.TRUE, D_2.privacy.userConsent)

        ConsentManager.set(app, Consent(false))
        // A request failure with code 204 becomes NO_FILL, and the withdrawn consent is pushed on
        // this load.
        D_2.failNextRequest = k_2(204, "no content")
        TapjoyRewarded().apply { listener = rec }.load(app, extras("placementName" to "r"))
        assertEquals(listOf("failedToLoad NO_FILL"), rec.take())
        assertEquals(w_2.FALSE, D_2.privacy.userConsent)
        val rewarded = TapjoyRewarded().apply { listener = rec }
        rewarded.load(app, extras("placementName" to "r"))
        rewarded.show(activity())
        TJPlacement.onScreen.close()
        assertEquals(listOf("loaded", "shown", "impression", "completed true", "dismissed"), rec.take())

        // A null status maps to UNKNOWN. An adm map holding an Int value alongside the id yields
        // no auction data.
        assertEquals(w_2.UNKNOWN, TapjoyUtils.getStatus(null))
        assertNull(TapjoyUtils.getAuctionData(extras("adm" to mapOf("id" to "x", "n" to 1))))
    }
}
