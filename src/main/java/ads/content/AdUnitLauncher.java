/*
 * Starts TJAdUnitActivity for a hotspot's content. The content is not put in the intent; it goes
 * through a cache, and the intent carries only the key for the activity to look it up.
 */
package ads.content;

import android.app.Activity;
import android.content.Intent;

import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.c_2;

public final class AdUnitLauncher
{
    public final c_2 connector;
    public final String placementName;
    
    public AdUnitLauncher(final c_2 connector, final String placementName) {
        this.connector = connector;
        this.placementName = placementName;
    }
    
    public final void launch(final Activity activity, final String content, final String contentData) {
        // A null contentData takes a single call on d; otherwise the content and its data are set
        // by two separate calls.
        if (contentData == null) {
            this.connector.d.z(content);
        }
        else {
            this.connector.d.o(content);
            this.connector.d.s(contentData);
        }
        this.connector.d.r(true);
        this.connector.d.p(this.placementName);
        // The cache key is the value from d.g(), and the same value is sent as the
        // "placement_name" extra.
        placement.PlacementCache.getInstance().put(this.connector.d.g(), this.connector.d);
        final Intent intent = new Intent(this.connector.b, TJAdUnitActivity.class);
        intent.putExtra("placement_name", this.connector.d.g());
        // NEW_TASK lets the activity start even if the Activity passed in is not in the foreground
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
