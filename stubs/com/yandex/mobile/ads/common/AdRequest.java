// Stand-in for the Yandex ad SDK's banner request (an ad service, not rebuilt here).
package com.yandex.mobile.ads.common;

public class AdRequest {
    public final String biddingData;

    AdRequest(String biddingData) {
        this.biddingData = biddingData;
    }

    public static class Builder {
        String biddingData;

        public Builder setBiddingData(String data) {
            biddingData = data;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(biddingData);
        }
    }
}
