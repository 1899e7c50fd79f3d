/*
 * Callbacks that a FormatAdapter sends through its listener property; the onAdLoaded overload that
 * takes a View carries a banner's view, which BannerAdView adds to its container.
 */
package com.zenvovel.ads.mediation

import android.view.View
import com.zenvovel.ads.AdError
import com.zenvovel.ads.rewarded.models.Reward

/**
 * What a format adapter reports about its ad.
 */
interface AdapterListener {
    fun onAdLoaded()
    fun onAdLoaded(view: View)
    fun onAdFailedToLoad(error: AdError)
    fun onAdFailedToShow(error: AdError)
    fun onAdClicked()
    fun onAdImpression()
    fun onAdShown()
    fun onAdDismissed()
    fun onAdCompleted(reward: Reward)
}
