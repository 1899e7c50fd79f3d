package io.galmefen.core.api.requests

import io.galmefen.core.api.models.AppData
import io.galmefen.core.api.models.SdkClient

data class AuthRequest(
    val app: AppData,
    val product: String,
    val sdk: SdkClient,
    val deviceToken: String,
    val accountId: String
)
