// Stand-in for the Tappx ad SDK's ad error (an ad service, not rebuilt here).
package com.tappx.sdk.android;

public enum TappxAdError {
    DEVELOPER_ERROR,
    NETWORK_ERROR,
    NO_FILL,
    SERVER_ERROR
}
