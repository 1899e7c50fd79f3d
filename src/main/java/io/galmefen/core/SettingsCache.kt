/*
 * Keeps one product's settings object in shared preferences next to the time it was written. It
 * returns the object only while that write is under 30 seconds old, unless the caller ignores
 * expiry. Both keys start with the product id, so each product has its own entry. Reads and saves
 * turn failures into null or false.
 */
package io.galmefen.core

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import io.galmefen.core.extensions.getObject
import io.galmefen.core.extensions.putObject
import io.galmefen.core.preferences.Preferences
import io.galmefen.core.products.ProductWithSettings
import java.util.Date
import java.util.concurrent.TimeUnit

internal class SettingsCache<T : Any>(
    private val context: Context,
    private val product: ProductWithSettings<T>,
) {
    private val settingsKey = "${product.id}_settings"
    private val settingsTimeKey = "${product.id}_settings_time"

    /**
     * Created on first use, so no preferences are opened until a read or write.
     */
    val prefs by lazy { Preferences.default.get(context) }

    fun getSettings(ignoreExpiry: Boolean): T? {
        if (ignoreExpiry.not()) {
            if (isExpired()) {
                return null
            }
        }

        return runCatching {
            readSettings()
        }.getOrNull()
    }

    fun saveSettings(settings: T): Boolean =
        tryEdit {
            putObject(key = settingsKey, value = settings, clazz = product.settingsClass)
            // This wall-clock stamp, in milliseconds, is what isExpired measures against.
            putLong(settingsTimeKey, Date().time)
        }.isSuccess

    @Suppress("TooGenericExceptionCaught")
    fun tryEdit(block: SharedPreferences.Editor.() -> Unit): Result<Unit> {
        return try {
            Result.success(
                prefs.edit {
                    block()
                },
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    fun clearSettings() {
        // Only the timestamp is removed, so the settings can still be read with ignoreExpiry.
        // getLastWriteTime then falls back to 0, and isExpired reports true.
        prefs.edit {
            remove(settingsTimeKey)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun readSettings(): T? {
        return try {
            Result.success(
                prefs.getObject<T>(
                    key = settingsKey,
                    clazz = product.settingsClass,
                ),
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
            .getOrNull()
    }

    fun isExpired(): Boolean {
        // Example: written at 1,000,000 ms and checked at 1,030,000 ms gives 30,000, which equals
        // the TTL, so the entry already counts as expired.
        return Date().time - getLastWriteTime() >= ttlMillis
    }

    fun getLastWriteTime(): Long {
        return prefs.getLong(settingsTimeKey, 0L)
    }

    companion object {
        private val ttlMillis by lazy { TimeUnit.SECONDS.toMillis(30L) }
    }
}
