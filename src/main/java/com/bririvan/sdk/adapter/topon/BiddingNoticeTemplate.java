/*
 * Performs the same bid-outcome relay as the native variant, but for a DMTemplateAd. A
 * caller-supplied tag is prefixed to each log line so that several template formats can share the
 * class.
 */
package com.bririvan.sdk.adapter.topon;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.util.Logger;

import java.util.Map;

/**
 * desc   : 竞价结果回调 模板广告
 */
public class BiddingNoticeTemplate implements ATBiddingNotice {

    public DMTemplateAd templateAd;

    /**
     * Log prefix such as "TopOn-Banner->". It is concatenated as is, so it must carry its own
     * separator.
     */
    public String tag;

    public BiddingNoticeTemplate(DMTemplateAd templateAd, String tag) {
        this.templateAd = templateAd;
        this.tag = tag;
    }

    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> map) {
        Logger.info(tag + "收到竞价成功通知,价格 : " + costPrice);
        if (null != templateAd) {
            // The cost price is truncated to whole cents before it reaches the ad.
            templateAd.biddingSuccess((long) costPrice);
        }
    }

    @Override
    public void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> map) {
        Logger.info(tag + "收到竞价失败通知,价格 : " + winPrice);
        if (templateAd != null) {
            // Reports the winner's price with a fixed reason and does not use lossCode.
            templateAd.biddingFailed((long) winPrice, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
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
