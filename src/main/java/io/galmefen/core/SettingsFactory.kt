/*
 * Supplies a product's settings by trying the fresh cache, then the network, then a stale cached
 * copy, in that order. A successful network fetch is parsed with GSON into the product's settings
 * class and saved, which restarts the cache's expiry window.
 */
package io.galmefen.core

import android.content.Context
import io.galmefen.core.extensions.GSON
import io.galmefen.core.extensions.fromJson
import io.galmefen.core.products.ProductWithSettings

internal class SettingsFactory<T : Any>(
    private val context: Context,
    private val product: ProductWithSettings<T>,
) {
    val cache by lazy { SettingsCache(context, product) }

    @Suppress("TooGenericExceptionCaught", "InstanceOfCheckForException")
    internal suspend fun fetch(): T? {
        return runCatching {
            // The stale copy is used only when the network gives null or fails, so outdated
            // settings are preferred over none.
            getCachedSettings() ?: fetchFromNetwork() ?: getCachedSettings(ignoreExpiry = true)
        }.getOrNull()
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun fetchFromNetwork(): T? {
        NSLog.d("Fetching settings from network...")
        // A null body or a parse error is logged and becomes null, which sends fetch on to the
        // stale cache.
        return runCatching {
            GSON.fromJson(
                AuthApiHolder.getApi().fetchSettings(product.id)!!,
                product.settingsClass,
            )
        }.onFailure { error ->
            NSLog.e("Failed to fetch settings from network", error)
        }
            .onSuccess { settings -> cache.saveSettings(settings) }
            .getOrNull()
    }

    fun getCachedSettings(ignoreExpiry: Boolean = false): T? {
        NSLog.d("Fetching settings from cache... (expired = $ignoreExpiry)")
        return cache.getSettings(ignoreExpiry).also {
            if (it == null) {
                NSLog.d("Settings not available in cache")
            }
        }
    }
}
