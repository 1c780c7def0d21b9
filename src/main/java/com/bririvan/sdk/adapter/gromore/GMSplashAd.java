/*
 * Wraps the splash template ad from DMAdSdk as a custom splash loader for the mediation SDK. load
 * turns the AdSlot's accepted image size from pixels into a template view size and requests a
 * splash ad. When the ad loads, load starts rendering it; only a successful render stores the ad
 * and reports load success. showAd posts a task to the container view that attaches a splash
 * listener and shows the ad inside that ViewGroup. Bid results and destroy act on the stored ad.
 */
package com.bririvan.sdk.adapter.gromore;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.code.ErrorResult;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.log.Logger;

import java.util.Map;

public class GMSplashAd extends MediationCustomSplashLoader {

    public DMTemplateAd templateAd;
    public String codeId;
    public String requestId = "";

    /**
     * A value of 0 means no size was supplied; only a positive AdSlot dimension replaces it, after
     * conversion by OpenUtils.px2dip.
     */
    public float templateViewWidth = 0;
    public float templateViewHeight = 0;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        try {
            Logger.info("GroMore开屏->发起bidding竞价请求,config =" + (config == null ? "" : config.toString()) + " ,\nadSlot = " + (adSlot == null ? "" : adSlot.toString()));
            if (config == null || TextUtils.isEmpty(config.getADNNetworkSlotId())) {
                // A missing config or an empty slot ID fails with the ErrorResult.failed() code
                // before any request.
                callLoadFail(ErrorResult.failed(), "ServiceConfig为空");
                return;
            }
            codeId = config.getADNNetworkSlotId();
            if (adSlot != null) {

                int width = adSlot.getImgAcceptedWidth();
                if (width > 0) {
                    templateViewWidth = OpenUtils.px2dip(context, width);
                }
                int height = adSlot.getImgAcceptedHeight();
                if (height > 0) {
                    templateViewHeight = OpenUtils.px2dip(context, height);
                }

                requestId = adSlot.getMediaExtra();
            }
            Logger.info("GroMore开屏->codeId = " + codeId);
            DMAdConfig adConfig = new DMAdConfig().setRequestId(requestId).setTemplateViewSize(templateViewWidth, templateViewHeight).setCodeId(codeId);
            DMAdSdk.getInstance().loadSplashAdTemplate(context, adConfig, new DMSplashAdListener() {
                @Override
                public void onLoadSuccess(DMTemplateAd ad) {
                    // A null ad is routed through this listener's own onLoadFail with -3, so it
                    // ends in callLoadFail like any other failure.
                    if (ad != null) {
                        ad.startRender();
                    } else {
                        onLoadFail(-3, "广告请求对象为空");
                    }
                }

                @Override
                public void onRenderSuccess(DMTemplateAd ad) {
                    // The ad is stored only once rendering succeeds, so isReadyCondition and
                    // showAd see no ad until then.
                    setTemplateAd(ad);
                    if (isClientBidding()) {
                        callLoadSuccess(getTemplateAd().getBidPrice());
                    } else {
                        callLoadSuccess();
                    }
                }

                @Override
                public void onLoadFail(int code, String msg) {
                    callLoadFail(code, msg);
                }

                @Override
                public void onRenderFail(int code, String msg) {
                    callLoadFail(code, msg);
                }
            });
        } catch (Throwable e) {
            Logger.error("GroMore开屏->竞价广告请求异常 : " + e);
            // Any throwable raised while building or sending the request becomes a load failure
            // with the ErrorResult.failed() code.
            callLoadFail(ErrorResult.failed(), "广告请求异常");
        }
    }

    @Override
    public void showAd(final ViewGroup viewGroup) {
        // A null container is ignored without logging. A missing or unready ad is logged and
        // nothing is shown.
        if (viewGroup != null) {
            if (templateAd != null && templateAd.isReady()) {
                // Posting to the container runs the listener setup and the show on that view's UI
                // thread.
                viewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        getTemplateAd().setSplashAdListener(new DMTemplateAd.SplashAdListener() {
                            @Override
                            public void onAdShow() {
                                callSplashAdShow();
                            }

                            @Override
                            public void onAdClick() {
                                callSplashAdClicked();
                            }

                            @Override
                            public void onAdClose() {
                                // Closing the splash is reported to the mediation layer as a
                                // dismiss.
                                callSplashAdDismiss();
                            }
                        });
                        getTemplateAd().showSplashAd(viewGroup);
                    }
                });
            } else {
                Logger.error("GroMore开屏->展示失败,templateAd是否为空 : " + (templateAd == null));
            }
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
        Logger.info("GroMore开屏->竞价是否成功 : " + win + " ,获胜价格 : " + winnerPrice + " ,失败原因 : " + (loseReason == 1 ? "价格较低" : (loseReason == 2 ? "广告返回超时" : loseReason)));

        // The ad's own bid price is reported back rather than winnerPrice, and every loss uses
        // BUY_THROUGH_OTHER_CHANNEL.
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
        // A bidding type of 1 makes onRenderSuccess pass the bid price with the load success.
        return getBiddingType() == 1;
    }

    private DMTemplateAd getTemplateAd() {
        return templateAd;
    }

    private DMTemplateAd setTemplateAd(DMTemplateAd templateAd) {
        this.templateAd = templateAd;
        return templateAd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the held ad and clears the field, so later readiness checks and shows find no
        // ad.
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }
}
