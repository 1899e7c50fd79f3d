package ads.content;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Bitmaps shown by a page layout, recycled when the layout leaves the window.
 */
public final class Recycler {
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public static void release(Recycler recycler) {
        for (Bitmap bitmap : recycler.bitmaps) {
            bitmap.recycle();
        }
        recycler.bitmaps.clear();
    }
}
