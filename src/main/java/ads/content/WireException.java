/*
 * Unchecked exception that carries only a message.
 */
package ads.content;

public final class WireException extends RuntimeException {
  public WireException(String message) {
    super(message);
  }
}
