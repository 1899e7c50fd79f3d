// Stand-in for the Tapjoy ad SDK's placement listener (an ad service, not rebuilt here).
package c5;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJPlacement;

public interface q_2 {
    void onRequestSuccess(TJPlacement placement);

    void onRequestFailure(TJPlacement placement, k_2 error);

    void onContentReady(TJPlacement placement);

    void onContentShow(TJPlacement placement);

    void onContentDismiss(TJPlacement placement);

    void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String itemId);

    void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity);

    void onClick(TJPlacement placement);
}
