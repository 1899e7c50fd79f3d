// Stand-in for the Tappx ad SDK's rewarded video (an ad service, not rebuilt here).
package com.tappx.sdk.android;

import android.content.Context;

public class TappxRewardedVideo {
    // The ad on screen, which the user may click or close.
    public static TappxRewardedVideo onScreen;

    public final Context context;
    public final String appKey;
    public boolean autoShow = true;
    public TappxRewardedVideoListener listener;
    public boolean ready;
    public boolean destroyed;

    public TappxRewardedVideo(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public void setAutoShowWhenReady(boolean enabled) {
        autoShow = enabled;
    }

    public void setListener(TappxRewardedVideoListener l) {
        listener = l;
    }

    public void loadAd() {
        Tappx.answer(() -> {
            ready = true;
            listener.onRewardedVideoLoaded(this);
            if (autoShow) show();
        }, error -> listener.onRewardedVideoLoadFailed(this, error));
    }

    // Only a loaded video plays, once.
    public void show() {
        if (!ready || destroyed) return;
        ready = false;
        onScreen = this;
        listener.onRewardedVideoStart(this);
    }

    public void click() {
        listener.onRewardedVideoClicked(this);
    }

    // A video closed by the user has played to its end.
    public void close() {
        onScreen = null;
        listener.onRewardedVideoCompleted(this);
        listener.onRewardedVideoClosed(this);
    }

    public void destroy() {
        destroyed = true;
    }
}
