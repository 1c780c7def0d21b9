// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.custom.adapter;

public class BeiZiATNativeExpressAd {
    public void notifyAdImpression() { }
    public void notifyAdDislikeClick() { }
    public void notifyAdClicked() { }
    public BeiZiATNativeExpressAd(com.beizi.fusion.NativeAd p0, android.view.View p1) { }
    public void onAdClose() { }
    public void destroy() { }
}
