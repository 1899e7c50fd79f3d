/*
 * Placement request for the fixed "AppLaunch" placement; the data argument is ignored in every
 * method.
 */
package ads.content;

import android.content.Context;

import com.tapjoy.TJPlacement;

public final class AppLaunchPlacement extends AbstractPlacementRequest
{
    @Override
    public TJPlacement createPlacement(final Context context, final c5.q_2 callback, final Object data) {
        return placement.PlacementFactory.create(context, "AppLaunch", true, callback);
    }
    
    @Override
    public String getPlacementName(final Object data) {
        return "AppLaunch";
    }
    
    @Override
    public boolean isBlocked() {
        // Blocked only when the base class blocks it and no PlacementSuppressor is active; an
        // active suppressor lifts the block.
        return super.isBlocked() && (PlacementSuppressor.instance == null || !PlacementSuppressor.instance.isActive());
    }
}
