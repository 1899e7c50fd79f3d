package io.galmefen.core

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import io.galmefen.core.battery.BatteryPlugged
import io.galmefen.core.battery.BatteryStatus

/**
 * Reads the sticky battery-changed broadcast; each read asks for the current one.
 */
open class BatterySource(private val context: Context) : BatteryReader {

    private val batteryIntent: Intent?
        get() = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    private fun extra(name: String) = batteryIntent?.getIntExtra(name, -1)?.takeIf { it >= 0 }

    /**
     * The charge counter in microampere-hours, as the broadcast carries it under "charge_counter".
     */
    override val capacity: Int?
        get() = extra("charge_counter")

    /**
     * The remaining charge as a percentage, 0 to 100.
     */
    override val level: Int?
        get() {
            val level = extra(BatteryManager.EXTRA_LEVEL) ?: return null
            val scale = extra(BatteryManager.EXTRA_SCALE)?.takeIf { it > 0 } ?: return null
            return level * 100 / scale
        }

    override val plugged: BatteryPlugged?
        get() = extra(BatteryManager.EXTRA_PLUGGED)?.let { BatteryPlugged.from(it) }

    override val status: BatteryStatus?
        get() = extra(BatteryManager.EXTRA_STATUS)?.let { BatteryStatus.from(it) }
}
