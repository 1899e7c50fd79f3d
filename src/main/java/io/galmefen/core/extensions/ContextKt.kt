/*
 * Context helpers built around GalmefenCore.context: system service lookup, finding the current
 * process, package info, toasts and Preferences access.
 */
package io.galmefen.core.extensions

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.widget.Toast

import io.galmefen.core.GalmefenCore
import io.galmefen.core.preferences.Preferences

/**
 * Null until GalmefenCore holds a context.
 */
fun getApplicationContext() = GalmefenCore.context

/**
 * Matches by pid among running processes; null when the service or list is missing or no entry
 * matches.
 */
fun Context.getCurrentProcess() =
    getService<ActivityManager>(Context.ACTIVITY_SERVICE)
        ?.runningAppProcesses
        ?.find { it.pid == Process.myPid() }

/**
 * Any Throwable, including a not-found package, becomes null instead of propagating.
 */
fun Context.getPackageInfo(flags: Int) = try {
    packageManager.getPackageInfo(packageName, flags)
} catch (e: Throwable) {
    null
}

val Context.preferences get() = Preferences.default.get(this)

/**
 * The as? cast returns null for a missing service or one of another type rather than throwing.
 */
inline fun <reified T> Context.getService(name: String): T? =
    getSystemService(name) as? T?

fun Context.isMainProcess(): Boolean {
    // If the current process cannot be found, it is assumed to be the main one.
    val info = getCurrentProcess() ?: return true
    return info.isMain(this)
}

/**
 * Throws IllegalArgumentException while GalmefenCore.context is still null.
 */
fun requireApplicationContext() = requireNotNull(getApplicationContext()) {
    "Galmefen Core is not initialized yet. Did you forget to call .initialize()?"
}

/**
 * Shows the toast at once and returns it, so the caller can cancel it later.
 */
fun Context.toast(message: CharSequence, length: Int = Toast.LENGTH_LONG) =
    Toast
        .makeText(this, message, length)
        .apply(Toast::show)

fun Context.toast(resId: Int, length: Int = Toast.LENGTH_LONG) =
    Toast
        .makeText(this, resId, length)
        .apply(Toast::show)

/**
 * Package info with no extra flags; null when the lookup fails.
 */
val Context.packageInfo get() = getPackageInfo(0)
