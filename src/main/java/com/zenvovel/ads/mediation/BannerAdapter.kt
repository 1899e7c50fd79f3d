package com.zenvovel.ads.mediation

/**
 * Sizes are in dips; null or a side that is not positive lets the adapter choose.
 */
data class AdSize(val width: Int, val height: Int)

abstract class BannerAdapter : FormatAdapter() {

    var adSize: AdSize? = null

}
