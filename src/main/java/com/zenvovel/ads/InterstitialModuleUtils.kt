/*
 * Chooses an interstitial module class by searching the response markup and builds the chosen
 * module through reflection.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.interstitial.modules.BaseInterstitialModule
import com.zenvovel.ads.interstitial.modules.HtmlInterstitialModule
import com.zenvovel.ads.interstitial.modules.MraidInterstitialModule
import com.zenvovel.ads.interstitial.modules.VastInterstitialModule
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

internal object InterstitialModuleUtils {

    /**
     * Tells from the markup itself which module can show it: a whole HTML document, VAST XML, or
     * a creative that loads mraid.js.
     */
    fun isSupported(moduleClass: KClass<out BaseInterstitialModule>, response: AdResponse): Boolean {
        val markup = response.markup
        return when (moduleClass) {
            // Only this test ignores case: "<HTML>" matches here, but "<vast" would fail the VAST
            // test.
            HtmlInterstitialModule::class -> markup.contains("<html", ignoreCase = true)
            VastInterstitialModule::class -> markup.contains("<VAST")
            // Each class is tested on its own, so markup holding both "<html" and "mraid.js" is
            // supported by two modules.
            MraidInterstitialModule::class -> markup.contains("mraid.js")
            else -> false
        }
    }

    /**
     * Passes context, response and listener in that order to the primary constructor; a class
     * without one fails at the !!.
     */
    fun createModule(
        moduleClass: KClass<out BaseInterstitialModule>,
        context: Context,
        response: AdResponse,
        listener: BaseInterstitialModule.Listener
    ): BaseInterstitialModule = moduleClass.primaryConstructor!!.call(context, response, listener)

}
