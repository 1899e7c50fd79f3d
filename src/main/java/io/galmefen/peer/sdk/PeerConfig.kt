package io.galmefen.peer.sdk

import io.galmefen.core.products.ProductWithSettings

/**
 * The peer's backend settings: the gateway address, a kill switch and the conditions to require.
 */
data class PeerConfig(
    val apUrl: String?,
    val kill: Boolean,
    val requirePower: Boolean,
    val requireWiFi: Boolean,
)

object PeerProduct : ProductWithSettings<PeerConfig>("peer", PeerConfig::class)
