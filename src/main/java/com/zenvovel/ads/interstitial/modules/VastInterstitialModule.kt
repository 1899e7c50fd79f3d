/*
 * Interstitial module picked when the markup contains "<VAST", with the case as written.
 */
package com.zenvovel.ads.interstitial.modules

import android.content.Context
import com.zenvovel.ads.AdResponse

internal class VastInterstitialModule(
    context: Context,
    response: AdResponse,
    listener: Listener
) : BaseInterstitialModule(context, response, listener)
