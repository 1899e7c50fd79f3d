/*
 * Thread-safe one-shot flag: set() succeeds only for the caller that flips it from false to true,
 * and reset() lets it be set again.
 */
package io.galmefen.core.atomic

import androidx.annotation.Keep

import java.util.concurrent.atomic.AtomicBoolean

@Keep
class AtomicFlag {

    private val state = AtomicBoolean(false)

    val isSet get() = state.get()

    /**
     * Sets the flag and throws IllegalArgumentException if it was already set.
     */
    fun require() = kotlin.require(set()) { "Flag is already set" }

    fun reset() = state.set(false)

    fun set() = state.compareAndSet(false, true)

}
