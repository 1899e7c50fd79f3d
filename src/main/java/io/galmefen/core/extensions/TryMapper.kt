/*
 * Maps each element, dropping those whose block throws as well as those whose result is null.
 */
package io.galmefen.core.extensions

inline fun <T, R> Collection<T>.mapTry(block: (T) -> R): List<R> {
  return mapNotNull { runCatching { block(it) }.getOrNull() }
}

inline fun <T, R> Sequence<T>.mapTry(crossinline block: (T) -> R): Sequence<R> {
  return mapNotNull { runCatching { block(it) }.getOrNull() }
}
