package com.zenvovel.ads

import com.google.gson.JsonObject

/**
 * The SDK config the endpoint returned.
 */
internal class ConfigResult(val config: JsonObject)
