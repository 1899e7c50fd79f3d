/*
 * Caches ServiceActivity's simple class name in a static constant, set once at class loading.
 */
package ads.internal;

public abstract class ServiceTagHolder {
    public static final String serviceTag;

    static {
        String simpleName = ServiceActivity.class.getSimpleName();
        serviceTag = simpleName;
    }

    public static final String getServiceTag() {
        return serviceTag;
    }
}
