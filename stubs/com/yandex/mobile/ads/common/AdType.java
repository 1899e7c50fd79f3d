// Stand-in for the Yandex ad SDK's ad format (an ad service, not rebuilt here).
package com.yandex.mobile.ads.common;

public enum AdType {
    UNKNOWN
}
