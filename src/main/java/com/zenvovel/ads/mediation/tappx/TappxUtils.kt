/*
 * Shared by the Tappx adapters: it maps Tappx load errors onto the mediation layer's AdError
 * values and pushes the current consent and child-directed status into the SDK. update runs at
 * initialization and before each ad load. Each of its two steps is wrapped in runCatching, so an
 * exception in one is swallowed and the other still runs.
 */
package com.zenvovel.ads.mediation.tappx

import android.content.Context
import com.tappx.sdk.android.Tappx
import com.tappx.sdk.android.TappxAdError
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdSettings
import com.zenvovel.ads.consent.ConsentManager

internal object TappxUtils {

    /**
     * A null error and any value not listed here both become UNSPECIFIED.
     */
    fun getAdError(error: TappxAdError?) = when (error) {
        TappxAdError.DEVELOPER_ERROR -> AdError.INVALID_PARAMS
        TappxAdError.NETWORK_ERROR -> AdError.NO_NETWORK
        TappxAdError.NO_FILL -> AdError.NO_FILL
        TappxAdError.SERVER_ERROR -> AdError.SERVER_ERROR
        else -> AdError.UNSPECIFIED
    }

    fun update(context: Context) {
        setConsent(context)
        setCoppaStatus(context)
    }

    private fun setConsent(context: Context) = runCatching {
        val privacyManager = Tappx.getPrivacyManager(context)

        // Configure if the user has granted or denied consent
        val hasConsent = ConsentManager.canRequestPersonalizedAds(context)

        if (!hasConsent) {
            privacyManager.denyPersonalInfoConsent()
        } else {
            privacyManager.grantPersonalInfoConsent()

            // Handle IAB consent, if available
            ConsentManager.get(context)?.iabString?.let {
                privacyManager.setGDPRConsent(it)
            }
        }
    }

    private fun setCoppaStatus(
        context: Context,
        enable: Boolean = AdSettings.isChildDirected(context)
    ) = runCatching {
        Tappx.setCoppaCompliance(context, enable)
    }

}
