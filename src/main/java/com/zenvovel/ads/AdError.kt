package com.zenvovel.ads

/**
 * Why an ad failed to load or show, whatever network reported it.
 */
enum class AdError {
    INVALID_PARAMS,
    NO_FILL,
    NO_NETWORK,
    RENDER_ERROR,
    SERVER_ERROR,
    UNSPECIFIED
}
