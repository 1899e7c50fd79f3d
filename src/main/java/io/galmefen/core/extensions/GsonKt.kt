/*
 * A shared Gson created on first use, plus a fromJson overload that takes a Kotlin class.
 */
package io.galmefen.core.extensions

import com.google.gson.Gson

import kotlin.reflect.KClass

val GSON by lazy { Gson() }

fun <T : Any> Gson.fromJson(json: String, classOfT: KClass<T>): T = fromJson(json, classOfT.java)
