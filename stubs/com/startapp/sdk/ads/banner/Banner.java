// Stand-in for the Start.io ad SDK's banner view (an ad service, not rebuilt here).
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.model.AdPreferences;

public class Banner extends View {
    public final AdPreferences preferences;
    public final BannerListener listener;
    public int adWidth;
    public int adHeight;

    public Banner(Context context, AdPreferences preferences, BannerListener listener) {
        super(context);
        this.preferences = preferences;
        this.listener = listener;
    }

    // A received banner is on screen at once, which counts as its impression.
    public void loadAd(int width, int height) {
        adWidth = width;
        adHeight = height;
        StartAppSDK.answer(() -> {
            listener.onReceiveAd(this);
            listener.onImpression(this);
        }, () -> listener.onFailedToReceiveAd(this));
    }
}
