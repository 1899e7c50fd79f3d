// Stand-in for the Tapjoy ad SDK's video listener (an ad service, not rebuilt here).
package c5;

import com.tapjoy.TJPlacement;

public interface s_2 {
    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String error);

    void onVideoComplete(TJPlacement placement);
}
