// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {
    public static Object AdIsReadyStatus;
    public static class AdIsReadyStatus {
    }
}
