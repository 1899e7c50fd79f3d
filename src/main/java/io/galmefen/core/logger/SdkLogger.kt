/*
 * Logger that tags each message with a fixed prefix and forwards it to NSLog.
 */
package io.galmefen.core.logger

import androidx.annotation.Keep
import io.galmefen.core.NSLog

@Keep
internal class SdkLogger constructor(private val prefix: String) : BaseLogger() {

  /**
   * The prefix is added inside the lambda, so building the message stays deferred.
   */
  override fun println(priority: Int, t: Throwable?, lazyMessage: () -> String) {
    NSLog.println(priority, t) { "[$prefix] ${lazyMessage()}" }
  }
}
