// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

public interface ATBiddingNotice {
    void notifyBidWin(double p0, double p1, java.util.Map<String,Object> p2);
    void notifyBidLoss(String p0, double p1, java.util.Map<String,Object> p2);
    void notifyBidDisplay(boolean p0, double p1);
    com.anythink.core.api.ATAdConst.CURRENCY getNoticePriceCurrency();
}
