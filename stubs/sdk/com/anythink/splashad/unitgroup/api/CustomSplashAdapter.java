// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.splashad.unitgroup.api;

public abstract class CustomSplashAdapter extends com.anythink.core.api.ATBaseAdAdapter {
    protected CustomSplashEventListener mImpressionListener;
    protected int mDismissType;

    /**
     * These bodies are empty or return false or null here; in the SDK each subclass implements
     * them itself.
     */
    public void destory() { }
    public String getNetworkName() { return null; }
    public String getNetworkPlacementId() { return null; }
    public String getNetworkSDKVersion() { return null; }
    public boolean isAdReady() { return false; }
    public void loadCustomNetworkAd(android.content.Context p0, java.util.Map<String,Object> p1, java.util.Map<String,Object> p2) { }
    public void show(android.app.Activity p0, android.view.ViewGroup p1) { }
    public boolean startBiddingRequest(android.content.Context p0, java.util.Map<String,Object> p1, java.util.Map<String,Object> p2, com.anythink.core.api.ATBiddingListener p3) { return false; }
    public boolean setUserDataConsent(android.content.Context p0, boolean p1, boolean p2) { return false; }
}
