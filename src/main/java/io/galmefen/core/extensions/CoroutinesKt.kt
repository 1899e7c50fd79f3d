/*
 * Builds a CoroutineExceptionHandler from a lambda, registered under the CoroutineExceptionHandler
 * key so that adding it to a coroutine context sends uncaught exceptions to block.
 */
package io.galmefen.core.extensions

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

fun CoroutineErrorHandler(block: (Throwable) -> Unit): CoroutineExceptionHandler = object : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The coroutine context argument is dropped; only the exception reaches block.
        block.invoke(exception)
    }
}
