/*
 * Checks which module class InterstitialModuleFactory.createModule picks for markup wrapped in
 * AdResponse. The expected picks follow a fixed order in which the first accepting module wins. So
 * HTML containing an mraid.js script becomes an HTML module, not an MRAID one. Markup no module
 * accepts throws NoSuchElementException.
 */
package com.zenvovel.ads

import com.zenvovel.ads.interstitial.modules.BaseInterstitialModule
import com.zenvovel.ads.interstitial.modules.HtmlInterstitialModule
import com.zenvovel.ads.interstitial.modules.MraidInterstitialModule
import com.zenvovel.ads.interstitial.modules.VastInterstitialModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InterstitialModuleFactoryTest {

    private val listener = object : BaseInterstitialModule.Listener {}

    /**
     * Returns only the runtime class of the created module. The listener implements no callbacks.
     */
    private fun create(markup: String) = InterstitialModuleFactory.createModule(
        RuntimeEnvironment.getApplication(), AdResponse(markup), listener
    )::class

    @Test
    fun firstSupportedModuleInOrderIsCreated() {
        assertEquals(HtmlInterstitialModule::class, create("<html><script src=\"mraid.js\"></script></html>"))
        assertEquals(VastInterstitialModule::class, create("<VAST version=\"3.0\"></VAST>"))
        // A bare script tag without an html wrapper falls through to the MRAID module.
        assertEquals(MraidInterstitialModule::class, create("<script src=\"mraid.js\"></script>"))
    }

    @Test(expected = NoSuchElementException::class)
    fun noSupportedModuleThrows() {
        create("plain text")
    }
}
