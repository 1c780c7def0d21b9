// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api;

public class SAAllianceAdSdk {
    public static void init(String p0, android.content.Context p1, com.alliance.ssp.ad.api.SAAllianceAdInitParams p2) { }
    public static String getYouTuiADNSDKVersion() { return null; }
    public static com.alliance.ssp.ad.api.SAAllianceAd getSAAllianceAdManager() { return new com.alliance.ssp.ad.api.SAAllianceAd(); }
}
