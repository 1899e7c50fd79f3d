// Stand-in for the Start.io ad SDK's request preferences (an ad service, not rebuilt here).
package com.startapp.sdk.adsbase.model;

import com.startapp.sdk.adsbase.SDKAdPreferences;

public class AdPreferences {
    public String adTag;
    public String age;
    public SDKAdPreferences.Gender gender;
    public Double minCpm;
    public boolean videoMuted;

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(SDKAdPreferences.Gender gender) {
        this.gender = gender;
    }

    public void setMinCpm(Double minCpm) {
        this.minCpm = minCpm;
    }

    public void muteVideo() {
        videoMuted = true;
    }
}
