package io.galmefen.core

import android.util.Log
import io.galmefen.core.atomic.AtomicFlag
import io.galmefen.core.battery.BatteryStatus
import io.galmefen.core.extensions.*
import io.galmefen.core.logger.SdkLogger
import io.galmefen.core.preferences.Preferences
import java.net.NetworkInterface
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import sun.misc.Unsafe

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {

    data class Item(val name: String, val count: Int)

    @Test
    fun extensionRules() {
        val prefs = Preferences.default.get(RuntimeEnvironment.getApplication())
        prefs.edit().putObject("item", Item("a", 2)).putString("broken", "{").putEnum("status", BatteryStatus.FULL)
            .putString("renamed", "GONE").commit()
        assertEquals(Item("a", 2), prefs.getObject<Item>("item"))
        assertNull(prefs.getObject<Item>("broken"))
        assertNull(prefs.getObject<Item>("missing"))
        assertEquals(BatteryStatus.FULL, prefs.getEnum<BatteryStatus>("status"))
        assertEquals(BatteryStatus.CHARGING, prefs.getEnum("renamed", BatteryStatus.CHARGING))
        prefs.edit().putObject("item", null).commit()
        assertFalse(prefs.contains("item"))

        assertEquals("0aff", byteArrayOf(0x0A, -1).toHex())
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", "abc".sha256)

        assertEquals(listOf(1, 3), listOf("1", "x", null, "3").mapTry { it!!.toInt() })

        val counter = AtomicInteger(5)
        assertEquals(12, counter.compatUpdateAndGet { it * 2 + 2 })
        assertEquals(12, counter.get())

        assertTrue(networkInterface("tun0").isVpn)
        assertTrue(networkInterface("ppp1").isVpn)
        assertFalse(networkInterface("wlan0").isVpn)

        val flag = AtomicFlag()
        flag.require()
        assertThrows(IllegalArgumentException::class.java) { flag.require() }

        SdkLogger("Peer").e("failed", IllegalStateException("cause"))
        val line = ShadowLog.getLogs().last()
        assertEquals(Log.ERROR, line.type)
        assertTrue(line.msg.startsWith("[Peer] failed\njava.lang.IllegalStateException: cause"))
    }

    private fun networkInterface(name: String): NetworkInterface {
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val iface = unsafe.allocateInstance(NetworkInterface::class.java) as NetworkInterface
        @Suppress("DEPRECATION")
        unsafe.putObject(iface, unsafe.objectFieldOffset(NetworkInterface::class.java.getDeclaredField("name")), name)
        return iface
    }
}
