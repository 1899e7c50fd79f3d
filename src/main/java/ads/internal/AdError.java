/*
 * Error type handed to AdEventListener.dispatchError; it declares no members.
 */
package ads.internal;

public class AdError {
}
