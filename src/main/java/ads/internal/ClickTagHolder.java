/*
 * Exposes the simple name of MraidActivity as a static string, computed once in the static
 * initializer.
 */
package ads.internal;

public abstract class ClickTagHolder {
    public static final String clickTag;

    static {
        String simpleName = MraidActivity.class.getSimpleName();
        clickTag = simpleName;
    }

    public static final String getClickTag() {
        return clickTag;
    }
}
