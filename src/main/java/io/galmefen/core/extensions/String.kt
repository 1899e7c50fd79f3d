/*
 * String helpers for joining, emptiness checks and hashing; digest hashes the string's UTF-8 bytes
 * through the ByteArray digest helper.
 */
package io.galmefen.core.extensions

val String.sha256: String
  get() = digest("SHA-256")
val String?.ifNotEmpty: String?
  get() = takeUnless { it.isNullOrEmpty() }

fun String.append(str: String): String {
  return plus(str)
}

fun String.digest(algorithm: String): String {
  return toByteArray().digest(algorithm).toHex()
}

fun String.prepend(str: String): String {
  return str + this
}
