package ads.content;

import java.util.LinkedHashMap;

/**
 * The memory cache's map of URL to CacheEntry, in insertion order, and the number of entries it
 * may keep. Callers lock on it while they use the map.
 */
public class BoundedCache {
    public final LinkedHashMap entries = new LinkedHashMap();
    public final int maxSize = 20;
}
