package com.zenvovel.ads

/**
 * The outcome of initializing the SDK from a config response.
 */
internal class InitResult<T>(
    val isSuccess: Boolean,
    val errorInfo: ErrorInfo?,
    val result: T
) {

    class ErrorInfo(val message: String?)

}
