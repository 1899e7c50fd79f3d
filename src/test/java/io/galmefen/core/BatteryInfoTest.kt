package io.galmefen.core

import android.content.Intent
import android.os.BatteryManager
import android.os.BatteryManager.*
import io.galmefen.core.battery.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryInfoTest {

    @Test
    fun eachValueComesFromTheFirstSourceThatAnswers() {
        val context = RuntimeEnvironment.getApplication()
        @Suppress("DEPRECATION")
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(EXTRA_LEVEL, 30)
                .putExtra(EXTRA_SCALE, 200)
                .putExtra(EXTRA_PLUGGED, 2)
                .putExtra(EXTRA_STATUS, 3)
        )
        val manager = shadowOf(context.getSystemService(BatteryManager::class.java))
        manager.setIntProperty(BATTERY_PROPERTY_CHARGE_COUNTER, 2_500_000)
        manager.setIntProperty(BATTERY_PROPERTY_CAPACITY, 80)
        // 1 is a status code BatteryStatus does not list, so the broadcast's status is used.
        manager.setIntProperty(BATTERY_PROPERTY_STATUS, 1)

        val info = BatteryInfo(context)
        assertEquals(2_500_000, info.capacity)
        assertEquals(80, info.level)
        assertEquals(BatteryPlugged.USB, info.plugged)
        assertEquals(BatteryStatus.DISCHARGING, info.status)

        assertEquals(15, BatterySource(context).level)
    }
}
