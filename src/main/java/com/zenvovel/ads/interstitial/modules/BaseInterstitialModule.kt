package com.zenvovel.ads.interstitial.modules

import android.content.Context
import com.zenvovel.ads.AdResponse

/**
 * An interstitial that shows one kind of creative.
 */
internal abstract class BaseInterstitialModule(
    protected val context: Context,
    protected val response: AdResponse,
    protected val listener: Listener
) {

    interface Listener

}
