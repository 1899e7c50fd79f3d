package ads.internal;

public abstract class PlayerTagHolder {
    /**
     * Holds PlayerActivity's simple name, assigned once during static class initialization.
     */
    public static final String playerTag;

    static {
        String simpleName = PlayerActivity.class.getSimpleName();
        playerTag = simpleName;
    }

    public static final String getPlayerTag() {
        return playerTag;
    }
}
