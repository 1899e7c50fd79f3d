package ads.internal;

public abstract class BannerTagHolder {
    /**
     * Holds BannerActivity's simple name, assigned once during static class initialization.
     */
    public static final String bannerTag;

    static {
        String simpleName = BannerActivity.class.getSimpleName();
        bannerTag = simpleName;
    }

    public static final String getBannerTag() {
        return bannerTag;
    }
}
