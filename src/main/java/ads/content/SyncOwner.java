package ads.content;

/**
 * The owner a SyncHolder belongs to.
 */
public interface SyncOwner {
}
