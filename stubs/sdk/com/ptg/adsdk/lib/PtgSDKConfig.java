// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib;

public class PtgSDKConfig {
    public static String getSdkVersionName() { return null; }
    public static class Builder {
    }
}
