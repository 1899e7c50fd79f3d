// Stand-in for the Yandex ad SDK's full-screen request (an ad service, not rebuilt here).
package com.yandex.mobile.ads.common;

/**
 * Holds only the ad unit id and bidding data a Builder collects.
 */
public class AdRequestConfiguration {
    public final String adUnitId;
    public final String biddingData;

    AdRequestConfiguration(String adUnitId, String biddingData) {
        this.adUnitId = adUnitId;
        this.biddingData = biddingData;
    }

    public static class Builder {
        final String adUnitId;
        String biddingData;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setBiddingData(String data) {
            biddingData = data;
            return this;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(adUnitId, biddingData);
        }
    }
}
