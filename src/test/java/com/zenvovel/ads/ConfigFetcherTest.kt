/*
 * Runs ConfigFetcher.fetch against a local MockWebServer, whose URL is passed through the
 * ConfigRequester.URL_PROPERTY system property. Each fetch call in the test queues one response
 * and waits for the result. The test then checks the parsed config, what ConfigStoreProvider
 * keeps, the request path, and the lines logged under ZenvovelLog.TAG at each priority.
 */
package com.zenvovel.ads

import android.util.Log
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ConfigFetcherTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.shutdown()
        // Clearing the property keeps later tests from pointing at a server that has been shut
        // down.
        System.clearProperty(ConfigRequester.URL_PROPERTY)
    }

    private fun fetch(status: Int, body: String): ConfigResult {
        server.enqueue(MockResponse().setResponseCode(status).setBody(body))
        return runBlocking { ConfigFetcher.fetch(context) }
    }

    /**
     * Returns messages logged under the tag at one priority, such as Log.WARN, in the order they
     * were written.
     */
    private fun logs(type: Int) =
        ShadowLog.getLogsForTag(ZenvovelLog.TAG).filter { it.type == type }.map { it.msg }

    @Test
    fun fetchStoresLogsFailedInitAndRethrowsFailedRequest() {
        server.start()
        System.setProperty(ConfigRequester.URL_PROPERTY, server.url("/config").toString())

        val result = fetch(200, """{"config":{"interval":30}}""")
        assertEquals(30, result.config["interval"].asInt)
        assertSame(result, ConfigStoreProvider.get().config)
        // The fetcher appends the app's package name as the app query parameter to the configured
        // URL.
        assertEquals("/config?app=${context.packageName}", server.takeRequest().path)

        // A body with an error still yields its config, but the store keeps the earlier successful
        // result.
        val failed = fetch(200, """{"error":{"message":"Unknown key"},"config":{"interval":5}}""")
        assertEquals(5, failed.config["interval"].asInt)
        assertSame(result, ConfigStoreProvider.get().config)
        // An error without a message falls back to the asset-key hint, so two warnings are
        // expected in total.
        fetch(200, """{"error":{}}""")
        assertEquals(
            listOf("Unknown key", "Please, check your asset key").map {
                "${context.packageName}: Zenvovel SDK failed to initialize - $it"
            },
            logs(Log.WARN)
        )

        // A 500 status makes fetch throw IOException after logging one error. The fail() call
        // guards against fetch returning normally.
        try {
            fetch(500, "")
            fail()
        } catch (e: IOException) {
            assertEquals(listOf("Config could not be fetched"), logs(Log.ERROR))
        }
        // Three debug entries are expected across the four fetches.
        assertEquals(3, logs(Log.DEBUG).size)
    }
}
