/*
 * Wraps the reward video template ad from DMAdSdk as a custom reward video loader for the
 * mediation SDK. load builds a DMAdConfig from the slot ID and the AdSlot's request ID, user ID
 * and ext, plus a fixed reward time. It reports load success as soon as the ad loads, and reports
 * a video-cached event once rendering succeeds. showAd attaches a reward listener on the UI thread
 * and then shows the ad, forwarding show, click, error, reward, close, complete and skip events to
 * the mediation callbacks. Close, complete and skip each clear templateAd, so readiness, bid
 * results and destroy act only on an ad that has not finished playing.
 */
package com.bririvan.sdk.adapter.gromore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频
 */
public class GMRewardVideoAd extends MediationCustomRewardVideoLoader {

    /**
     * Set in onLoadSuccess. It is cleared when the video closes, completes or is skipped, and in
     * onDestroy.
     */
    public DMTemplateAd templateAd;
    public String codeId;
    /**
     * userId, extraData and requestId default to empty strings and are replaced only when an
     * AdSlot is supplied.
     */
    public String userId = "";
    public String extraData = "";
    public String requestId = "";
    /**
     * Passed unchanged to DMAdConfig.setRewardTime on every load; nothing shown here changes it.
     */
    public int rewardTime = 30;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        try {
            Logger.info("GroMore激励视频->发起bidding竞价请求,config =" + (config == null ? "" : config.toString()) + " ,\nadSlot = " + (adSlot == null ? "" : adSlot.toString()));

            // A missing config or an empty slot ID fails with -1 before any request is sent.
            if (config == null || TextUtils.isEmpty(config.getADNNetworkSlotId())) {
                callLoadFail(-1, "广告位Id获取失败");
                return;
            }
            codeId = config.getADNNetworkSlotId();
            if (adSlot != null) {
                requestId = adSlot.getMediaExtra();
                userId = adSlot.getUserID();
                // The AdSlot ext is passed through as extra data as-is, with no parsing.
                extraData = adSlot.getExt();
            }

            Logger.info("GroMore激励视频->codeId: " + codeId + " , rewardTime: " + rewardTime + " ,userId: " + userId);
            DMAdConfig adConfig = new DMAdConfig().setRequestId(requestId).setCodeId(codeId).setThirdUserId(userId).setExtraData(extraData).setRewardTime(rewardTime);
            DMAdSdk.getInstance().loadRewardVideoAdTemplate(context, adConfig, new DMRewardAdListener() {
                @Override
                public void onLoadSuccess(DMTemplateAd _templateAd) {
                    templateAd = _templateAd;

                    // Success is reported at load time, before rendering. In client bidding it
                    // carries the ad's bid price.
                    if (isClientBidding()) {
                        callLoadSuccess(getTemplateAd().getBidPrice());
                    } else {
                        callLoadSuccess();
                    }
                }

                @Override
                public void onRenderSuccess(DMTemplateAd _templateAd) {
                    // Render success is reported as the video-cached event rather than as a second
                    // load success.
                    callAdVideoCache();
                }

                @Override
                public void onLoadFail(int code, String msg) {
                    callLoadFail(code, msg);
                }

                @Override
                public void onRenderFail(int code, String msg) {
                    // A render failure reaches the mediation layer as a load failure, with the
                    // same code and message.
                    callLoadFail(code, msg);
                }
            });
        } catch (Throwable e) {
            // Any throwable raised while building or sending the request becomes a load failure
            // with code -2.
            Logger.error("GroMore激励视频->广告请求异常 : " + e);
            callLoadFail(-2, "广告请求异常");
        }
    }


    @Override
    public void showAd(final Activity activity) {
        // When the activity check fails or no ready ad is held, showAd does nothing and logs
        // nothing.
        if (OpenUtils.checkActivity(activity) && templateAd != null && templateAd.isReady()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reward listener is attached inside the UI-thread task, just before
                    // showRewardVideoAd, so that show's events reach these callbacks.
                    getTemplateAd().setRewardAdListener(new DMTemplateAd.RewardAdListener() {

                        @Override
                        public void onAdShow() {
                            callRewardVideoAdShow();
                        }

                        @Override
                        public void onAdClick() {
                            callRewardVideoAdClick();
                        }

                        @Override
                        public void onAdClose() {
                            // The ad is cleared before the mediation callback, so isReadyCondition
                            // falls back to the base status and a repeated showAd is ignored.
                            setTemplateAd(null);
                            callRewardVideoAdClosed();
                        }

                        @Override
                        public void onVideoError() {
                            callRewardVideoError();
                        }

                        @Override
                        public void onVideoComplete() {
                            setTemplateAd(null);
                            callRewardVideoComplete();
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, Bundle extras) {
                            // The reward item carries only the validity flag from the SDK. Its
                            // amount is always 0, its name is null, and the Bundle extras are
                            // exposed as custom data.
                            callRewardVideoRewardVerify(new MediationRewardItem() {
                                @Override
                                public boolean rewardVerify() {
                                    return isRewardValid;
                                }

                                @Override
                                public float getAmount() {
                                    return 0;
                                }

                                @Override
                                public String getRewardName() {
                                    return null;
                                }

                                @Override
                                public Map<String, Object> getCustomData() {
                                    // Each Bundle key is copied into a new HashMap on every call;
                                    // for example, extras holding two keys yield a two-entry map.
                                    // Null extras give null custom data.
                                    if (extras != null) {
                                        Map<String, Object> customData = new HashMap<>();
                                        for (String key : extras.keySet()) {
                                            customData.put(key, extras.get(key));
                                        }
                                        return customData;
                                    }
                                    return null;
                                }
                            });
                        }

                        @Override
                        public void onSkipVideo() {
                            // Skipping also clears the ad before the skip is reported.
                            setTemplateAd(null);
                            callRewardVideoSkippedVideo();
                        }
                    });
                    getTemplateAd().showRewardVideoAd(activity);
                }
            });
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Ready only while a held ad reports ready; otherwise the base class decides.
        if (templateAd != null && templateAd.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return super.isReadyCondition();
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, @Nullable Map<String, Object> adn2AdmMap) {
        super.receiveBidResult(win, winnerPrice, loseReason, adn2AdmMap);
        Logger.info("GroMore激励视频->竞价是否成功 : " + win + " ,获胜价格 : " + winnerPrice + " ,失败原因 : " + (loseReason == 1 ? "价格较低" : (loseReason == 2 ? "广告返回超时" : loseReason)));

        // The ad's own bid price is reported back, and every loss uses BUY_THROUGH_OTHER_CHANNEL.
        // Once the ad has been cleared by close, complete or skip, the bid result is only logged.
        if (templateAd != null) {
            long bidPrice = templateAd.getBidPrice();
            if (win) {
                templateAd.biddingSuccess(bidPrice);
            } else {
                templateAd.biddingFailed(bidPrice, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }
        }
    }

    public boolean isClientBidding() {
        // A bidding type of 1 makes onLoadSuccess pass the bid price.
        return getBiddingType() == 1;
    }

    private DMTemplateAd getTemplateAd() {
        return templateAd;
    }

    /**
     * Returns the value it was given; the callers in showAd pass null to release the ad.
     */
    private DMTemplateAd setTemplateAd(DMTemplateAd templateAd) {
        this.templateAd = templateAd;
        return templateAd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }
}
