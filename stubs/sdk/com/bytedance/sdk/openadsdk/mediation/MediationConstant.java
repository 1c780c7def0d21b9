// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {
    public enum AdIsReadyStatus {
        AD_IS_READY, AD_IS_NOT_READY
    }
}
