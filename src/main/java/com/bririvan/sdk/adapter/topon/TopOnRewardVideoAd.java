/*
 * Connects a reward-video template ad to TopOn's custom reward-video adapter through client-side
 * bidding. startBiddingRequest reads the placement id and extras, initializes the SDK, and loads a
 * template ad. When rendering succeeds, it keeps the ad in templateAd and reports its price as a
 * bid. Loading outside bidding only logs, so an ad can come only from the bidding path. show()
 * forwards the template ad's playback callbacks to mImpressionListener. The shared templateAd is
 * read by show and isAdReady, and is cleared on close, completion, skip or destory.
 */
package com.bririvan.sdk.adapter.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.bririvan.sdk.adapter.DMSdkManager;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.util.Logger;
import com.bririvan.sdk.util.ViewUtils;

import java.util.Map;

public class TopOnRewardVideoAd extends CustomRewardVideoAdapter {

    /**
     * Set from serverExtra "dm_code_id" on each bidding request. Until then it is null, which
     * getNetworkPlacementId returns as "".
     */
    public String codeId;
    /**
     * requestId, thirdUserId and extraData keep their current values (empty on a fresh instance)
     * when localExtra lacks their key. They are passed to DMAdConfig unchanged.
     */
    public String requestId = "";
    public String thirdUserId = "";
    public String extraData = "";
    /**
     * Stays 30 unless serverExtra carries "dm_reward_time".
     */
    public int rewardTime = 30;
    /**
     * Assigned only in onRenderSuccess. It is set back to null by close, completion, skip and
     * destory, so isAdReady is false after any of these.
     */
    public DMTemplateAd templateAd;

    /**
     * Every path returns true. The outcome goes only through biddingListener: at once when the id
     * is missing or an exception is thrown, otherwise later from the load callbacks.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        try {
            Logger.info("TopOn激励视频->发起bidding竞价请求,serverExtra =" + (serverExtra == null ? "" : serverExtra.toString()) + " ,\nlocalExtra = " + (localExtra != null ? localExtra.toString() : ""));
            // With no placement id, the bid fails before the SDK is initialized or codeId is
            // touched.
            if (serverExtra == null || !serverExtra.containsKey("dm_code_id")) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("广告位Id获取失败"), null);
                }
                return true;
            }
            codeId = (String) serverExtra.get("dm_code_id");
            if (serverExtra.containsKey("dm_reward_time")) {
                // The value must be a String holding an integer; for example, "15" gives
                // rewardTime 15. A non-String value throws ClassCastException and a non-numeric
                // one throws NumberFormatException. Both are caught below and reported as a failed
                // bid.
                rewardTime = Integer.valueOf((String) serverExtra.get("dm_reward_time"));
            }
            if (localExtra != null && !localExtra.isEmpty()) {
                if (localExtra.containsKey("dm_request_id")) {
                    requestId = (String) localExtra.get("dm_request_id");
                }
                if (localExtra.containsKey("dm_third_user_id")) {
                    thirdUserId = (String) localExtra.get("dm_third_user_id");
                }
                if (localExtra.containsKey("dm_extra_data")) {
                    extraData = (String) localExtra.get("dm_extra_data");
                }
            }
            Logger.info("TopOn激励视频->codeId: " + codeId + " , rewardTime: " + rewardTime + " ,userId: " + thirdUserId);
            // Runs before the load so the SDK is set up with both maps first.
            DMSdkManager.getInstance().initSdk(context, serverExtra, localExtra);
            DMAdConfig adConfig = new DMAdConfig()
                    .setRequestId(requestId)
                    .setCodeId(codeId)
                    .setThirdUserId(thirdUserId)
                    .setExtraData(extraData)
                    .setRewardTime(rewardTime);
            DMAdSdk.getInstance().loadRewardVideoAdTemplate(context, adConfig, new DMRewardAdListener() {

                // Nothing is reported on load; the bid waits for onRenderSuccess or a failure
                // callback.
                @Override
                public void onLoadSuccess(DMTemplateAd dmTemplateAd) {
                }

                @Override
                public void onRenderSuccess(DMTemplateAd dmTemplateAd) {
                    TopOnRewardVideoAd.this.templateAd = dmTemplateAd;
                    if (biddingListener != null) {
                        // The price is passed through as RMB cents, so a bid price of 150 is
                        // reported as 1.50 yuan.
                        long ecpm = dmTemplateAd.getBidPrice();
                        String token = ViewUtils.createToken();
                        // The notice template receives the ad and a log prefix to go with the
                        // successful bid result.
                        BiddingNoticeTemplate noticeTemplate = new BiddingNoticeTemplate(dmTemplateAd, "TopOn激励视频->");
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, token, noticeTemplate, ATAdConst.CURRENCY.RMB_CENT), null);
                    }
                }

                // Only the message reaches TopOn; the numeric code is dropped.
                @Override
                public void onLoadFail(final int code, final String msg) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                    }
                }

                @Override
                public void onRenderFail(int code, String msg) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                    }
                }
            });
        } catch (final Throwable e) {
            // Any Throwable from parsing, SDK init or starting the load ends as a single failed
            // bid.
            Logger.error("TopOn激励视频->竞价广告请求异常 : " + e);
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("广告请求异常"), null);
            }
        }

        return true;
    }

    /**
     * Only logs, so no ad is loaded on this path.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        Logger.info("TopOn激励视频->发起正常广告请求");
    }

    @Override
    public void show(Activity activity) {
        // If the ad is missing or not ready, nothing is shown and no impression callback fires.
        if (templateAd != null && templateAd.isReady()) {
            // The listener is attached just before showing so callbacks reach the current
            // mImpressionListener.
            templateAd.setRewardAdListener(new DMTemplateAd.RewardAdListener() {
                @Override
                public void onAdShow() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayStart();
                    }
                }

                @Override
                public void onAdClick() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayClicked();
                    }
                }

                @Override
                public void onAdClose() {
                    // Clearing here means a later destory no longer calls destroy() on this ad.
                    templateAd = null;
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onVideoError() {
                    // A playback error reports failure but leaves templateAd set.
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayFailed("-1", "播放失败");
                    }
                }

                @Override
                public void onVideoComplete() {
                    // Completion clears the ad too, so a close that follows still reports closed
                    // with templateAd already null.
                    templateAd = null;
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayEnd();
                    }
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, Bundle extraInfo) {
                    // An invalid reward reports nothing, and extraInfo is ignored.
                    if (isRewardValid && mImpressionListener != null) {
                        mImpressionListener.onReward();
                    }
                }

                @Override
                public void onSkipVideo() {
                    // A skip is reported to TopOn as a close.
                    templateAd = null;
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdClosed();
                    }
                }
            });
            templateAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public boolean isAdReady() {
        return templateAd != null && templateAd.isReady();
    }

    @Override
    public String getNetworkPlacementId() {
        // A null or empty codeId is returned as "".
        String placementId = TextUtils.isEmpty(codeId) ? "" : codeId;
        Logger.info("TopOn激励视频->getNetworkPlacementId() -> codeId = " + placementId);
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return DMAdSdk.config().getSdkVersion();
    }

    @Override
    public String getNetworkName() {
        return "Domob";
    }

    @Override
    public void destory() {
        // Destroys at most once, since the field is nulled right after.
        if (this.templateAd != null) {
            this.templateAd.destroy();
            templateAd = null;
        }
    }
}
