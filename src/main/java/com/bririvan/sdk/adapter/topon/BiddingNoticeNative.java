/*
 * Relays the mediation SDK's bid outcome for a self-rendered native ad to the wrapped DMNativeAd.
 * A win reports the cost price and a loss reports the winning price, both in RMB cents as declared
 * by getNoticePriceCurrency.
 */
package com.bririvan.sdk.adapter.topon;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;
import com.bririvan.sdk.util.Logger;

import java.util.Map;

/**
 * desc   : 竞价结果回调 自渲染
 */
public class BiddingNoticeNative implements ATBiddingNotice {

    /**
     * May be null, in which case each callback only logs.
     */
    public DMNativeAd nativeAd;

    public BiddingNoticeNative(DMNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> map) {
        Logger.info("TopOn信息流自渲染->收到竞价成功通知,价格 : " + costPrice);
        if (null != nativeAd) {
            // The cast truncates toward zero, so a cost price of 150.9 cents is reported as 150.
            nativeAd.biddingSuccess((long) costPrice);
        }
    }

    @Override
    public void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> map) {
        Logger.info("TopOn信息流自渲染->收到竞价失败通知,价格 : " + winPrice);
        if (nativeAd != null) {
            // Every loss is reported with the same fixed reason code, whatever lossCode holds.
            nativeAd.biddingFailed((long) winPrice, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
        }
    }

    @Override
    public void notifyBidDisplay(boolean isWinner, double displayPrice) {

    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB_CENT;
    }
}
