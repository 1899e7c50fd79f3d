package com.zenvovel.ads

/**
 * The outcome of initializing the SDK from a config response.
 */
internal class InitResult<T>(
    val isSuccess: Boolean,
    val errorInfo: ErrorInfo?,
    private val result: T
) {

    class ErrorInfo(val message: String?)

    fun map(): T = result

}
