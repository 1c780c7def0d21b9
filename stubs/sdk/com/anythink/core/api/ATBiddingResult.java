// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

public class ATBiddingResult {
    public static ATBiddingResult fail(String p0) { return new ATBiddingResult(); }
    public Object currency;
    public String getPrice() { return null; }
    public String getSortPrice() { return null; }
    /**
     * Keeps only the currency here; the price is dropped.
     */
    public static ATBiddingResult success(double p0, String p1, Object p2, Object p3) { ATBiddingResult r = new ATBiddingResult(); r.currency = p3; return r; }
}
