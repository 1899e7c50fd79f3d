package io.galmefen.core

import android.content.Context
import io.galmefen.core.api.ApiFactory
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One MockWebServer for all core tests: AuthApiHolder makes its API once, for the first address. */
object TestBackend {
    val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    init {
        ApiFactory.default.baseUrl = server.url("/").toString()
    }

    fun reply(code: Int, body: String = "") = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    fun next(): RecordedRequest = requireNotNull(server.takeRequest(5, TimeUnit.SECONDS))

    /** Version "2.0-β 🚀" gives the version header non-ASCII chars to strip, one outside the BMP. */
    fun app(): Context = RuntimeEnvironment.getApplication().also {
        shadowOf(it.packageManager).getInternalMutablePackageInfo(it.packageName).versionName = "2.0-β 🚀"
    }
}
