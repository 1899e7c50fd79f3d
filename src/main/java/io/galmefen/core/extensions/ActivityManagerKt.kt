/*
 * Treats a running process as the app's main one when its name is null, empty or equal to the
 * package name.
 */
package io.galmefen.core.extensions

import android.app.ActivityManager
import android.content.Context

fun ActivityManager.RunningAppProcessInfo.isMain(context: Context): Boolean {
    val processName = this.processName
    return processName.isNullOrEmpty() || processName == context.packageName
}
