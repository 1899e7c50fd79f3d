/*
 * Caches InterstitialActivity's simple class name in a static constant computed once when the
 * class loads.
 */
package ads.internal;

public abstract class InterstitialTagHolder {
    public static final String interstitialTag;

    static {
        String simpleName = InterstitialActivity.class.getSimpleName();
        interstitialTag = simpleName;
    }

    public static final String getInterstitialTag() {
        return interstitialTag;
    }
}
