// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationRewardItem {
    public boolean rewardVerify() { return false; }
    public float getAmount() { return 0; }
    public String getRewardName() { return null; }
    public java.util.Map<String,Object> getCustomData() { return null; }
}
