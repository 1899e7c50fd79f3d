package io.galmefen.core.api.models

data class AppData(val packageName: String, val buildType: String, val versionCode: Long, val apkVersion: String?)
