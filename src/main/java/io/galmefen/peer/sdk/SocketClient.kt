/*
 * Wraps one AndroidAsync socket connection, plain or TLS, and passes its lifecycle events to a
 * Listener. connect first closes any earlier socket or pending attempt. Then onConnect stores the
 * new socket and hooks up its close, data and end callbacks. A non-null socket is what counts as
 * connected: errors and closes clear it, and writes are dropped while it is null. close, pause and
 * resume report only whether no exception was thrown.
 */
package io.galmefen.peer.sdk

import com.koushikdutta.async.AsyncSSLSocketWrapper
import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.AsyncSocket
import com.koushikdutta.async.ByteBufferList
import com.koushikdutta.async.DataEmitter
import com.koushikdutta.async.Util
import com.koushikdutta.async.future.Cancellable
import java.io.IOException

open class SocketClient(private val listener: Listener) {
    private val asyncServer by lazy {
        AsyncServer.getDefault()
    }
    private var socket: AsyncSocket? = null
    private var pendingConnection: Cancellable? = null

    fun close(): Boolean = runCatching {
        // The inner runCatching lets a failed cancel still go on to close the socket.
        runCatching {
            pendingConnection?.cancel()
            pendingConnection = null
        }

        socket?.close()
        socket = null
    }.isSuccess

    fun connect(host: String, port: Int, ssl: Boolean = false) {
        // Closing first drops any earlier socket or attempt, so only one connection is tracked at
        // a time.
        close()

        try {
            pendingConnection = openConnection(host, port, ssl)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    private fun openConnection(host: String, port: Int, ssl: Boolean): Cancellable {
        return if (!ssl) asyncServer.connectSocket(host, port, ::onConnect) else AsyncSSLSocketWrapper.connectSocket(
            asyncServer, host, port, true, ::onConnect
        )
    }

    private fun onEnd(e: Throwable?) {
        listener.onClosed(this, e)
    }

    private fun handleError(e: Throwable) {
        socket = null
        listener.onError(this, e)
    }

    private fun onConnect(error: Throwable?, socket: AsyncSocket?) {
        // A null socket with no error still counts as a failure, reported as an IOException.
        if (error != null || socket == null) {
            handleError(error ?: IOException("Connection error"))
            return
        }

        this.socket = socket
        // A close is reported through handleError, which clears socket so isConnected turns false.
        // A close without an error is reported as an IOException.
        socket.setClosedCallback { handleError(it ?: IOException("Connection closed")) }
        socket.setDataCallback(::onDataReceived)
        // End is passed on through onClosed and does not clear socket; only the closed callback
        // clears it.
        socket.setEndCallback(::onEnd)
        listener.onConnected(this)
    }

    private fun onDataReceived(emitter: DataEmitter, list: ByteBufferList?) {
        if (list != null) {
            // Copies the buffered bytes into one array before handing them to the listener.
            val bytes = list.allByteArray
            listener.onData(this, bytes)
        }
    }

    fun write(data: String) {
        write(data.toByteArray(Charsets.UTF_8))
    }

    fun write(data: ByteArray) {
        // With no socket, the data is dropped and the listener is not told.
        val current = socket ?: return
        // writeAll keeps writing until every byte is handed to the socket, then notifies the
        // listener once.
        Util.writeAll(current, data) {
            listener.onWriteComplete(this)
        }
    }

    fun isConnected() = socket != null

    fun pause() = runCatching {
        socket?.pause()
    }.isSuccess

    fun resume() = runCatching {
        socket?.resume()
    }.isSuccess

    interface Listener {
        fun onWriteComplete(client: SocketClient)
        fun onClosed(client: SocketClient, e: Throwable?)
        fun onData(client: SocketClient, bytes: ByteArray)
        fun onConnected(client: SocketClient)
        fun onError(client: SocketClient, e: Throwable)
    }
}
