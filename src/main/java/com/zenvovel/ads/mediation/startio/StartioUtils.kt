/*
 * Turns the stored user profile, consent state and per-placement extras into Start.io settings.
 * Each call reads DataManager, ConsentManager and the extras afresh and caches nothing, so every
 * result reflects the data at the time of the call.
 */
package com.zenvovel.ads.mediation.startio

import android.content.Context
import com.startapp.sdk.adsbase.SDKAdPreferences
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.startapp.sdk.adsbase.model.AdPreferences
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.data.DataManager
import com.zenvovel.ads.models.Extras
import com.zenvovel.ads.user.UserGender

internal object StartioUtils {

    /**
     * Passes age to the SDK as a string; when DataManager has no age, this yields null.
     */
    private fun getUserAge(context: Context) =
        DataManager.getAge(context)?.toString()

    /**
     * Only MALE and FEMALE have a Start.io counterpart; any other value, including null, maps to
     * null.
     */
    private fun getUserGender(context: Context) = when (DataManager.getGender(context)) {
        UserGender.MALE -> SDKAdPreferences.Gender.MALE
        UserGender.FEMALE -> SDKAdPreferences.Gender.FEMALE
        else -> null
    }

    /**
     * runCatching swallows any exception from the SDK call, so a failed consent push never reaches
     * the caller of update.
     */
    private fun setConsent(
        context: Context,
        consent: Boolean = ConsentManager.canRequestPersonalizedAds(context)
    ) = runCatching {
        StartAppSDK.setUserConsent(
            context, "pas", System.currentTimeMillis(),
            consent
        )
    }

    // INTERNAL

    fun getAdMode(extras: Extras): StartAppAd.AdMode? = when (extras.getString("adMode")) {
        "overlay" -> StartAppAd.AdMode.OVERLAY
        "fullpage" -> StartAppAd.AdMode.FULLPAGE
        "offerwall" -> StartAppAd.AdMode.OFFERWALL
        else -> null
    }

    fun getAdPreferences(context: Context, extras: Extras) = AdPreferences().apply {
        val age = getUserAge(context)
        val gender = getUserGender(context)
        val adTag = extras.getString("adTag")
        val minCpm = extras.getDouble("minCpm")
        val muteVideos = extras.getBoolean("mute")
        setAdTag(adTag)
        setAge(age)
        setGender(gender)
        setMinCpm(minCpm)
        // Comparing with true covers a missing value, which getBoolean can return as null, so
        // videos are muted only when mute is explicitly true.
        if (muteVideos == true) muteVideo()
    }

    fun update(context: Context) {
        setConsent(context)
    }

}
