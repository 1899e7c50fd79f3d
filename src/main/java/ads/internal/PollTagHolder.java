/*
 * Holds RewardActivity's simple class name as a static constant, computed once at class loading.
 */
package ads.internal;

public abstract class PollTagHolder {
    public static final String pollTag;

    static {
        String simpleName = RewardActivity.class.getSimpleName();
        pollTag = simpleName;
    }

    public static final String getPollTag() {
        return pollTag;
    }
}
