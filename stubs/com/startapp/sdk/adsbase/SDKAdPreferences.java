// Stand-in for the Start.io ad SDK's user preferences (an ad service, not rebuilt here).
package com.startapp.sdk.adsbase;

public class SDKAdPreferences {
    public enum Gender { MALE, FEMALE }
}
