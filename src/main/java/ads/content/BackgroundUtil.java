package ads.content;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class BackgroundUtil {
    /**
     * A null drawable clears the background.
     */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
