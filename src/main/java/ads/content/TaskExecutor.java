package ads.content;

public interface TaskExecutor {
    /**
     * Returns false when the runnable could not be accepted.
     */
    boolean execute(Runnable runnable);
}
