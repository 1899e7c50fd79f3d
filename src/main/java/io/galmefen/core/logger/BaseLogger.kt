/*
 * Logging API with v, d, i, w and e levels over one abstract sink. Each plain-string overload
 * wraps its message in a lambda and delegates to the lazy overload. The lazy overload calls the
 * abstract println with the matching android.util.Log priority, so subclasses implement only that
 * method and decide when the message gets built.
 */
package io.galmefen.core.logger

import android.util.Log
import androidx.annotation.Keep

@Keep
abstract class BaseLogger {

  @JvmOverloads
  fun v(t: Throwable? = null, lazyMessage: () -> String) = println(Log.VERBOSE, t, lazyMessage)

  @JvmOverloads
  fun v(message: String, t: Throwable? = null) = v(t) { message }
  /** Log debug message.  */
  @JvmOverloads
  fun d(t: Throwable? = null, lazyMessage: () -> String) = println(Log.DEBUG, t, lazyMessage)

  @JvmOverloads
  fun d(message: String, t: Throwable? = null) = d(t) { message }
  /** Log information message.  */
  @JvmOverloads
  fun i(t: Throwable? = null, lazyMessage: () -> String) = println(Log.INFO, t, lazyMessage)

  @JvmOverloads
  fun i(message: String, t: Throwable? = null) = i(t) { message }
  /** Log warning message.  */
  @JvmOverloads
  fun w(t: Throwable? = null, lazyMessage: () -> String) = println(Log.WARN, t, lazyMessage)

  @JvmOverloads
  fun w(message: String, t: Throwable? = null) = w(t) { message }
  /** Log error message.  */
  @JvmOverloads
  fun e(t: Throwable? = null, lazyMessage: () -> String) = println(Log.ERROR, t, lazyMessage)

  @JvmOverloads
  fun e(message: String, t: Throwable? = null) = e(t) { message }

  /** Write log with chosen priority.  */
  @JvmOverloads
  fun println(priority: Int, message: String, t: Throwable? = null) =
    println(priority, t) { message }

  /** Write log with chosen priority.  */
  abstract fun println(priority: Int, t: Throwable?, lazyMessage: () -> String)
}
