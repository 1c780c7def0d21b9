/*
 * Stateless static helpers shared by third-party channel ad code. One adjusts a price by a
 * cost-control factor. Four forward bidding win, bidding loss, show and click events to
 * ChannelAdReporter with a ChannelAdTracker and a log tag. The last returns a millisecond
 * timestamp.
 */
package com.bririvan.sdk.platform.base;

import android.content.Context;

import com.bririvan.sdk.platform.bean.ChannelAdTracker;
import com.bririvan.sdk.report.ChannelAdReporter;
import com.bririvan.sdk.tools.ViewUtils;

/**
 * 对三方渠道公告提供统一处理
 */
public abstract class ChannelBaseAd {

    /**
     * 比价术、折扣等
     *
     * @param price
     * @param costControl
     * @return
     */
    public static long getPrice(long price, float costControl) {
        // Adjustment happens only when both inputs are positive; a price of 0, or a costControl of
        // 0 or below, returns the price untouched, so a zero price stays 0.
        if (price > 0 && costControl > 0) {
            return ViewUtils.calculatePrice(price, costControl);
        }
        return price;
    }

    /**
     * 竞胜上报
     *
     * @param adTracker
     */
    public static void platformAdBiddingSuccessReport(Context context, ChannelAdTracker adTracker, String logTag) {
        // Pure delegation; these wrappers add no checks of their own before reporting.
        ChannelAdReporter.reportBiddingSuccess(context, adTracker, logTag);
    }

    /**
     * 竞败上报
     *
     * @param context
     * @param adTracker
     * @param logTag
     */
    public static void platformAdBiddingFailedReport(Context context, ChannelAdTracker adTracker, String logTag) {
        ChannelAdReporter.reportBiddingFailed(context, adTracker, logTag);
    }

    /**
     * 渠道广告展现上报
     *
     * @param context
     * @param adTracker
     * @param logTag
     */
    public static void platformAdShowReport(Context context, ChannelAdTracker adTracker, String logTag) {
        ChannelAdReporter.reportShow(context, adTracker, logTag);
    }


    /**
     * 渠道广告点击上报
     *
     * @param context
     * @param adTracker
     * @param logTag
     */
    public static void platformAdClickReport(Context context, ChannelAdTracker adTracker, String logTag) {
        ChannelAdReporter.reportClick(context, adTracker, logTag);
    }

    /**
     * 获取时间戳，毫秒数
     *
     * @return
     */
    public static long getTime() {
        // Wall-clock time, which can jump if the device clock is changed.
        return System.currentTimeMillis();
    }
}
