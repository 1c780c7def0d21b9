// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
// What the custom-network ad adapters share: their bidding type and the load result they report.
// The mediation's own listeners, which the show, click and close reports reach, are not stood in.
package com.windmill.sdk.custom;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.BidPrice;

import java.util.Map;

public abstract class WMCustomAdBaseAdapter {
    /** 1: client bidding, 0: a plain waterfall slot. */
    protected int biddingType;
    protected boolean loaded;
    protected BidPrice bidPrice;
    protected WMAdapterError loadError;

    public int getBiddingType() {
        return biddingType;
    }

    public void callLoadSuccess() {
        loaded = true;
    }

    public void callLoadBiddingSuccess(BidPrice price) {
        bidPrice = price;
    }

    public void callLoadFail(WMAdapterError error) {
        loaded = false;
        loadError = error;
    }

    public abstract boolean isReady();

    public void notifyBiddingResult(boolean win, String price, Map<String, Object> extra) {
    }

    public abstract void destroyAd();
}
