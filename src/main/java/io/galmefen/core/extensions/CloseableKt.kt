/*
 * Closes the resource and returns true, or catches any Throwable and returns false.
 */
package io.galmefen.core.extensions

import java.io.Closeable

fun Closeable.closeQuietly() = runCatching(::close).isSuccess
