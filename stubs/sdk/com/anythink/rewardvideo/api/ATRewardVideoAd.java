// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.rewardvideo.api;

public class ATRewardVideoAd {
    public ATRewardVideoAd(android.content.Context p0, String p1) { }
    public void setAdListener(Object p0) { }
    public void load() { }
    public void show(android.app.Activity p0) { }
}
