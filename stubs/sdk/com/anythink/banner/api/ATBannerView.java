// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.banner.api;

public class ATBannerView {
    public ATBannerView(android.content.Context p0) { }
    public void setPlacementId(String p0) { }
    public void setLayoutParams(Object p0) { }
    public Object checkAdStatus() { return null; }
    public void setBannerAdListener(Object p0) { }
    public void loadAd() { }
    public void destroy() { }
    public ATBannerView(android.content.Context p0, android.util.AttributeSet p1) { }
    public ATBannerView(android.content.Context p0, android.util.AttributeSet p1, int p2) { }
}
