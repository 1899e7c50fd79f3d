package com.zenvovel.ads.data

import android.content.Context
import com.zenvovel.ads.user.UserGender

/**
 * What the app tells the SDK about its user. Each value is null until set; setting null clears it.
 */
object DataManager {

    private const val KEY_AGE = "age"
    private const val KEY_GENDER = "gender"

    private fun prefs(context: Context) =
        context.getSharedPreferences("zenvovel_user_data", Context.MODE_PRIVATE)

    fun getAge(context: Context) =
        prefs(context).takeIf { it.contains(KEY_AGE) }?.getInt(KEY_AGE, 0)

    fun setAge(context: Context, age: Int?) {
        val editor = prefs(context).edit()
        if (age == null) editor.remove(KEY_AGE) else editor.putInt(KEY_AGE, age)
        editor.apply()
    }

    fun getGender(context: Context) =
        prefs(context).getString(KEY_GENDER, null)?.let { UserGender.valueOf(it) }

    fun setGender(context: Context, gender: UserGender?) =
        prefs(context).edit().putString(KEY_GENDER, gender?.name).apply()

}
