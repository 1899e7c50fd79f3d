package io.galmefen.core.extensions

import java.util.concurrent.atomic.AtomicInteger

/**
 * Atomically applies [updateFunction] to the current value and returns the updated value.
 */
fun AtomicInteger.compatUpdateAndGet(updateFunction: (Int) -> Int): Int {
    // updateFunction may run several times under contention, so keep it free of side effects.
    while (true) {
        val current = get()
        val next = updateFunction(current)
        if (compareAndSet(current, next)) return next
    }
}
