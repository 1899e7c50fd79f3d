package io.galmefen.core

import io.galmefen.backend.BackendServer
import io.galmefen.core.api.ApiFactory
import io.galmefen.core.extensions.asGalmefenClient
import io.galmefen.core.products.ProductWithSettings
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the stand-in backend, initializes the core for a product and fetches its settings. */
@RunWith(RobolectricTestRunner::class)
class CoreExample {

    data class DemoSettings(val greeting: String, val intervalSeconds: Int)

    @Test
    fun run() = runBlocking {
        BackendServer().use { backend ->
            println("backend: ${backend.url}")
            ApiFactory.default.baseUrl = backend.url
            val context = RuntimeEnvironment.getApplication()
            // The host app's version name, which the SDK sends in its headers.
            shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0"

            val product = ProductWithSettings("demo", DemoSettings::class)
            GalmefenCore.register(product)
            println("initialize: ${GalmefenCore.initialize(context, "account-1", product)}")
            println("available: ${GalmefenCore.isAvailable(context, product)}")
            println("auth data: ${NSSettings.getAuthResponse(context, product)}")

            val factory = SettingsFactory(context, product)
            println("settings before any were sent: ${factory.fetch()}")

            // The backend keeps what it is sent for the product the token names.
            val client = OkHttpClient.Builder().asGalmefenClient().build()
            val body = """{"greeting":"hello","intervalSeconds":60}""".toRequestBody("application/json".toMediaType())
            val sent = client.newCall(
                Request.Builder().url(backend.url + "sdk/settings").tag(String::class.java, product.id).post(body).build()
            ).execute()
            println("settings sent: HTTP ${sent.code}")

            println("settings (network): ${factory.fetch()}")
            println("settings (cache): ${factory.fetch()}")
        }
    }
}
