// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.model;

public class AdBidLossReason {
    /**
     * Values are dropped here.
     */
    public void setLossCode(String code) {
    }

    public void setWinAdnId(String adnId) {
    }

    public void setWinPrice(int price) {
    }
}
