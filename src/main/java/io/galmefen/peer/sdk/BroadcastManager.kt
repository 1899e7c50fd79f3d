package io.galmefen.peer.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * While the service lives, power and connectivity changes make [ServiceManager] re-check the
 * conditions.
 */
object BroadcastManager {
    private var receiver: BroadcastReceiver? = null

    @Suppress("DEPRECATION")
    fun register(context: Context) {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        val receiver = ChangeReceiver()
        context.registerReceiver(receiver, filter)
        this.receiver = receiver
    }

    fun unregister(context: Context) {
        val receiver = receiver ?: return
        this.receiver = null
        context.unregisterReceiver(receiver)
    }

    private class ChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            ServiceManager.runAsync(context.applicationContext)
        }
    }
}
