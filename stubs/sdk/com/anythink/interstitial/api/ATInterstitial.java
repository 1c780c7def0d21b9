// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.interstitial.api;

public class ATInterstitial {
    public ATInterstitial(android.content.Context p0, String p1) { }
    public Object checkAdStatus() { return null; }
    public void setAdListener(Object p0) { }
    public void load() { }
    public void show(android.app.Activity p0) { }
    public boolean isAdReady() { return false; }
    public ATInterstitial(android.app.Activity p0, String p1) { }
}
