/*
 * Exposes PlayerActivity's simple class name as a static string, computed once in the static
 * initializer.
 */
package ads.internal;

public abstract class ToggleTagHolder {
    public static final String toggleTag;

    static {
        String simpleName = PlayerActivity.class.getSimpleName();
        toggleTag = simpleName;
    }

    public static final String getToggleTag() {
        return toggleTag;
    }
}
