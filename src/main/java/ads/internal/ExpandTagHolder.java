/*
 * Exposes the simple name of ExpandActivity as a static string, set once in the static
 * initializer.
 */
package ads.internal;

public abstract class ExpandTagHolder {
    public static final String expandTag;

    static {
        String simpleName = ExpandActivity.class.getSimpleName();
        expandTag = simpleName;
    }

    public static final String getExpandTag() {
        return expandTag;
    }
}
