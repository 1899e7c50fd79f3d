// Stand-in for the Yandex ad SDK's show error (an ad service, not rebuilt here).
package com.yandex.mobile.ads.common;

public class AdError {
    public final String description;

    public AdError(String description) {
        this.description = description;
    }
}
