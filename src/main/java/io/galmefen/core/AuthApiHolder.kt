/*
 * Builds one AuthApi from ApiFactory.default on the first getApi call and reuses it afterwards.
 */
package io.galmefen.core

import io.galmefen.core.api.ApiFactory

object AuthApiHolder {

    private val apiLazy: Lazy<AuthApi> = lazy { ApiFactory.default.create(AuthApi::class) }

    fun getApi(): AuthApi = apiLazy.value
}
