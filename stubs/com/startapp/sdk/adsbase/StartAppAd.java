// Stand-in for the Start.io ad SDK's full-screen ad (an ad service, not rebuilt here).
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

public class StartAppAd implements Ad {
    public enum AdMode { AUTOMATIC, FULLPAGE, OFFERWALL, OVERLAY, REWARDED_VIDEO }

    // The ad on screen, which the user may click or close.
    public static StartAppAd onScreen;

    public final Context context;
    public AdMode mode;
    public AdPreferences preferences;
    public VideoListener videoListener;
    public AdDisplayListener displayListener;
    public boolean ready;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void loadAd(AdMode mode, AdPreferences preferences, AdEventListener listener) {
        this.mode = mode;
        this.preferences = preferences;
        StartAppSDK.answer(() -> {
            ready = true;
            listener.onReceiveAd(this);
        }, () -> listener.onFailedToReceiveAd(this));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(AdDisplayListener listener) {
        ready = false;
        displayListener = listener;
        onScreen = this;
        listener.adDisplayed(this);
    }

    public void click() {
        displayListener.adClicked(this);
    }

    // A video ad closed by the user has played to its end.
    public void close() {
        onScreen = null;
        if (videoListener != null) videoListener.onVideoCompleted();
        displayListener.adHidden(this);
    }
}
