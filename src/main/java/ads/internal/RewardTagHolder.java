package ads.internal;

public abstract class RewardTagHolder {
    /**
     * Holds RewardActivity's simple name, assigned once during static class initialization.
     */
    public static final String rewardTag;

    static {
        String simpleName = RewardActivity.class.getSimpleName();
        rewardTag = simpleName;
    }

    public static final String getRewardTag() {
        return rewardTag;
    }
}
