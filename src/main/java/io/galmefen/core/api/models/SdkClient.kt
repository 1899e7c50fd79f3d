package io.galmefen.core.api.models

data class SdkClient(val id: Long, val buildType: String, val platform: String, val sdkVersion: String)
