/*
 * Fetches the SDK config on the IO dispatcher, taking the URL from a JVM system property and
 * adding the package name as the "app" query parameter.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Requests the SDK config for this app from the endpoint named by the setting [URL_PROPERTY].
 */
internal object ConfigRequester {

    const val URL_PROPERTY = "zenvovel.config.url"

    private val client by lazy { OkHttpClient() }

    suspend fun fetch(context: Context): JsonObject = withContext(Dispatchers.IO) {
        // An unset property throws IllegalStateException, and a malformed URL makes toHttpUrl
        // throw.
        val url = checkNotNull(System.getProperty(URL_PROPERTY)) { "$URL_PROPERTY is not set" }
            .toHttpUrl().newBuilder()
            .addQueryParameter("app", context.packageName)
            .build()
        // use closes the response on every path, including the non-2xx throw.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful)
                throw IOException("Config request failed: HTTP ${response.code}")
            // A body that is valid JSON but not an object makes asJsonObject throw
            // IllegalStateException.
            JsonParser.parseString(response.body!!.string()).asJsonObject
        }
    }

}
