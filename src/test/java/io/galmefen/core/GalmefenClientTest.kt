package io.galmefen.core

import io.galmefen.core.TestBackend.next
import io.galmefen.core.TestBackend.reply
import io.galmefen.core.TestBackend.server
import io.galmefen.core.extensions.*
import io.galmefen.core.products.Product
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GalmefenClientTest {

    private val context = TestBackend.app()
    private val client = OkHttpClient.Builder().asGalmefenClient().build()

    private fun initialized(id: String) = Product(id).also {
        GalmefenCore.register(it)
        reply(200, """{"token":"t1","refreshToken":"r1"}""")
        assertTrue(runBlocking { GalmefenCore.initialize(context, "account", it) })
        next()
    }

    @Test
    fun requestsCarryTheHeadersAndA401IsRetriedWithARefreshedToken() {
        val product = initialized("client")
        reply(401)
        reply(200, """{"token":"t2","refreshToken":"r2"}""")
        reply(200, "done")
        val response = client.newCall(Request.Builder().url(server.url("/client/data")).build()).execute()
        assertEquals("done", response.body!!.string())

        val first = next()
        assertEquals("t1", first.getHeader("x-product-token"))
        assertEquals(context.packageName, first.getHeader("x-galmefen-app-id"))
        assertEquals("2.0-", first.getHeader("x-galmefen-app-version-name"))
        assertEquals("2.1.0-beta12", first.getHeader("x-galmefen-core-version"))
        val refresh = next()
        assertEquals("/sdk/auth/refresh-token", refresh.path)
        assertEquals("""{"refreshToken":"r1"}""", refresh.body.readUtf8())
        assertEquals("t2", next().getHeader("x-product-token"))
        assertEquals("t2", NSSettings.getAuthResponse(context, product).token)
    }

    @Test
    fun aFailedRefreshClearsTheStoredData() {
        val product = initialized("refused")
        reply(401)
        reply(403)
        assertThrows(IllegalArgumentException::class.java) {
            client.newCall(Request.Builder().url(server.url("/refused")).tag(String::class.java, "x").build()).execute()
        }
        next()
        assertEquals("/sdk/auth/refresh-token", next().path)
        assertNull(NSSettings.getAuthResponse(context, product).token)
        assertNull(NSSettings.getAccountId(context))
    }
}
