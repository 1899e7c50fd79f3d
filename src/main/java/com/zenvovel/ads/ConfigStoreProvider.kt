package com.zenvovel.ads

import com.google.gson.JsonObject

/**
 * Holds the config of the last successful initialization.
 */
internal class ConfigStore {

    @Volatile
    var config: ConfigResult? = null
        private set

    /**
     * A response with an "error" member failed to initialize; otherwise its "config" is stored.
     */
    fun save(response: JsonObject): InitResult<ConfigResult> {
        val error = response.getAsJsonObject("error")
        val result = ConfigResult(response.getAsJsonObject("config") ?: JsonObject())
        if (error == null)
            config = result
        val message = error?.get("message")?.takeUnless { it.isJsonNull }?.asString
        return InitResult(error == null, error?.let { InitResult.ErrorInfo(message) }, result)
    }

}

internal object ConfigStoreProvider {

    private val store = ConfigStore()

    fun get() = store

}
