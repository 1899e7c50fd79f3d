package io.galmefen.peer.services

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import io.galmefen.core.SettingsCache
import io.galmefen.core.SettingsFactory
import io.galmefen.core.logger.SdkLogger
import io.galmefen.peer.PeerSettings
import io.galmefen.peer.R
import io.galmefen.peer.sdk.BroadcastManager
import io.galmefen.peer.sdk.Conditions
import io.galmefen.peer.sdk.NotificationHelper
import io.galmefen.peer.sdk.PeerConnection
import io.galmefen.peer.sdk.PeerProduct
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PeerService : Service() {
    private val scope: CoroutineScope by lazy { MainScope() }
    private val logger: SdkLogger by lazy { SdkLogger("PeerService") }

    private var startJob: Job? = null
    private var peer: PeerConnection? = null
    private val peerListener = PeerListener(this)

    val isRunning: Boolean
        get() = startJob != null

    @Synchronized
    fun start() {
        // Calling start again while a start job exists does nothing.
        if (isRunning) return
        logger.d("Starting service...")
        // The notification is posted before the async start, so foreground state does not wait on
        // the config fetch.
        startForegroundNotification()
        startJob = scope.launch(PeerExceptionHandler(this)) {
            startAsync()
        }
    }

    suspend fun startAsync() {
        var config = SettingsFactory(this, PeerProduct).fetch()
        // An empty apUrl is treated the same as a failed fetch, and the require below then throws.
        if (config?.apUrl.isNullOrEmpty()) {
            SettingsCache(this, PeerProduct).clearSettings()
            config = null
        }
        // Failures of these checks reach PeerExceptionHandler, which logs and calls stop().
        require(config != null) { "No config fetched" }
        require(!config.kill) { "Kill switch" }

        PeerSettings.setRequiresPower(this, config.requirePower)
        PeerSettings.setRequiresWiFi(this, config.requireWiFi)
        Conditions.requireConditions(this)

        peer = PeerConnection(this, config).apply {
            setListener(peerListener)
            connect()
        }
    }

    @Synchronized
    fun stop() {
        logger.d("Stopping service...")
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        startJob?.cancel()
        // Clearing startJob makes isRunning false, so start() can run again.
        startJob = null
        peer?.apply {
            // The listener is detached first so callbacks during destroy() cannot call stop()
            // again.
            setListener(null)
            destroy()
        }
        peer = null
        stopSelf()
    }

    private fun startForegroundNotification() {
        val notificationId: Int = R.integer.io_galmefen_peer_notification_id
        val notification = NotificationHelper.createNotification(context = this)
        // From API 34 startForeground must name a foreground service type.
        if (Build.VERSION.SDK_INT >= 34) {
            startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(notificationId, notification)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        logger.d("Service has been created")
        BroadcastManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        stop()
        BroadcastManager.unregister(this)
        instance = null
        logger.d("Service has been destroyed")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> start()
            ACTION_STOP -> stop()
        }
        // After a restart by the system the intent is null, which matches neither action, so the
        // service does not start itself.
        return START_STICKY
    }

    private class PeerListener(private val service: PeerService) : PeerConnection.ConnectionListener {
        // On the first connection after install, stop again if the conditions are not met
        override fun onPeerConnect() {
            // This check runs only once, because the flag is cleared before the conditions are
            // checked.
            if (!PeerSettings.isFirstOpen(service)) return
            PeerSettings.setFirstOpen(service, false)
            service.scope.launch {
                if (!Conditions.checkConditions(service)) {
                    service.stop()
                }
            }
        }

        override fun onReconnectRequested() {
            service.stop()
        }

        override fun onClosed() {}
    }

    private class PeerExceptionHandler(private val service: PeerService) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            service.logger.e("Service could not be started", exception)
            service.stop()
        }
    }

    companion object {
        const val ACTION_START = "start"
        const val ACTION_STOP = "stop"

        /**
         * Set in onCreate and cleared in onDestroy.
         */
        var instance: PeerService? = null

        fun isServiceRunning(): Boolean {
            return instance?.isRunning == true
        }
    }
}
