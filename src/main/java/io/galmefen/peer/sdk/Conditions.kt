package io.galmefen.peer.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import io.galmefen.core.NSLog
import io.galmefen.core.battery.BatteryInfo
import io.galmefen.core.battery.BatteryPlugged
import io.galmefen.core.extensions.connectivityManager
import io.galmefen.peer.PeerSettings

object Conditions {

    /**
     * True when each requirement kept in [PeerSettings] holds: a plugged battery, a Wi-Fi network.
     */
    suspend fun checkConditions(context: Context): Boolean {
        if (PeerSettings.requiresPower(context) && !isPlugged(context)) {
            NSLog.d("Conditions not met: not plugged")
            return false
        }
        if (PeerSettings.requiresWiFi(context) && !isOnWiFi(context)) {
            NSLog.d("Conditions not met: not on Wi-Fi")
            return false
        }
        return true
    }

    suspend fun requireConditions(context: Context) {
        check(checkConditions(context)) { "Conditions not met" }
    }

    private fun isPlugged(context: Context): Boolean {
        val plugged = BatteryInfo(context).plugged
        return plugged != null && plugged != BatteryPlugged.NOT_PLUGGED
    }

    @Suppress("DEPRECATION")
    private fun isOnWiFi(context: Context): Boolean {
        val manager = context.connectivityManager ?: return false
        if (Build.VERSION.SDK_INT < 23) {
            return manager.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
        }
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
