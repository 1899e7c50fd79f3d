// Stand-in for what the Tappx ad SDK's interstitial and rewarded video share (an ad service, not rebuilt here).
package com.tappx.sdk.android;

import android.content.Context;

public abstract class TappxFullscreenAd {
    public final Context context;
    public final String appKey;
    public boolean autoShow = true;
    public boolean ready;
    public boolean destroyed;

    TappxFullscreenAd(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    abstract void loaded();

    abstract void failed(TappxAdError error);

    abstract void shown();

    public void setAutoShowWhenReady(boolean enabled) {
        autoShow = enabled;
    }

    public void loadAd() {
        Tappx.answer(() -> {
            ready = true;
            loaded();
            if (autoShow) show();
        }, this::failed);
    }

    // Only a loaded ad shows, once.
    public void show() {
        if (!ready || destroyed) return;
        ready = false;
        shown();
    }

    public void destroy() {
        destroyed = true;
    }
}
