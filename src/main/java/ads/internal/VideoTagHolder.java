package ads.internal;

public abstract class VideoTagHolder {
    /**
     * Holds VideoActivity's simple name, assigned once during static class initialization.
     */
    public static final String videoTag;

    static {
        String simpleName = VideoActivity.class.getSimpleName();
        videoTag = simpleName;
    }

    public static final String getVideoTag() {
        return videoTag;
    }
}
