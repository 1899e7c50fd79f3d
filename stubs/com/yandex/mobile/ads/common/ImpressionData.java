// Stand-in for the Yandex ad SDK's impression data (an ad service, not rebuilt here).
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
