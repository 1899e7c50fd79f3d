/*
 * Stamps every outgoing OkHttp request with identifying headers before passing it down the chain.
 * intercept rebuilds the request and adds a product token when resolveProduct finds a product and
 * the stored auth response carries a token. It adds host-app headers when an application context
 * and its package info are available. Three fixed core headers go on every request.
 */
package io.galmefen.core

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.annotation.VisibleForTesting
import androidx.core.content.pm.PackageInfoCompat
import io.galmefen.core.extensions.getApplicationContext
import io.galmefen.core.extensions.getPackageInfo
import io.galmefen.core.products.Product
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The original request cannot be changed, so all headers go onto this builder and only the
        // rebuilt request is sent on.
        val requestBuilder = request.newBuilder()

        val product = request.resolveProduct()

        if (product != null) {
            addProductHeaders(
                builder = requestBuilder,
                product = product,
            )
        }

        val context = getApplicationContext()
        if (context != null) {
            // When no package info comes back, the app headers are left out and the request still
            // proceeds.
            val packageInfo = context.getPackageInfo(0)
            if (packageInfo != null) {
                addAppHeaders(
                    builder = requestBuilder,
                    info = packageInfo,
                )
            }
        }

        // Builder.header replaces any earlier value with the same name, so these fixed values
        // override any a caller set.
        requestBuilder.header("x-galmefen-core-build", "1731434237017")
        requestBuilder.header("x-galmefen-core-build-type", "release")
        requestBuilder.header("x-galmefen-core-version", "2.1.0-beta12")
        return chain.proceed(request = requestBuilder.build())
    }

    fun addProductHeaders(
        builder: Request.Builder,
        product: Product,
    ) {
        // Without an application context no token lookup happens, and the request goes out without
        // x-product-token.
        val context = getApplicationContext() ?: return

        val authResponse =
            NSSettings.getAuthResponse(
                context = context,
                product = product,
            )
        if (authResponse.token != null) {
            builder.header(
                name = "x-product-token",
                value = authResponse.token,
            )
        }
    }

    fun addAppHeaders(
        builder: Request.Builder,
        info: PackageInfo,
    ) {
        // FLAG_DEBUGGABLE reflects the host app's own manifest, so this header can say debug while
        // the core build-type header says release.
        val buildType =
            if (info.applicationInfo!!.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                "debug"
            } else {
                "release"
            }

        // On newer platforms the long version code puts versionCodeMajor in the high 32 bits, e.g.
        // major 1 and code 5 give 4294967301.
        val version = PackageInfoCompat.getLongVersionCode(info).toString()

        builder.header("x-galmefen-app-build-type", value = buildType)
        builder.header("x-galmefen-app-id", value = info.packageName)
        builder.header("x-galmefen-app-version", value = version)
        // The version name is free text from the host app, so it is filtered before it becomes a
        // header value.
        builder.header("x-galmefen-app-version-name", value = info.versionName!!.stripNonAscii())
    }

    @VisibleForTesting
    internal fun String.stripNonAscii(): String {
        // Drops DEL and every non-ASCII char, because OkHttp rejects such header values. The
        // negated class matches by code point, so characters outside the BMP (emoji) go too.
        // Example: "2.0-β" becomes "2.0-".
        return replace(Regex("[^\\u0000-\\u007E]"), "")
    }
}
