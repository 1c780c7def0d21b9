// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
// What the custom-network loaders share: their bidding type and the load result they report. The
// mediation's own listeners, which the show, click and close reports reach, are not stood in.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.Map;

public abstract class MediationCustomBaseLoader {
    /** 1: client bidding, 0: a plain waterfall slot. */
    protected int biddingType;
    protected boolean loaded;
    protected double bidPrice;
    protected int failCode;
    protected String failMessage;

    public int getBiddingType() {
        return biddingType;
    }

    /**
     * Load results stay in these fields only; no mediation callback hears of them.
     */
    public void callLoadSuccess() {
        loaded = true;
    }

    public void callLoadSuccess(double price) {
        bidPrice = price;
        loaded = true;
    }

    public void callLoadFail(int code, String message) {
        loaded = false;
        failCode = code;
        failMessage = message;
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return loaded ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void onDestroy() {
        loaded = false;
    }
}
