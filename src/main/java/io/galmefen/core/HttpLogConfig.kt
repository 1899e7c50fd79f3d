/*
 * Shared OkHttp logging interceptor that writes full request and response bodies to NSLog at
 * verbose level.
 */
package io.galmefen.core

import okhttp3.logging.HttpLoggingInterceptor

object HttpLogConfig {
    val logInterceptor =
        HttpLoggingInterceptor { NSLog.v(it) }.apply { level = HttpLoggingInterceptor.Level.BODY }
}
