// Stand-in for the Yandex ad SDK's app-open loader (an ad service, not rebuilt here).
package com.yandex.mobile.ads.appopenad;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.MobileAds;

public class AppOpenAdLoader {
    public final Context context;
    public AppOpenAdLoadListener listener;
    public boolean cancelled;

    public AppOpenAdLoader(Context context) {
        this.context = context;
    }

    public void setAdLoadListener(AppOpenAdLoadListener l) {
        listener = l;
    }

    // A cancelled load reports nothing.
    public void loadAd(AdRequestConfiguration configuration) {
        MobileAds.answer(() -> {
            if (!cancelled) listener.onAdLoaded(new AppOpenAd(configuration));
        }, error -> {
            if (!cancelled) listener.onAdFailedToLoad(error);
        });
    }

    public void cancelLoading() {
        cancelled = true;
    }
}
