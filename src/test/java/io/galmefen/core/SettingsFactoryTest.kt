package io.galmefen.core

import io.galmefen.core.TestBackend.next
import io.galmefen.core.TestBackend.reply
import io.galmefen.core.TestBackend.server
import io.galmefen.core.preferences.Preferences
import io.galmefen.core.products.ProductWithSettings
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsFactoryTest {

    data class Config(val url: String)

    @Test
    fun fetchPrefersFreshCacheThenNetworkThenStaleCache() = runBlocking {
        val context = TestBackend.app()
        val factory = SettingsFactory(context, ProductWithSettings("settings", Config::class))
        val prefs = Preferences.default.get(context)
        fun writtenAgo(millis: Long) = prefs.edit().putLong("settings_settings_time", Date().time - millis).commit()

        reply(200, """{"url":"a"}""")
        assertEquals(Config("a"), factory.fetch())
        assertEquals("/sdk/settings", next().path)
        val count = server.requestCount
        assertEquals(Config("a"), factory.fetch())
        assertEquals(count, server.requestCount)

        writtenAgo(29_000)
        assertFalse(factory.cache.isExpired())
        writtenAgo(30_000)
        assertTrue(factory.cache.isExpired())
        reply(500)
        assertEquals(Config("a"), factory.fetch())
        next()

        reply(200, """{"url":"b"}""")
        assertEquals(Config("b"), factory.fetch())
        next()
        assertFalse(factory.cache.isExpired())
    }
}
