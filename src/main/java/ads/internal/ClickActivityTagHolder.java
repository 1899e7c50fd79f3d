/*
 * Caches the simple name of ClickActivity in a static constant, set once at class loading, for use
 * as a tag.
 */
package ads.internal;

public abstract class ClickActivityTagHolder {
    public static final String clickActivityTag;

    static {
        String simpleName = ClickActivity.class.getSimpleName();
        clickActivityTag = simpleName;
    }

    public static final String getClickActivityTag() {
        return clickActivityTag;
    }
}
