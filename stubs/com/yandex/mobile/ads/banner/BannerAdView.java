// Stand-in for the Yandex ad SDK's banner view (an ad service, not rebuilt here).
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.MobileAds;

public class BannerAdView extends View {
    public BannerAdSize adSize;
    public String adUnitId;
    public BannerAdEventListener listener;
    public AdRequest request;
    public boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(BannerAdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setBannerAdEventListener(BannerAdEventListener l) {
        listener = l;
    }

    // A loaded banner is on screen at once, which counts as its impression.
    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        MobileAds.answer(() -> {
            listener.onAdLoaded();
            listener.onImpression(null);
        }, error -> listener.onAdFailedToLoad(error));
    }

    public void destroy() {
        destroyed = true;
    }
}
