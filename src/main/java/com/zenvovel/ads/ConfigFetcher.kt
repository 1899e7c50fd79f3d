/*
 * Requests the SDK config through ConfigRequester and saves the response into the store from
 * ConfigStoreProvider, returning the saved result. A failed save is only logged through LogHelper,
 * and its result is still returned. Exceptions from requesting or saving are logged and then
 * rethrown to the caller of fetch.
 */
package com.zenvovel.ads

import android.content.Context

internal object ConfigFetcher {

    /**
     * Fetches the config, logging the outcome and rethrowing any failure.
     */
    suspend fun fetch(context: Context): ConfigResult {
        val result = runCatching { request(context) }
            .onFailure(::logError)
            .onSuccess { logSuccess() }
        return result.getOrThrow()
    }

    /* PRIVATE */

    private suspend fun request(context: Context): ConfigResult {
        val store = ConfigStoreProvider.get()
        val response = ConfigRequester.fetch(context)
        val initResult = store.save(response)

        if (!initResult.isSuccess)
            LogHelper.log(context, "Zenvovel SDK failed to initialize - ${initResult.describeFailure()}")

        return initResult.result
    }

    /* LOGGING */

    private fun logError(t: Throwable) {
        ZenvovelLog.e("Config could not be fetched", t)
    }

    private fun logSuccess() {
        ZenvovelLog.d("Config fetched successfully")
    }

    /* FORMATTERS */

    private fun InitResult<ConfigResult>.describeFailure(): String {
        // Uses the asset-key hint when errorInfo is null or has no message.
        return errorInfo?.message ?: "Please, check your asset key"
    }

}
