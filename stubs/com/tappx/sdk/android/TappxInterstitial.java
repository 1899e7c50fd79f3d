// Stand-in for the Tappx ad SDK's interstitial (an ad service, not rebuilt here).
package com.tappx.sdk.android;

import android.content.Context;

public class TappxInterstitial extends TappxFullscreenAd {
    // The ad on screen, which the user may click or close.
    public static TappxInterstitial onScreen;

    public TappxInterstitialListener listener;

    public TappxInterstitial(Context context, String appKey) {
        super(context, appKey);
    }

    public void setListener(TappxInterstitialListener l) {
        listener = l;
    }

    void loaded() {
        listener.onInterstitialLoaded(this);
    }

    void failed(TappxAdError error) {
        listener.onInterstitialLoadFailed(this, error);
    }

    void shown() {
        onScreen = this;
        listener.onInterstitialShown(this);
    }

    public void close() {
        onScreen = null;
        listener.onInterstitialDismissed(this);
    }
}
