// Stand-in for the Huawei HMS ads SDK (no served artifact): only the members the app calls.
package com.huawei.hms.ads.splash;

public class SplashAd {
    public SplashAd(android.content.Context p0) { }
    public void setAudioFocusType(int p0) { }
    public void setSplashListener(Object p0) { }
    public void loadAd(Object p0) { }
    public void showAd(boolean p0) { }
}
