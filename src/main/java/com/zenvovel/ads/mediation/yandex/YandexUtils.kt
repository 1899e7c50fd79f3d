/*
 * Bridges the Yandex Mobile Ads SDK to this SDK by mapping its request error codes to AdError and
 * passing the stored consent to it.
 */
package com.zenvovel.ads.mediation.yandex

import android.content.Context
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.MobileAds
import com.zenvovel.ads.AdError
import com.zenvovel.ads.consent.ConsentManager

internal object YandexUtils {

    /**
     * An unlisted code maps to AdError.UNSPECIFIED.
     */
    fun getAdError(error: AdRequestError) = when (error.code) {
        AdRequestError.INVALID_REQUEST -> AdError.INVALID_PARAMS
        AdRequestError.NETWORK_ERROR -> AdError.NO_NETWORK
        AdRequestError.NO_FILL -> AdError.NO_FILL
        else -> AdError.UNSPECIFIED
    }

    fun update(context: Context) {
        // With no stored answer this passes false, because canRequestPersonalizedAds reads a
        // missing answer as no.
        MobileAds.setUserConsent(ConsentManager.canRequestPersonalizedAds(context))
    }

}
