/*
 * These run a block, swallow any Throwable it throws, and yield a default, null, or whether it
 * succeeded.
 */
package io.galmefen.core.extensions

inline fun <T> tryOrDefault(defaultValue: T, action: () -> T): T {
  return runCatching(action).getOrDefault(defaultValue)
}

inline fun <T> tryOrNull(action: () -> T): T? {
  return runCatching(action).getOrNull()
}

inline fun tryQuietly(action: () -> Unit): Boolean {
  return runCatching(action).isSuccess
}
