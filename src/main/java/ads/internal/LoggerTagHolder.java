/*
 * Holds BannerActivity's simple class name in a static constant, set at class loading and read
 * through a getter.
 */
package ads.internal;

public abstract class LoggerTagHolder {
    public static final String loggerTag;

    static {
        String simpleName = BannerActivity.class.getSimpleName();
        loggerTag = simpleName;
    }

    public static final String getLoggerTag() {
        return loggerTag;
    }
}
