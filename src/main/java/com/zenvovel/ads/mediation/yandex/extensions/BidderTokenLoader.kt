/*
 * Turns the Yandex callback-based bidder token request into a suspend function that resumes with
 * the token or with null.
 */
package com.zenvovel.ads.mediation.yandex.extensions

import android.content.Context
import com.yandex.mobile.ads.common.BidderTokenLoadListener
import com.yandex.mobile.ads.common.BidderTokenLoader
import com.yandex.mobile.ads.common.BidderTokenRequestConfiguration
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Gives null when the SDK could not make a token.
 */
suspend fun BidderTokenLoader.loadBidderToken(
    context: Context,
    config: BidderTokenRequestConfiguration
): String? = suspendCoroutine { continuation ->
    loadBidderToken(context, config, object : BidderTokenLoadListener {
        override fun onBidderTokenLoaded(token: String) = continuation.resume(token)

        // The error text is discarded, so callers only see null.
        override fun onBidderTokenFailedToLoad(error: String) = continuation.resume(null)
    })
}
