/*
 * OkHttp authenticator that retries a challenged request with a renewed product token. It takes
 * the product from the failed request and reads the stored auth data for it. It then calls the
 * refresh endpoint, stores the new auth data and sets the x-product-token header on a copy of the
 * request. If any step inside runCatching fails, it clears all stored settings and rethrows.
 */
package io.galmefen.core

import android.content.Context

import io.galmefen.core.api.requests.RefreshTokenRequest
import io.galmefen.core.extensions.requireApplicationContext
import io.galmefen.core.products.Product

import kotlinx.coroutines.runBlocking

import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class Authenticator : okhttp3.Authenticator {

    /**
     * Network or parsing errors become null, which requireNotNull in applyRefreshedToken turns
     * into a failure.
     */
    private suspend fun refreshToken(refreshToken: String?) = runCatching {
        AuthApiHolder.getApi().refreshToken(RefreshTokenRequest(refreshToken))
    }.getOrNull()

    override fun authenticate(route: Route?, response: Response): Request? = with(requireApplicationContext()) {
        val request = response.request
        // This throws before runCatching, so a request with no product does not clear the stored
        // settings.
        val product = requireNotNull(request.resolveProduct()) { "Product not defined" }
        NSLog.v("Authenticating request... (product = ${product.id})")
        runCatching {
            val builder = request.newBuilder()
            applyRefreshedToken(builder, product)
            builder.build()
        }.onFailure {
            NSLog.d("Could not renew token, clearing all data...", it)
            NSSettings.clearAll(this)
        }.getOrThrow()
    }

    fun Context.applyRefreshedToken(builder: Request.Builder, product: Product) {
        val authData = NSSettings.getAuthResponse(this, product)
        // OkHttp calls authenticate synchronously, so the suspend refresh is run under runBlocking
        // on the calling thread.
        requireNotNull(runBlocking { refreshToken(authData.refreshToken) }).also {
            if (it.token == null) throw IllegalArgumentException("Could not renew product token (undefined)")
            NSLog.v("New token received")
            NSSettings.setAuthResponse(this, product, it)
            builder.header("x-product-token", it.token)
        }
    }
}
