/*
 * Retrofit declarations for the SDK auth endpoints: a settings fetch, first authentication and
 * token refresh, each returning a nullable body.
 */
package io.galmefen.core

import io.galmefen.core.api.models.AuthData
import io.galmefen.core.api.requests.AuthRequest
import io.galmefen.core.api.requests.RefreshTokenRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Tag

interface AuthApi {

    /**
     * The product id travels as a Retrofit request tag of type String, not in the URL or body.
     */
    @GET("sdk/settings")
    suspend fun fetchSettings(@Tag productId: String): String?

    @POST("sdk/auth")
    suspend fun authenticate(@Body request: AuthRequest): AuthData?

    @POST("sdk/auth/refresh-token")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): AuthData?
}
