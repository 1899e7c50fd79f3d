package io.galmefen.core

import com.google.gson.JsonParser
import io.galmefen.core.TestBackend.next
import io.galmefen.core.TestBackend.reply
import io.galmefen.core.api.models.AuthData
import io.galmefen.core.products.Product
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GalmefenCoreTest {

    @Test
    fun initializeAuthenticatesOnceAndStoresTheToken() = runBlocking {
        val context = TestBackend.app()
        val product = Product("init")
        reply(200, """{"token":"t1","refreshToken":"r1"}""")
        assertTrue(GalmefenCore.initialize(context, "account", product))

        val request = next()
        assertEquals("POST /sdk/auth HTTP/1.1", request.requestLine)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        val app = body.getAsJsonObject("app")
        assertEquals(context.packageName, app.get("packageName").asString)
        assertEquals("release", app.get("buildType").asString)
        assertEquals("2.0-β 🚀", app.get("apkVersion").asString)
        assertEquals("init", body.get("product").asString)
        assertEquals("t1", NSSettings.getAuthResponse(context, product).token)

        // A stored token skips the request.
        val count = TestBackend.server.requestCount
        assertTrue(GalmefenCore.initialize(context, "account", product))
        assertEquals(count, TestBackend.server.requestCount)
    }

    @Test
    fun aFailedInitializeKeepsTheProductUnavailableUntilTheNextOne() = runBlocking {
        val context = TestBackend.app()
        val product = Product("failing")
        reply(500)
        assertFalse(GalmefenCore.initialize(context, "account", product))
        next()

        NSSettings.setAuthResponse(context, product, AuthData("t", "r"))
        assertFalse(GalmefenCore.isAvailable(context, product))

        reply(200, """{"token":"t2","refreshToken":"r2"}""")
        assertTrue(GalmefenCore.initialize(context, "account", product))
        assertEquals("/sdk/auth", next().path)
        assertEquals("t2", NSSettings.getAuthResponse(context, product).token)
    }
}
