package io.galmefen.core.api.requests

data class RefreshTokenRequest(val refreshToken: String?)
