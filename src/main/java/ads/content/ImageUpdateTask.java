/*
 * Shows the view's current bitmap in it, skipping null or recycled bitmaps, since drawing a
 * recycled bitmap fails.
 */
package ads.content;

import android.graphics.Bitmap;

public final class ImageUpdateTask implements Runnable {
  public final PageImageView view;

  public ImageUpdateTask(PageImageView view) {
    super();
    this.view = view;
  }

  public void run() {
    Bitmap current = this.view.bitmap;
    if(current != null && !current.isRecycled()) {
      this.view.setImageBitmap(this.view.bitmap);
    }
  }
}
