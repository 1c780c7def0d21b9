/*
 * Wraps the interstitial template ad from DMAdSdk as a custom interstitial loader for the
 * mediation SDK. load reads the slot ID, request ID and a close-dialog flag from the mediation
 * config and AdSlot, then requests an ad. On success it stores the ad, attaches an interaction
 * listener and starts rendering. Load success is reported only when rendering succeeds. showAd,
 * isReadyCondition, receiveBidResult and onDestroy all act on the stored templateAd, so they have
 * an ad to work with only after a load has reached onSuccess.
 */
package com.bririvan.sdk.adapter.gromore;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.log.Logger;

import java.util.Map;

/**
 * 插屏
 */
public class GMInteractionAd extends MediationCustomInterstitialLoader {

    /**
     * Set in the load onSuccess callback and cleared in onDestroy; null means no ad is held.
     */
    public DMTemplateAd templateAd;
    public String codeId;
    public String requestId = "";
    /**
     * Stays false unless the AdSlot ext value parses as a boolean.
     */
    public boolean clickCloseDialog = false;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        try {
            Logger.info("GroMore插屏->发起bidding竞价请求,config =" + (config == null ? "" : config.toString()) + " ,\nadSlot = " + (adSlot == null ? "" : adSlot.toString()));
            // A missing config or an empty slot ID fails the load with -1 before DMAdSdk is
            // called.
            if (config == null || TextUtils.isEmpty(config.getADNNetworkSlotId())) {
                callLoadFail(-1, "广告位Id获取失败");
                return;
            }
            codeId = config.getADNNetworkSlotId();
            if (adSlot != null) {
                requestId = adSlot.getMediaExtra();
                String ext = adSlot.getExt();
                // Only "true" or "false", in any case, are accepted; for example "TRUE" sets the
                // flag to true, while "yes" or an empty ext leaves it at false.
                if (!TextUtils.isEmpty(ext) && (ext.equalsIgnoreCase("true") || ext.equalsIgnoreCase("false"))) {
                    clickCloseDialog = Boolean.valueOf(ext);
                }
            }
            Logger.info("GroMore插屏->codeId = " + codeId);
            DMAdConfig adConfig = new DMAdConfig().setRequestId(requestId).setCodeId(codeId).setInteractionAdClickCloseDialog(clickCloseDialog);
            DMAdSdk.getInstance().loadInteractionAdTemplate(context, adConfig, new DMLoadTemplateAdListener() {
                @Override
                public void onSuccess(DMTemplateAd ad) {
                    templateAd = ad;
                    // The listener is attached before startRender so the render outcome reaches
                    // the adapter; the mediation layer learns of a successful load from
                    // onRenderSuccess, not from onSuccess.
                    templateAd.setTemplateAdListener(new DMTemplateAd.AdInteractionListener() {
                        @Override
                        public void onAdClose() {
                            callInterstitialClosed();
                        }

                        @Override
                        public void onAdClick() {
                            callInterstitialAdClick();
                        }

                        @Override
                        public void onAdShow() {
                            callInterstitialShow();
                        }

                        @Override
                        public void onRenderSuccess() {
                            // In client bidding the load success carries the ad's bid price;
                            // otherwise the plain success callback is used.
                            if (isClientBidding()) {
                                callLoadSuccess(getTemplateAd().getBidPrice());
                            } else {
                                callLoadSuccess();
                            }
                        }

                        @Override
                        public void onRenderFail(int code, String msg) {
                            callLoadFail(code, msg);
                        }
                    });
                    ad.startRender();
                }

                @Override
                public void onFailed(int code, String msg) {
                    callLoadFail(code, msg);
                }
            });
        } catch (Throwable e) {
            // Any throwable raised while building or sending the request becomes a load failure
            // with code -2 instead of propagating.
            Logger.error("GroMore插屏->广告请求异常 : " + e);
            callLoadFail(-2, "广告请求异常");
        }

    }

    @Override
    public void showAd(final Activity activity) {
        // Showing needs an activity that passes OpenUtils.checkActivity and a held ad that reports
        // ready; the show itself runs on the activity's UI thread.
        if (OpenUtils.checkActivity(activity) && templateAd != null && templateAd.isReady()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getTemplateAd().showInteractionAd(activity);
                }
            });
        } else {
            Logger.error("GroMore插屏->广告渲染成功,但是未准备好,展示失败 " + (templateAd != null));
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Returns ready only when a held ad reports ready; otherwise the base class decides.
        if (templateAd != null && templateAd.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return super.isReadyCondition();
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, @Nullable Map<String, Object> adn2AdmMap) {
        super.receiveBidResult(win, winnerPrice, loseReason, adn2AdmMap);
        // Lose reasons 1 and 2 are logged with their text labels, and any other value is logged as
        // the raw number.
        Logger.info("GroMore插屏->竞价是否成功 : " + win + " ,获胜价格 : " + winnerPrice + " ,失败原因 : " + (loseReason == 1 ? "价格较低" : (loseReason == 2 ? "广告返回超时" : loseReason)));

        // The ad's own bid price is reported back, not winnerPrice, and every loss is reported
        // with BUY_THROUGH_OTHER_CHANNEL whatever loseReason was.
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
        // A bidding type of 1 selects the price-carrying success callback in onRenderSuccess.
        return getBiddingType() == 1;
    }

    private DMTemplateAd getTemplateAd() {
        return templateAd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the held ad and clears the field, so later isReadyCondition and showAd calls
        // see no ad.
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }
}
