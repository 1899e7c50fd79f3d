// Stand-in for the Yandex ad SDK's app-open ad (an ad service, not rebuilt here).
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;

public class AppOpenAd {
    // The ad on screen, which the user may click or close.
    public static AppOpenAd onScreen;

    public final AdRequestConfiguration configuration;
    public AppOpenAdEventListener listener;
    public boolean shown;

    AppOpenAd(AdRequestConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setAdEventListener(AppOpenAdEventListener l) {
        listener = l;
    }

    // An ad shows once.
    public void show(Activity activity) {
        if (listener == null) return;
        if (shown) {
            listener.onAdFailedToShow(new AdError("Ad was already shown"));
            return;
        }
        shown = true;
        onScreen = this;
        listener.onAdShown();
        listener.onAdImpression(null);
    }

    public void close() {
        onScreen = null;
        if (listener != null) listener.onAdDismissed();
    }
}
