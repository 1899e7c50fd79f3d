/*
 * Holds VideoActivity's simple class name in a static constant set at class loading.
 */
package ads.internal;

public abstract class ViewTagHolder {
    public static final String viewTag;

    static {
        String simpleName = VideoActivity.class.getSimpleName();
        viewTag = simpleName;
    }

    public static final String getViewTag() {
        return viewTag;
    }
}
