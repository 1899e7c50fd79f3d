package io.galmefen.core.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * One named SharedPreferences file of the SDK.
 */
class Preferences(private val name: String) {

    fun get(context: Context): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    companion object {
        val default = Preferences("io.galmefen.core")
    }
}
