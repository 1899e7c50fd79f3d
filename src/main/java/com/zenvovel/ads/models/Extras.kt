package com.zenvovel.ads.models

/**
 * The per-network values an ad request carries. Each getter gives null when the key is absent or
 * holds another type.
 */
class Extras(private val values: Map<String, Any?> = emptyMap()) {

    fun getString(key: String) = values[key] as? String

    fun getBoolean(key: String) = values[key] as? Boolean

    fun getDouble(key: String) = (values[key] as? Number)?.toDouble()

    @Suppress("UNCHECKED_CAST")
    fun getMap(key: String) = values[key] as? Map<String, Any?>

}
