// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.interstitial.api;

public class ATInterstitialAutoAd {
    public static void init(android.content.Context p0, String[] p1, com.anythink.interstitial.api.ATInterstitialAutoLoadListener p2) { }
    public static void addPlacementId(String... p0) { }
    /**
     * Always false here, and every call in this class is empty.
     */
    public static boolean isAdReady(String p0) { return false; }
    public static void show(android.app.Activity p0, String p1, String p2, com.anythink.interstitial.api.ATInterstitialAutoEventListener p3) { }
}
