/*
 * Loads a banner template ad from DMAdSdk for the mediation SDK and reports each outcome through
 * the loader's call* methods. load checks the slot id, reads the accepted view size, request id
 * and dislike flag from the AdSlot, builds a DMAdConfig and starts an asynchronous request. On
 * success the ad is kept in templateAd, show, click, render and dislike listeners are attached,
 * and rendering starts. Load success is reported only when rendering succeeds, with the ad's bid
 * price under client bidding. getAdView and isReadyCondition expose the ad once it is ready,
 * receiveBidResult passes the auction result on to it, and onDestroy releases it.
 */
package com.bririvan.sdk.adapter.gromore;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.util.Logger;
import com.bririvan.sdk.util.ViewUtils;

import java.util.Map;

public class GMBannerAd extends MediationCustomBannerLoader {
    public String codeId;//广告位ID
    /**
     * Replaced by the AdSlot's media extra whenever an AdSlot is supplied.
     */
    public String requestId = "";//请求ID
    public DMTemplateAd templateAd;
    /**
     * Stays false unless the AdSlot ext is the literal "true" or "false".
     */
    public boolean closeDislikeDialog = false;//是否关闭不喜欢弹框
    /**
     * Width and height stay 0 when load receives no AdSlot.
     */
    public float expressViewWidth = 0;//模版广告宽
    public float expressViewHeight = 0;// 模版广告高

    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {
        // Any Throwable raised while building the config or starting the request is reported as
        // load failure -2 rather than thrown back to the mediation SDK.
        try {
            Logger.info("GroMore-Banner->发起bidding竞价请求,config =" + (mediationCustomServiceConfig == null ? "" : mediationCustomServiceConfig.toString()) + " ,\nadSlot = " + (adSlot == null ? "" : adSlot.toString()));
            // A missing config or an empty slot id fails with -1 and returns before any field is
            // written.
            if (mediationCustomServiceConfig == null || TextUtils.isEmpty(mediationCustomServiceConfig.getADNNetworkSlotId())) {
                callLoadFail(-1, "广告位Id获取失败");
                return;
            }

            codeId = mediationCustomServiceConfig.getADNNetworkSlotId();

            if (adSlot != null) {
                this.expressViewWidth = adSlot.getExpressViewAcceptedWidth();
                this.expressViewHeight = adSlot.getExpressViewAcceptedHeight();
                requestId = adSlot.getMediaExtra();
                String ext = adSlot.getExt();
                if (!TextUtils.isEmpty(ext)) {
                    // Matching ignores case, so "TRUE" sets true; any other text, such as "1" or
                    // "yes", leaves the flag as it was.
                    if (ext.equalsIgnoreCase("true") || ext.equalsIgnoreCase("false")) {
                        closeDislikeDialog = Boolean.valueOf(ext);
                    }
                }
            }

            Logger.info("GroMore-Banner->codeId = " + codeId);
            DMAdConfig adConfig = new DMAdConfig()
                    .setRequestId(requestId)
                    .setCodeId(codeId)
                    .setCloseDislikeDialog(closeDislikeDialog)
                    .setTemplateViewSize(expressViewWidth, expressViewHeight);
            DMAdSdk.getInstance().loadBannerAdTemplate(context, adConfig, new DMLoadTemplateAdListener() {
                @Override
                public void onSuccess(DMTemplateAd dmAd) {
                    // Stored before the listeners are attached, so render and dislike callbacks,
                    // getAdView, receiveBidResult and onDestroy can all reach the ad.
                    templateAd = dmAd;
                    dmAd.setTemplateAdListener(new DMTemplateAd.AdListener() {
                        @Override
                        public void onAdShow() {
                            callBannerAdShow();
                        }

                        @Override
                        public void onAdClick() {
                            callBannerAdClick();
                        }

                        @Override
                        public void onRenderSuccess() {
                            Logger.info("GroMore-Banner->广告渲染成功");
                            // Success is reported here rather than in onSuccess, so the mediation
                            // SDK sees the ad as loaded only after it has rendered.
                            if (isClientBidding()) {
                                callLoadSuccess(templateAd.getBidPrice());
                            } else {
                                callLoadSuccess();
                            }
                        }

                        @Override
                        public void onRenderFail(int errorCode, String msg) {
                            Logger.error("GroMore-Banner->广告渲染失败");
                            // A render failure ends the load, and the ad's own error code and
                            // message are passed on.
                            callLoadFail(errorCode, msg);
                        }
                    });
                    dmAd.setDislikeAdListener(new DMTemplateAd.DislikeAdListener() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onItemClick(int position, String option) {
                            // Choosing a dislike option detaches the template view from its parent
                            // and reports the banner as closed. Nothing is reported if the view is
                            // null.
                            if (templateAd != null) {
                                View expressAdView = templateAd.getTemplateView();
                                if (expressAdView != null) {
                                    ViewUtils.removeFromParent(expressAdView);
                                    callBannerAdClosed();
                                }
                            }
                        }

                        @Override
                        public void onClose() {
                        }
                    });
                    // Rendering starts only after both listeners are set, so the render result
                    // that drives callLoadSuccess or callLoadFail reaches them.
                    dmAd.startRender();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callLoadFail(errorCode, msg);
                }
            });
        } catch (Throwable th) {
            Logger.error("GroMore-Banner->广告请求异常 : " + th);
            callLoadFail(-2, "广告请求异常");
        }
    }


    @Override
    public View getAdView() {
        // Returns null before rendering finishes, when the ad is not ready, or after onDestroy.
        if (templateAd != null && templateAd.isReady()) {
            return templateAd.getTemplateView();
        }
        return null;
    }

    /**
     * 调用这个方法是为了返回adView是否ready了
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (templateAd != null && templateAd.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        // Falls back to the superclass status whenever the ad is missing or not ready.
        return super.isReadyCondition();
    }

    /**
     * 竞价结果
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, @Nullable Map<String, Object> auctionInfo) {
        super.receiveBidResult(win, winnerPrice, loseReason, auctionInfo);
        // Lose reasons 1 and 2 are logged with text labels, and any other value is logged as its
        // number.
        Logger.info("GroMore-Banner->竞价是否成功 : " + win + " ,获胜价格 : " + winnerPrice + " ,失败原因 : " + (loseReason == 1 ? "价格较低" : loseReason == 2 ? "广告返回超时" : loseReason));
        // winnerPrice is only logged. On a win the ad is told of its own bid price; on a loss it
        // gets its own price and BUY_THROUGH_OTHER_CHANNEL, whatever loseReason is.
        if (templateAd != null) {
            long biddingPrice = templateAd.getBidPrice();
            if (win) {
                templateAd.biddingSuccess(biddingPrice);
            } else {
                templateAd.biddingFailed(biddingPrice, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }
        }
    }

    /**
     * 判断是否客户端竞价：getBiddingType()==1，走客户端竞价
     */
    public boolean isClientBidding() {
        // Any other bidding type, such as 0, is treated as non-client bidding, and the success
        // callback then carries no price.
        return getBiddingType() == 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field turns later getAdView, isReadyCondition and receiveBidResult calls
        // into no-ops.
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }



}
