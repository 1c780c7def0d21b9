// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.splash;

public class HXSplashAd {
    public int getECPM() { return 0; }
    public void loadAd() { }
    public void sendWinNotice(java.util.Map<String,Object> p0) { }
    public void sendLossNotice(java.util.Map<String,Object> p0) { }
    public void destroy() { }
    public void showAd(android.view.ViewGroup p0) { }
}
