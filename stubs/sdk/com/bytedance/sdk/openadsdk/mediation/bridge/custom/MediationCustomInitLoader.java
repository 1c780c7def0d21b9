// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

public abstract class MediationCustomInitLoader {
    public void initializeADN(android.content.Context p0, com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig p1, java.util.Map<String,Object> p2) { }
    public String getNetworkSdkVersion() { return null; }
    public void callInitSuccess() { }
}
