/*
 * Equips an OkHttp builder with the library's headers interceptor, authenticator and logging
 * interceptor, and adds a build overload that applies a configuration block before building.
 */
package io.galmefen.core.extensions

import androidx.annotation.Keep

import io.galmefen.core.Authenticator
import io.galmefen.core.HeadersInterceptor
import io.galmefen.core.HttpLogConfig.logInterceptor

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.asGalmefenClient(): OkHttpClient.Builder {

    addInterceptor(HeadersInterceptor())
    authenticator(Authenticator())
    // Added after HeadersInterceptor, so in the chain the logger sees the request as that
    // interceptor passes it on.
    addInterceptor(logInterceptor)

    return this
}

@Keep
fun OkHttpClient.Builder.build(block: OkHttpClient.Builder.() -> Unit) =
    apply(block)
        .run(OkHttpClient.Builder::build)
