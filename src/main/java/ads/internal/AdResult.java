/*
 * Result type that declares no fields or methods of its own.
 */
package ads.internal;

public class AdResult {
}
