package ads.content;

import android.graphics.Rect;

/**
 * A clickable region of the interstitial frame, in design units.
 */
public final class Hotspot {
    public Rect bounds;
    public String region;
    public String url;
    public String content;
    public Object contentData;
    public String payload;
    public boolean dismiss;
}
