// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.banner.unitgroup.api;

/**
 * Base for custom banner adapters, where every method is a default that returns null or false or
 * does nothing.
 */
public abstract class CustomBannerAdapter extends com.anythink.core.api.ATBaseAdAdapter {
    protected CustomBannerEventListener mImpressionEventListener;

    public android.view.View getBannerView() { return null; }
    public boolean startBiddingRequest(android.content.Context p0, java.util.Map<String,Object> p1, java.util.Map<String,Object> p2, com.anythink.core.api.ATBiddingListener p3) { return false; }
    public String getNetworkPlacementId() { return null; }
    public String getNetworkSDKVersion() { return null; }
    public String getNetworkName() { return null; }
    public void destory() { }
    public void loadCustomNetworkAd(android.content.Context p0, java.util.Map<String,Object> p1, java.util.Map<String,Object> p2) { }
    public boolean setUserDataConsent(android.content.Context p0, boolean p1, boolean p2) { return false; }
}
