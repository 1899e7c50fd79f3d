// Stand-in for the Start.io ad SDK's video listener (an ad service, not rebuilt here).
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
