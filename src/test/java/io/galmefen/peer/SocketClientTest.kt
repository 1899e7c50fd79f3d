package io.galmefen.peer

import io.galmefen.peer.sdk.SocketClient
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocketClientTest {
    private val events = LinkedBlockingQueue<String>()
    private val client = SocketClient(object : SocketClient.Listener {
        override fun onConnected(client: SocketClient) { events.add("connected") }
        override fun onData(client: SocketClient, bytes: ByteArray) { events.add("data " + String(bytes)) }
        override fun onWriteComplete(client: SocketClient) { events.add("written") }
        override fun onClosed(client: SocketClient, e: Throwable?) { events.add("closed") }
        override fun onError(client: SocketClient, e: Throwable) { events.add("error " + e.javaClass.simpleName) }
    })

    private fun next() = events.poll(5, TimeUnit.SECONDS)

    @Test
    fun connectDataWriteCloseAndErrorReachTheListener() {
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        client.connect("127.0.0.1", server.localPort)
        val peer = server.accept()
        assertEquals("connected", next())
        assertTrue(client.isConnected())

        peer.getOutputStream().write("hi".toByteArray())
        assertEquals("data hi", next())
        client.write("yo")
        assertEquals("written", next())
        assertEquals("yo", String(peer.getInputStream().readNBytes(2)))

        // A clean close from the far end reports the end, then the close as an error.
        peer.close()
        assertEquals("closed", next())
        assertEquals("error IOException", next())
        assertFalse(client.isConnected())

        server.close()
        client.connect("127.0.0.1", server.localPort)
        assertEquals("error ConnectException", next())
        assertFalse(client.isConnected())
    }
}
