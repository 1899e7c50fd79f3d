package placement;

import android.content.Context;

import c5.q_2;

import com.tapjoy.TJPlacement;

public final class PlacementFactory {
    /**
     * Makes a named placement; {@code internal} marks the SDK's own ones, which nothing here reads.
     */
    public static TJPlacement create(Context context, String name, boolean internal, q_2 listener) {
        return new TJPlacement(context, name, listener);
    }
}
