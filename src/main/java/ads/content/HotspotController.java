/*
 * Bundles a content session, an activity and a Listener that receives a content string and a
 * payload string through onHotspotClick.
 */
package ads.content;

import android.app.Activity;

public final class HotspotController {
    public final ContentSession session;
    public final Activity activity;
    public final Listener listener;

    public HotspotController(ContentSession session, Activity activity, Listener listener) {
        this.session = session;
        this.activity = activity;
        this.listener = listener;
    }

    public interface Listener {
        void onHotspotClick(String content, String payload);
    }
}
