// Stand-in for the Tappx ad SDK's banner view (an ad service, not rebuilt here).
package com.tappx.sdk.android;

import android.content.Context;
import android.view.View;

/**
 * Loads answer later on the main thread, failing with Tappx.failNextLoad's error when one is set.
 */
public class TappxBanner extends View {
    public enum AdSize { SMART_BANNER, BANNER_320x50, BANNER_728x90, BANNER_300x250 }

    public final String appKey;
    public AdSize adSize;
    public boolean autoRefresh = true;
    public TappxBannerListener listener;
    public boolean destroyed;

    public TappxBanner(Context context, String appKey) {
        super(context);
        this.appKey = appKey;
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setEnableAutoRefresh(boolean enabled) {
        autoRefresh = enabled;
    }

    public void setListener(TappxBannerListener l) {
        listener = l;
    }

    public void loadAd() {
        Tappx.answer(() -> listener.onBannerLoaded(this), error -> listener.onBannerLoadFailed(this, error));
    }

    public void destroy() {
        destroyed = true;
    }
}
