package ads.content;

import android.graphics.Bitmap;

import java.net.URL;

public final class CacheEntry {
    public final URL key;
    public Bitmap bitmap;

    public CacheEntry(URL key) {
        this.key = key;
    }
}
