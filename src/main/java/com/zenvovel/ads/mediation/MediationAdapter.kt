package com.zenvovel.ads.mediation

import android.content.Context
import com.zenvovel.ads.models.Extras

/**
 * One ad network: its SDK set-up, shared by the network's format adapters.
 */
abstract class MediationAdapter(val name: String, val version: String) {

    val logger = AdapterLogger("Zenvovel/$name")

    abstract val networkVersion: String?

    abstract val isInitialized: Boolean

    abstract suspend fun initialize(context: Context, extras: Extras)

    /**
     * Null for networks that take no bids.
     */
    open suspend fun getBidToken(context: Context): String? = null

}
