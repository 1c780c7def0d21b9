// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

public abstract class MediationCustomRewardVideoLoader {
    public void load(android.content.Context p0, com.bytedance.sdk.openadsdk.AdSlot p1, com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig p2) { }
    public void showAd(android.app.Activity p0) { }
    public com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus isReadyCondition() { return null; }
    public void receiveBidResult(boolean p0, double p1, int p2, java.util.Map<String,Object> p3) { }
    public void onDestroy() { }
}
