/*
 * Reads a typed Parcelable, using the class-checked getParcelable on API 33 and later and the
 * older overload below that.
 */
package io.galmefen.core.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Bundle.getCompatParcelable(name: String) =
    if (Build.VERSION.SDK_INT >= 33) getParcelable(name, T::class.java) else getParcelable(name)
