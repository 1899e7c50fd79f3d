/*
 * True when this context currently holds the named permission.
 */
package com.zenvovel.ads.extensions

import android.content.Context
import android.content.pm.PackageManager

internal fun Context.hasPermission(permission: String) =
    checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
