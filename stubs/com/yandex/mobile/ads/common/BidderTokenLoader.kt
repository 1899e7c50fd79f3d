// Stand-in for the Yandex ad SDK's bidder token loader (an ad service, not rebuilt here).
package com.yandex.mobile.ads.common

import android.content.Context
import java.util.UUID

interface BidderTokenLoadListener {
    fun onBidderTokenLoaded(token: String)

    fun onBidderTokenFailedToLoad(error: String)
}

object BidderTokenLoader {

    fun loadBidderToken(context: Context, config: BidderTokenRequestConfiguration, listener: BidderTokenLoadListener) {
        listener.onBidderTokenLoaded(UUID.randomUUID().toString())
    }

}
