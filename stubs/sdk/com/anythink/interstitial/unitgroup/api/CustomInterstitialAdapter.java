// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.interstitial.unitgroup.api;

/**
 * Base for custom interstitial adapters, where every method returns null or false or does nothing,
 * so isAdReady is always false unless overridden.
 */
public abstract class CustomInterstitialAdapter extends com.anythink.core.api.ATBaseAdAdapter {
    protected CustomInterstitialEventListener mImpressListener;

    public void loadCustomNetworkAd(android.content.Context p0, java.util.Map<String,Object> p1, java.util.Map<String,Object> p2) { }
    public boolean startBiddingRequest(android.content.Context p0, java.util.Map<String,Object> p1, java.util.Map<String,Object> p2, com.anythink.core.api.ATBiddingListener p3) { return false; }
    public void show(android.app.Activity p0) { }
    public boolean isAdReady() { return false; }
    public void destory() { }
    public String getNetworkName() { return null; }
    public String getNetworkPlacementId() { return null; }
    public String getNetworkSDKVersion() { return null; }
    public boolean setUserDataConsent(android.content.Context p0, boolean p1, boolean p2) { return false; }
}
