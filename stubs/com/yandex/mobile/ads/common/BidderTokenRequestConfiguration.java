// Stand-in for the Yandex ad SDK's bidder token request (an ad service, not rebuilt here).
package com.yandex.mobile.ads.common;

public class BidderTokenRequestConfiguration {
    public final AdType adType;

    BidderTokenRequestConfiguration(AdType adType) {
        this.adType = adType;
    }

    public static class Builder {
        final AdType adType;

        public Builder(AdType adType) {
            this.adType = adType;
        }

        public BidderTokenRequestConfiguration build() {
            return new BidderTokenRequestConfiguration(adType);
        }
    }
}
