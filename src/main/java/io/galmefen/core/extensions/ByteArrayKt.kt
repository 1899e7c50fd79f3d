/*
 * Hashing helpers: digest throws for an unknown algorithm name, and toHex writes two lowercase
 * digits per byte.
 */
package io.galmefen.core.extensions

import java.security.MessageDigest

fun ByteArray.digest(algorithm: String): ByteArray = MessageDigest.getInstance(algorithm).digest(this)

/**
 * %02x treats bytes as unsigned, so the byte -1 becomes "ff".
 */
fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
