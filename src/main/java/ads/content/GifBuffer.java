package ads.content;

import android.graphics.Bitmap;

/**
 * The bitmap a GifDecoder draws its frames into. One bitmap is kept and reused for every frame of
 * the same size.
 */
public final class GifBuffer {
    public Bitmap bitmap;

    public final Bitmap obtain(int width, int height) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }
}
