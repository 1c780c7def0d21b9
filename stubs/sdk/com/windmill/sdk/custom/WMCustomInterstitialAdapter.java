// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.custom;

public abstract class WMCustomInterstitialAdapter {
    public void loadAd(android.app.Activity p0, java.util.Map<String,Object> p1, java.util.Map<String,Object> p2) { }
    public void showAd(android.app.Activity p0, java.util.HashMap<String,String> p1, java.util.Map<String,Object> p2) { }
    public boolean isReady() { return false; }
    public void notifyBiddingResult(boolean p0, String p1, java.util.Map<String,Object> p2) { }
    public void destroyAd() { }
}
