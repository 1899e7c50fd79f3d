/*
 * Extensions that store enums by constant name and any object as a GSON JSON string in
 * SharedPreferences. The KClass and reified overloads all route into the Type-based getObject and
 * putObject, so reads must use the type the value was written with.
 */
package io.galmefen.core.extensions

import android.content.SharedPreferences
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * Runs the block on one editor, then applies it, so all changes land in memory together while the
 * disk write happens asynchronously.
 */
fun SharedPreferences.edit(f: SharedPreferences.Editor.() -> Unit) {
  val editor = edit()
  editor.f()
  editor.apply()
}

inline fun <reified T : Enum<T>> SharedPreferences.getEnum(key: String, defaultValue: T? = null): T? {
  // A stored name that matches no constant, such as one renamed or removed, makes enumValueOf
  // throw; that case and a missing key both return defaultValue.
  return runCatching { getString(key, null)?.let { enumValueOf<T>(it) } }.getOrNull() ?: defaultValue
}

fun <T> SharedPreferences.getObject(key: String, clazz: KClass<*>): T? {
  return getObject(key, clazz.java)
}

inline fun <reified T : Any> SharedPreferences.getObject(key: String): T? {
  return getObject(key, T::class.java)
}

fun SharedPreferences.Editor.putEnum(key: String, value: Enum<*>?): SharedPreferences.Editor {
  return putString(key, value?.name)
}

fun SharedPreferences.Editor.putObject(
  key: String,
  value: Any?,
  clazz: KClass<*>
): SharedPreferences.Editor {
  return putObject(key, value, clazz.java)
}

/**
 * With no type, the runtime class is used, which drops generic arguments. A null value or a failed
 * serialization passes null to putString, which removes the key.
 */
fun SharedPreferences.Editor.putObject(
  key: String,
  value: Any?,
  type: Type? = null
): SharedPreferences.Editor {
  val string = runCatching {
    value?.let {
      GSON.toJson(it, type ?: it.javaClass)
    }
  }.getOrNull()
  return putString(key, string)
}

/**
 * A missing key and unparsable JSON both return null.
 */
fun <T> SharedPreferences.getObject(key: String, type: Type): T? {
  return runCatching { getString(key, null)?.let { GSON.fromJson<T>(it, type) } }.getOrNull()
}
