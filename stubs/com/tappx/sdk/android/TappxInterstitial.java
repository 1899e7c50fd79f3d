// Stand-in for the Tappx ad SDK's interstitial (an ad service, not rebuilt here).
package com.tappx.sdk.android;

import android.content.Context;

public class TappxInterstitial {
    // The ad on screen, which the user may click or close.
    public static TappxInterstitial onScreen;

    public final Context context;
    public final String appKey;
    public boolean autoShow = true;
    public TappxInterstitialListener listener;
    public boolean ready;
    public boolean destroyed;

    public TappxInterstitial(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public void setAutoShowWhenReady(boolean enabled) {
        autoShow = enabled;
    }

    public void setListener(TappxInterstitialListener l) {
        listener = l;
    }

    public void loadAd() {
        Tappx.answer(() -> {
            ready = true;
            listener.onInterstitialLoaded(this);
            if (autoShow) show();
        }, error -> listener.onInterstitialLoadFailed(this, error));
    }

    // Only a loaded ad shows, once.
    public void show() {
        if (!ready || destroyed) return;
        ready = false;
        onScreen = this;
        listener.onInterstitialShown(this);
    }

    public void click() {
        listener.onInterstitialClicked(this);
    }

    public void close() {
        onScreen = null;
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        destroyed = true;
    }
}
