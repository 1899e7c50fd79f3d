// Stand-in for the Yandex ad SDK's initialization listener (an ad service, not rebuilt here).
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
