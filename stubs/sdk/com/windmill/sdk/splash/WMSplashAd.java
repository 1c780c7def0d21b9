// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.splash;

public class WMSplashAd {
    public String getWMSplashAdAdapter() { return null; }
    public int getBestEcpm() { return 0; }
    public String getPrivateCrid() { return null; }
    public String getListExt() { return null; }
    public WMSplashAd(android.app.Activity p0, com.windmill.sdk.splash.WMSplashAdRequest p1, Object p2) { }
    public void loadAdOnly() { }
    public void showAd(android.view.ViewGroup p0) { }
}
