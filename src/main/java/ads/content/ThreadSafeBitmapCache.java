package ads.content;

/**
 * Marks a cache that is safe to share between threads as it is.
 */
public interface ThreadSafeBitmapCache extends BitmapCache {
}
