package placement;

import android.content.Context;

import c5.q_2;

import com.tapjoy.TJPlacement;

public final class PlacementFactory {
    /**
     * Makes a placement for the SDK's own use; the ad service alone tells internal ones apart.
     */
    public static TJPlacement create(Context context, String name, boolean internal, q_2 listener) {
        return new TJPlacement(context, name, listener);
    }
}
