/*
 * True when FLAG_DEBUGGABLE is set in the app's flags.
 */
package io.galmefen.core.extensions

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo

fun PackageInfo.isDebug() = applicationInfo!!.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
