/*
 * Throws ClassCastException for any non-null argument, while null passes silently.
 */
package ads.internal;

public abstract class NullCheckHelper {

    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
