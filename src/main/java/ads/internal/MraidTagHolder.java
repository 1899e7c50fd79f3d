package ads.internal;

public abstract class MraidTagHolder {
    /**
     * Holds MraidActivity's simple name, assigned once during static class initialization.
     */
    public static final String mraidTag;

    static {
        String simpleName = MraidActivity.class.getSimpleName();
        mraidTag = simpleName;
    }

    public static final String getMraidTag() {
        return mraidTag;
    }
}
