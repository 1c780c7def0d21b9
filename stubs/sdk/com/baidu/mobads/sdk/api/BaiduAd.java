// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
// Common base of the stand-in's ads: slot, price level, bidding notices.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

import adfill.AdFill;

public abstract class BaiduAd {
    final String placeId;

    BaiduAd(String placeId) {
        this.placeId = placeId;
    }

    boolean filled() {
        return AdFill.has(placeId);
    }

    /**
     * This price is fixed here, and the bidding notices below never reach a server or the
     * listener.
     */
    public String getECPMLevel() {
        return "100";
    }

    public void setAppSid(String appSid) {
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }
}
