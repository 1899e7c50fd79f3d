package io.galmefen.core.api

import io.galmefen.core.extensions.GSON
import io.galmefen.core.extensions.asGalmefenClient

import kotlin.reflect.KClass

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiFactory {

    /**
     * The backend's base address, a setting: it must be set before the first [create].
     */
    var baseUrl: String? = null

    /**
     * Scalars come first, so a String result is the raw body; everything else goes through Gson.
     */
    fun <T : Any> create(service: KClass<T>): T = Retrofit.Builder()
        .baseUrl(requireNotNull(baseUrl) { "Backend address is not set" })
        .client(OkHttpClient.Builder().asGalmefenClient().build())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GSON))
        .build()
        .create(service.java)

    companion object {
        val default = ApiFactory()
    }
}
