package com.zenvovel.ads.mediation

import android.app.Activity
import android.os.Looper
import android.view.View
import com.startapp.sdk.adsbase.StartAppAd
import com.zenvovel.ads.AdError
import com.zenvovel.ads.mediation.startio.StartioAdapter
import com.zenvovel.ads.mediation.startio.StartioInterstitial
import com.zenvovel.ads.mediation.startio.StartioRewarded
import com.zenvovel.ads.models.Extras
import com.zenvovel.ads.rewarded.models.Reward
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Initializes Start.io, then loads and shows an interstitial and a rewarded ad through the
 * adapters; the user's click and close are played on the stand-in ad on screen.
 */
@RunWith(RobolectricTestRunner::class)
class MediationExample {

    private class Printer(val format: String) : AdapterListener {
        override fun onAdLoaded() = println("$format: onAdLoaded")
        override fun onAdLoaded(view: View) = println("$format: onAdLoaded($view)")
        override fun onAdFailedToLoad(error: AdError) = println("$format: onAdFailedToLoad($error)")
        override fun onAdFailedToShow(error: AdError) = println("$format: onAdFailedToShow($error)")
        override fun onAdClicked() = println("$format: onAdClicked")
        override fun onAdImpression() = println("$format: onAdImpression")
        override fun onAdShown() = println("$format: onAdShown")
        override fun onAdDismissed() = println("$format: onAdDismissed")
        override fun onAdCompleted(reward: Reward) = println("$format: onAdCompleted($reward)")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun run() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val extras = Extras(mapOf("appId" to "example-app", "adMode" to "fullpage"))

        StartioAdapter.initialize(context, extras)
        println("initialize: isInitialized = ${StartioAdapter.isInitialized}, network version = ${StartioAdapter.networkVersion}")

        val interstitial = StartioInterstitial().apply { listener = Printer("interstitial") }
        interstitial.load(context, extras)
        idle()
        interstitial.show(activity)
        StartAppAd.onScreen.click()
        StartAppAd.onScreen.close()
        interstitial.destroy()

        val rewarded = StartioRewarded().apply { listener = Printer("rewarded") }
        rewarded.load(context, extras)
        idle()
        rewarded.show(activity)
        StartAppAd.onScreen.close()
        rewarded.destroy()
    }
}
