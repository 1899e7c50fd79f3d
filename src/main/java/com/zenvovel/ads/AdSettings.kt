/*
 * Keeps the child-directed flag in the private "zenvovel_ad_settings" preferences. The flag reads
 * false until it is set, and apply writes it in the background.
 */
package com.zenvovel.ads

import android.content.Context

object AdSettings {

    private const val KEY_CHILD_DIRECTED = "childDirected"

    private fun prefs(context: Context) =
        context.getSharedPreferences("zenvovel_ad_settings", Context.MODE_PRIVATE)

    fun isChildDirected(context: Context) = prefs(context).getBoolean(KEY_CHILD_DIRECTED, false)

    fun setChildDirected(context: Context, value: Boolean) =
        prefs(context).edit().putBoolean(KEY_CHILD_DIRECTED, value).apply()

}
