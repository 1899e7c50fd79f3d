/*
 * Reads a Parcelable extra through the Intent's extras bundle, returning null when there are no
 * extras, with the typed lookup on API 33 and later.
 */
package io.galmefen.core.extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable

inline fun <reified T : Parcelable> Intent.getCompatParcelableExtra(name: String) =
    if (Build.VERSION.SDK_INT >= 33) extras?.getParcelable(name, T::class.java)
    else extras?.getParcelable(name)
