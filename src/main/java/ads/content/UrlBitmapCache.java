/*
 * Caches bitmaps by URL in a BoundedCache using two levels of locking. The cache lock guards only
 * the entry map, and each CacheEntry's own lock guards its bitmap, so setting or reading one URL's
 * bitmap does not hold up others.
 */
package ads.content;

import android.graphics.Bitmap;

import java.net.URL;
import java.util.Iterator;

public final class UrlBitmapCache implements BitmapCache {
    public final BoundedCache cache;

    public UrlBitmapCache(BoundedCache cache) {
        this.cache = cache;
    }

    @Override
    public final void put(URL key, Bitmap value) {
        CacheEntry entry;
        synchronized (this.cache) {
            BoundedCache boundedCache = this.cache;
            entry = (CacheEntry) boundedCache.entries.get(key);
            if (entry == null) {
                entry = new CacheEntry(key);
                boundedCache.entries.put(key, entry);
                // evict the oldest entries beyond the capacity
                int excess = boundedCache.entries.size() - boundedCache.maxSize;
                if (excess > 0) {
                    Iterator iterator = boundedCache.entries.entrySet().iterator();
                    while (excess > 0 && iterator.hasNext()) {
                        excess--;
                        iterator.next();
                        iterator.remove();
                    }
                }
            }
        }
        // An existing entry for the URL is reused, so a repeat put only replaces its bitmap.
        synchronized (entry) {
            entry.bitmap = value;
        }
    }

    @Override
    public final Object get(URL key) {
        CacheEntry entry;
        synchronized (this.cache) {
            entry = (CacheEntry) this.cache.entries.get(key);
        }
        // A null result covers both a missing URL and an entry whose bitmap is not yet set.
        if (entry == null) {
            return null;
        }
        synchronized (entry) {
            if (entry.bitmap != null) {
                Bitmap bitmap = entry.bitmap;
                return bitmap;
            }
            return null;
        }
    }
}
