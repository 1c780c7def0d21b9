// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

public class ATBiddingResult {
    public static void fail(String p0) { }
    public Object currency;
    public String getPrice() { return null; }
    public String getSortPrice() { return null; }
    public static void success(int p0, String p1, Object p2, Object p3) { }
    public static void success(double p0, String p1, Object p2, Object p3) { }
}
