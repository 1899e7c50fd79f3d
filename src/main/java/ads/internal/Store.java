/*
 * Store type that declares no members of its own.
 */
package ads.internal;

public class Store {
}
