package ads.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

/**
 * A two-state image button. The image it is given holds both states side by side: the left half
 * is shown unchecked and the right half checked.
 */
public final class ToggleImageView extends ImageView {
    public boolean checked;
    public Bitmap uncheckedImage;
    public Bitmap checkedImage;
    public Bitmap currentImage;
    public final Rect bounds = new Rect();

    public ToggleImageView(Context context) {
        super(context);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        int half = bitmap.getWidth() / 2;
        this.uncheckedImage = Bitmap.createBitmap(bitmap, 0, 0, half, bitmap.getHeight());
        this.checkedImage = Bitmap.createBitmap(bitmap, half, 0, half, bitmap.getHeight());
        this.currentImage = this.checked ? this.checkedImage : this.uncheckedImage;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.currentImage != null) {
            this.bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            canvas.drawBitmap(this.currentImage, null, this.bounds, null);
        }
    }
}
