package ads.content;

import android.graphics.Bitmap;

import java.net.URL;

public interface BitmapCache {
    void put(URL key, Bitmap value);

    Object get(URL key);
}
