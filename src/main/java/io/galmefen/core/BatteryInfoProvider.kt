/*
 * Reads battery figures from the system BatteryManager, which is looked up once and cached. Each
 * property is null when the service cannot be obtained.
 */
package io.galmefen.core

import android.annotation.TargetApi
import android.content.Context
import android.os.BatteryManager

import io.galmefen.core.battery.BatteryStatus

@TargetApi(21)
class BatteryInfoProvider(context: Context) : BatterySource(context) {

    private val batteryManagerLazy: Lazy<BatteryManager?> =
            lazy { runCatching { context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager }.getOrNull() }

    val batteryManager: BatteryManager? get() = batteryManagerLazy.value

    /**
     * Capacity reads the charge counter property, while level reads the capacity property, so the
     * names differ from the properties behind them.
     */
    override val capacity: Int?
        get() = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)

    override val level: Int?
        get() = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    /**
     * The raw status int is mapped through BatteryStatus.from, and this getter is marked for API
     * 26 while the class targets 21.
     */
    @get:TargetApi(26)
    override val status: BatteryStatus?
        get() = batteryManager?.let { manager ->
            manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS).let { BatteryStatus.from(it) }
        }
}
