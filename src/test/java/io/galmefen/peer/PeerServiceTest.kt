package io.galmefen.peer

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Looper
import io.galmefen.core.SettingsCache
import io.galmefen.core.TestBackend
import io.galmefen.peer.sdk.Conditions
import io.galmefen.peer.sdk.PeerProduct
import io.galmefen.peer.sdk.ServiceManager
import io.galmefen.peer.services.PeerService
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class PeerServiceTest {
    private val app = TestBackend.app() as Application
    private val gateway = ServerSocket(0, 4, InetAddress.getLoopbackAddress())
    private val accepted = Executors.newSingleThreadExecutor().submit<Socket> { gateway.accept() }

    @After
    fun tearDown() {
        PeerService.instance = null
        gateway.close()
    }

    private fun plug(plugged: Int) =
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged))

    private fun wifi(on: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val transport = if (on) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) })
    }

    private fun config(apUrl: String = "tcp://127.0.0.1:${gateway.localPort}", kill: Boolean = false, wifi: Boolean = false) =
        TestBackend.reply(200, """{"apUrl":"$apUrl","kill":$kill,"requirePower":true,"requireWiFi":$wifi}""")

    private fun until(check: () -> Boolean) {
        repeat(500) {
            if (check()) return
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /** Starts through ServiceManager and creates the service it asked Android for. */
    private fun start(): PeerService {
        plug(BatteryManager.BATTERY_PLUGGED_AC)
        wifi(true)
        assertTrue(runBlocking { ServiceManager.start(app) })
        val intent = shadowOf(app).nextStartedService
        return Robolectric.buildService(PeerService::class.java, intent).create().startCommand(0, 1).get()
    }

    @Test
    fun startRunsInForegroundAndConnectsElseStops() {
        config()
        val service = start()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(R.integer.io_galmefen_peer_notification_id, shadowOf(service).lastForegroundNotificationId)
        assertEquals(app.applicationInfo.loadLabel(app.packageManager), notification.extras.getCharSequence(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.io_galmefen_using_idle_resources), notification.extras.getCharSequence(Notification.EXTRA_TEXT))
        until { accepted.isDone }
        assertEquals("/sdk/settings", TestBackend.next().path)
        assertFalse(PeerSettings.requiresWiFi(app))
        assertTrue(ServiceManager.isServiceRunning())

        // A kill switch, an empty apUrl, and requirements the device does not meet each stop it.
        wifi(false)
        for (it in listOf({ config(kill = true) }, { config(apUrl = "") }, { config(wifi = true) })) {
            ServiceManager.stopService(app)
            SettingsCache(app, PeerProduct).clearSettings()
            it()
            assertTrue(runBlocking { ServiceManager.start(app) })
            until { !service.isRunning }
            TestBackend.next()
        }
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(PeerSettings.requiresWiFi(app))
    }

    @Test
    fun runAndStopFollowTheConditions() {
        plug(BatteryManager.BATTERY_PLUGGED_USB)
        wifi(true)
        runBlocking {
            // No service in memory: run asks Android to start or to stop it.
            assertTrue(ServiceManager.run(app))
            assertEquals("start", shadowOf(app).nextStartedService.action)
            plug(0)
            assertTrue(ServiceManager.run(app))
            assertEquals(PeerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        }
        config()
        val service = start()
        until { accepted.isDone }
        TestBackend.next()
        // Unplugging reaches the running service's receiver, and run stops it.
        plug(0)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        until { !service.isRunning }
        runBlocking { ServiceManager.start(app) }
        assertFalse(service.isRunning)
        plug(BatteryManager.BATTERY_PLUGGED_AC)
        service.start()
        assertTrue(ServiceManager.shutdown(app))
        assertFalse(service.isRunning)
    }

    @Test
    fun firstConnectionRechecksOnceAndReconnectRequestStops() {
        config()
        val service = start()
        // The config is applied in the same step that connects; unplug before the connect is seen.
        until { !PeerSettings.requiresWiFi(app) }
        plug(0)
        until { !service.isRunning }
        assertFalse(PeerSettings.isFirstOpen(app))
        TestBackend.next()

        // Later connections keep running without a re-check, until the gateway hangs up.
        plug(BatteryManager.BATTERY_PLUGGED_AC)
        val second = Executors.newSingleThreadExecutor().submit<Socket> { gateway.accept() }
        service.start()
        until { second.isDone }
        plug(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(service.isRunning)
        second.get().close()
        until { !service.isRunning }
    }
}
