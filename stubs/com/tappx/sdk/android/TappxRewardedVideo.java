// Stand-in for the Tappx ad SDK's rewarded video (an ad service, not rebuilt here).
package com.tappx.sdk.android;

import android.content.Context;

public class TappxRewardedVideo extends TappxFullscreenAd {
    // The ad on screen, which the user may click or close.
    public static TappxRewardedVideo onScreen;

    public TappxRewardedVideoListener listener;

    public TappxRewardedVideo(Context context, String appKey) {
        super(context, appKey);
    }

    public void setListener(TappxRewardedVideoListener l) {
        listener = l;
    }

    void loaded() {
        listener.onRewardedVideoLoaded(this);
    }

    void failed(TappxAdError error) {
        listener.onRewardedVideoLoadFailed(this, error);
    }

    void shown() {
        onScreen = this;
        listener.onRewardedVideoStart(this);
    }

    // A video closed by the user has played to its end.
    public void close() {
        onScreen = null;
        listener.onRewardedVideoCompleted(this);
        listener.onRewardedVideoClosed(this);
    }
}
