package io.galmefen.core.api.models

/**
 * Both tokens are null until the backend has issued them.
 */
data class AuthData(val token: String? = null, val refreshToken: String? = null)
