// Stand-in for the Tappx ad SDK's rewarded video listener (an ad service, not rebuilt here).
package com.tappx.sdk.android;

public interface TappxRewardedVideoListener {
    void onRewardedVideoLoaded(TappxRewardedVideo rewarded);

    void onRewardedVideoLoadFailed(TappxRewardedVideo rewarded, TappxAdError error);

    void onRewardedVideoStart(TappxRewardedVideo rewarded);

    void onRewardedVideoPlaybackFailed(TappxRewardedVideo rewarded);

    void onRewardedVideoClicked(TappxRewardedVideo rewarded);

    void onRewardedVideoCompleted(TappxRewardedVideo rewarded);

    void onRewardedVideoClosed(TappxRewardedVideo rewarded);
}
