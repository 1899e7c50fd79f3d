/*
 * Converts shared consent state and ad extras into Tapjoy-side values. update reads
 * personalized-ad permission and passes the mapped status to D_2.c().g.
 */
package com.zenvovel.ads.mediation.tapjoy

import android.content.Context
import c5.D_2
import c5.w_2
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.models.Extras

object TapjoyUtils {

    // Functions

    private fun setConsent(granted: Boolean) = runCatching {
        // runCatching discards any exception thrown here.
        D_2.c().g(getStatus(granted))
    }

    // Getters

    fun getAuctionData(extras: Extras?): HashMap<String, String>? = extras?.getMap("adm")?.let {
        // Returns null if any value in "adm" is not a String.
        runCatching {
            HashMap(it.mapValues { entry -> entry.value as String })
        }.getOrNull()
    }

    /**
     * A null value maps to UNKNOWN.
     */
    fun getStatus(value: Boolean?) = when (value) {
        true -> w_2.TRUE
        false -> w_2.FALSE
        else -> w_2.UNKNOWN
    }

    // Updaters

    fun update(context: Context) {
        setConsent(ConsentManager.canRequestPersonalizedAds(context))
    }

}
