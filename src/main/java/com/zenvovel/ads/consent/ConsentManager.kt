/*
 * Persists the user's consent answer in the private "zenvovel_consent" preferences and turns it
 * into a yes or no for personalized ads.
 */
package com.zenvovel.ads.consent

import android.content.Context

object ConsentManager {

    private const val KEY_PERSONALIZED = "personalizedAds"
    private const val KEY_IAB = "iabString"

    private fun prefs(context: Context) =
        context.getSharedPreferences("zenvovel_consent", Context.MODE_PRIVATE)

    /**
     * Null until the user has answered.
     */
    fun get(context: Context): Consent? {
        val prefs = prefs(context)
        // The personalized key alone marks an answer, so the IAB string can still be null.
        if (!prefs.contains(KEY_PERSONALIZED)) return null
        return Consent(prefs.getBoolean(KEY_PERSONALIZED, false), prefs.getString(KEY_IAB, null))
    }

    /**
     * putString with a null iabString removes that key, so a later get returns null for it.
     */
    fun set(context: Context, consent: Consent) = prefs(context).edit()
        .putBoolean(KEY_PERSONALIZED, consent.personalizedAds)
        .putString(KEY_IAB, consent.iabString)
        .apply()

    /**
     * Without an answer, ads are not personalized.
     */
    fun canRequestPersonalizedAds(context: Context) = get(context)?.personalizedAds == true

}
