package com.zenvovel.ads.consent

/**
 * The user's answer: whether ads may be personalized, and the IAB consent string when one exists.
 */
data class Consent(val personalizedAds: Boolean, val iabString: String? = null)
