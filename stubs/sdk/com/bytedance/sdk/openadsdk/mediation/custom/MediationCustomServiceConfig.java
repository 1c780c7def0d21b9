// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
    /**
     * Always null here, not the slot's configured id.
     */
    public String getADNNetworkSlotId() { return null; }
}
