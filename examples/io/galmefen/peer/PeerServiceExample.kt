package io.galmefen.peer

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Looper
import io.galmefen.backend.BackendServer
import io.galmefen.core.GalmefenCore
import io.galmefen.core.api.ApiFactory
import io.galmefen.core.extensions.asGalmefenClient
import io.galmefen.peer.sdk.PeerProduct
import io.galmefen.peer.sdk.ServiceManager
import io.galmefen.peer.services.PeerService
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Runs PeerService against the stand-in backend and a stand-in gateway, both on loopback. Its own
 * sandbox (the extra instrumented package) makes the core's API for this backend's address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.galmefen.backend"])
class PeerServiceExample {

    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(500) {
            if (check()) return true
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return check()
    }

    @Test
    fun run() {
        BackendServer().use { backend ->
            ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { gateway ->
                println("backend: ${backend.url}, gateway: port ${gateway.localPort}")
                ApiFactory.default.baseUrl = backend.url
                val app = RuntimeEnvironment.getApplication()
                shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"

                // The host's part: initialize the core for the peer product, and the device state.
                GalmefenCore.register(PeerProduct)
                println("initialize: ${runBlocking { GalmefenCore.initialize(app, "account-1", PeerProduct) }}")
                val settings = """{"apUrl":"tcp://127.0.0.1:${gateway.localPort}","kill":false,"requirePower":true,"requireWiFi":true}"""
                val sent = OkHttpClient.Builder().asGalmefenClient().build().newCall(
                    Request.Builder().url(backend.url + "sdk/settings").tag(String::class.java, PeerProduct.id)
                        .post(settings.toRequestBody("application/json".toMediaType())).build()
                ).execute()
                println("peer settings sent: HTTP ${sent.code}")
                app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
                val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
                    .also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })

                val accepted = Executors.newSingleThreadExecutor().submit<java.net.Socket> { gateway.accept() }
                println("ServiceManager.start: ${runBlocking { ServiceManager.start(app) }}")
                val intent = shadowOf(app).nextStartedService
                println("Android asked to start: ${intent.component?.className} (action ${intent.action})")
                val service = Robolectric.buildService(PeerService::class.java, intent).create().startCommand(0, 1).get()
                val notification = shadowOf(service).lastForegroundNotification
                println("foreground: \"${notification.extras.getCharSequence(Notification.EXTRA_TITLE)}\" / \"${notification.extras.getCharSequence(Notification.EXTRA_TEXT)}\"")
                println("gateway got a connection: ${waitFor { accepted.isDone }}")
                println("first connection re-checked the conditions: ${waitFor { !PeerSettings.isFirstOpen(app) }}")
                println("running: ${ServiceManager.isServiceRunning()}, Wi-Fi required: ${PeerSettings.requiresWiFi(app)}")

                println("gateway hangs up (a reconnect request)")
                accepted.get().close()
                println("stopped: ${waitFor { !service.isRunning }}, foreground removed: ${shadowOf(service).isForegroundStopped}")
            }
        }
    }
}
