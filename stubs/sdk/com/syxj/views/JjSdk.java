// Stand-in for the syxj ad SDK (no served artifact): only the members the app calls.
package com.syxj.views;

public class JjSdk {
    public static void init(android.content.Context p0, String p1) { }
    public static void requestIncentiveAd(String p0, Object p1) { }
}
