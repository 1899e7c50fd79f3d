package io.galmefen.peer.sdk

import android.content.Context
import android.os.Handler
import io.galmefen.core.NSLog
import java.net.URI

/**
 * The connection to the gateway at the config's apUrl ("tcp://host:port", or "ssl://host:port").
 * Connect, close and errors reach the listener on the main thread.
 */
class PeerConnection(context: Context, private val config: PeerConfig) {
    private val handler = Handler(context.mainLooper)
    private var listener: ConnectionListener? = null
    private val client = SocketClient(ClientListener())

    fun setListener(listener: ConnectionListener?) {
        this.listener = listener
    }

    fun connect() {
        val uri = URI(requireNotNull(config.apUrl))
        client.connect(uri.host, uri.port, uri.scheme == "ssl")
    }

    fun destroy() {
        client.close()
    }

    private fun post(block: ConnectionListener.() -> Unit) {
        handler.post { listener?.block() }
    }

    private inner class ClientListener : SocketClient.Listener {
        override fun onConnected(client: SocketClient) = post { onPeerConnect() }

        override fun onClosed(client: SocketClient, e: Throwable?) = post { onClosed() }

        // A failed or broken connection asks for a new one.
        override fun onError(client: SocketClient, e: Throwable) {
            NSLog.e("Peer connection failed", e)
            post { onReconnectRequested() }
        }

        override fun onData(client: SocketClient, bytes: ByteArray) {}

        override fun onWriteComplete(client: SocketClient) {}
    }

    interface ConnectionListener {
        fun onPeerConnect()
        fun onReconnectRequested()
        fun onClosed()
    }
}
