package ads.content;

/**
 * Holds a shared instance.
 */
public final class Instance {

    /**
     * A plain static field with no volatile or locking. It is null until assigned.
     */
    public static Instance instance;
}
