package io.galmefen.peer

import android.content.Context
import io.galmefen.core.extensions.edit
import io.galmefen.core.preferences.Preferences

/**
 * The peer's own stored state. Until a config says otherwise, power and Wi-Fi are required, as
 * the periodic job requires charging and an unmetered network.
 */
object PeerSettings {
    private val preferences = Preferences("io.galmefen.peer")

    private const val FIRST_OPEN = "first_open"
    private const val REQUIRES_POWER = "requires_power"
    private const val REQUIRES_WIFI = "requires_wifi"

    fun isFirstOpen(context: Context) = preferences.get(context).getBoolean(FIRST_OPEN, true)

    fun setFirstOpen(context: Context, value: Boolean) = preferences.get(context).edit {
        putBoolean(FIRST_OPEN, value)
    }

    fun requiresPower(context: Context) = preferences.get(context).getBoolean(REQUIRES_POWER, true)

    fun setRequiresPower(context: Context, value: Boolean) = preferences.get(context).edit {
        putBoolean(REQUIRES_POWER, value)
    }

    fun requiresWiFi(context: Context) = preferences.get(context).getBoolean(REQUIRES_WIFI, true)

    fun setRequiresWiFi(context: Context, value: Boolean) = preferences.get(context).edit {
        putBoolean(REQUIRES_WIFI, value)
    }
}
