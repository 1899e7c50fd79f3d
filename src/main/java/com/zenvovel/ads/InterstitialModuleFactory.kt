/*
 * Builds the interstitial module for an ad response by testing candidate classes in order and
 * instantiating the first one that InterstitialModuleUtils reports as supported.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.interstitial.modules.BaseInterstitialModule
import com.zenvovel.ads.interstitial.modules.HtmlInterstitialModule
import com.zenvovel.ads.interstitial.modules.MraidInterstitialModule
import com.zenvovel.ads.interstitial.modules.VastInterstitialModule

internal object InterstitialModuleFactory {

    private val moduleClasses = sequenceOf(
        HtmlInterstitialModule::class,
        VastInterstitialModule::class,
        MraidInterstitialModule::class
    )

    fun createModule(
        context: Context,
        response: AdResponse,
        listener: BaseInterstitialModule.Listener
    ): BaseInterstitialModule {
        // Because this is a lazy sequence, only classes up to the first supported one are tested
        // and only that one is built. If none fits, first() throws NoSuchElementException.
        return moduleClasses
            .filter { clazz -> InterstitialModuleUtils.isSupported(clazz, response) }
            .map { clazz -> InterstitialModuleUtils.createModule(clazz, context, response, listener) }
            .first()
    }

}
