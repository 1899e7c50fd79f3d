// Stand-in for the Start.io ad SDK's ad type (an ad service, not rebuilt here).
package com.startapp.sdk.adsbase;

public interface Ad {
}
