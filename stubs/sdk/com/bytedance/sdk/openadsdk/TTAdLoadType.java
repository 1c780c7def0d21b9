// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTAdLoadType {
    public static final int LOAD = 352;
    public static final int PRELOAD = 972;
}
