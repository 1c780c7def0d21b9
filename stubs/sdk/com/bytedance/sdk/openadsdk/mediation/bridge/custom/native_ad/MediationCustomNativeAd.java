// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

public abstract class MediationCustomNativeAd {
    public void render() { }
    public android.view.View getExpressView() { return null; }
    public com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus isReadyCondition() { return null; }
    public boolean hasDislike() { return false; }
    public void onDestroy() { }
}
