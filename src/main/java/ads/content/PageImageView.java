package ads.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * An ImageView that plays a GIF's frames. While visible it steps one frame per frame delay;
 * pendingStart shows one frame without playing on. Each frame lands in bitmap and frameUpdater
 * puts it on screen.
 */
public final class PageImageView extends ImageView implements Runnable {
    public Bitmap bitmap;
    public GifDecoder decoder;
    public boolean visible;
    public boolean pendingStart;
    public boolean needsReset;
    public boolean stepping;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ImageUpdateTask frameUpdater = new ImageUpdateTask(this);

    public PageImageView(Context context) {
        super(context);
    }

    public final void start() {
        if ((visible || pendingStart) && decoder != null && !stepping) {
            stepping = true;
            handler.post(this);
        }
    }

    /**
     * With needsReset, the decoder goes back to the first frame and bitmap holds it.
     */
    public final void stop() {
        visible = false;
        stepping = false;
        handler.removeCallbacks(this);
        if (needsReset && decoder != null) {
            decoder.frameIndex = -1;
            decoder.advance();
            bitmap = decoder.getNextFrame();
            needsReset = false;
        }
    }

    @Override
    public void run() {
        stepping = false;
        if (decoder == null || (!visible && !pendingStart)) {
            return;
        }
        decoder.advance();
        bitmap = decoder.getNextFrame();
        handler.post(frameUpdater);
        pendingStart = false;
        if (visible) {
            stepping = true;
            // A delay under 20 ms is played at 100 ms, as GIF viewers do.
            int delay = decoder.getDelay();
            handler.postDelayed(this, delay < 20 ? 100 : delay);
        }
    }
}
