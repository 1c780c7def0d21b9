// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.nativead.unitgroup.api;

public abstract class CustomNativeAdapter extends com.anythink.core.api.ATBaseAdAdapter {
    public void loadCustomNetworkAd(android.content.Context p0, java.util.Map<String,Object> p1, java.util.Map<String,Object> p2) { }
    public boolean startBiddingRequest(android.content.Context p0, java.util.Map<String,Object> p1, java.util.Map<String,Object> p2, com.anythink.core.api.ATBiddingListener p3) { return false; }
    public String getNetworkPlacementId() { return null; }
    public String getNetworkSDKVersion() { return null; }
    public void destory() { }
    public String getNetworkName() { return null; }
    public void notifyBidDisplay(boolean p0, double p1) { }
    public void notifyBidWin(double p0, double p1, java.util.Map<String,Object> p2) { }
    public void notifyBidLoss(String p0, double p1, java.util.Map<String,Object> p2) { }
    public com.anythink.core.api.ATAdConst.CURRENCY getNoticePriceCurrency() { return null; }
    public boolean setUserDataConsent(android.content.Context p0, boolean p1, boolean p2) { return false; }
}
