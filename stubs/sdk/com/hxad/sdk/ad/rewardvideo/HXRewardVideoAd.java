// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.rewardvideo;

public class HXRewardVideoAd {
    public int getECPM() { return 0; }
    public void loadAd() { }
    public void destroy() { }
    public void showAd(android.app.Activity p0) { }
}
