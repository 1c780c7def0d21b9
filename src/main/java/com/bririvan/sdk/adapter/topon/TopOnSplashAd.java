/*
 * Connects a splash template ad to TopOn's custom splash adapter through client-side bidding.
 * startBiddingRequest reads the placement id, request id and view size, initializes the SDK and
 * loads the ad. On load it starts rendering; only a successful render stores templateAd and
 * reports a bid priced in RMB cents. show() attaches the splash callbacks and displays the ad in
 * the given container on the main thread. isAdReady and destory work on the same templateAd field.
 */
package com.bririvan.sdk.adapter.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.bririvan.sdk.adapter.DMSdkManager;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.util.Logger;
import com.bririvan.sdk.util.ViewUtils;

import java.util.Map;

public class TopOnSplashAd extends CustomSplashAdapter {

    public String codeId;
    public DMTemplateAd templateAd;
    public String requestId = "";
    /**
     * The default of 0 is sent to setTemplateViewSize when localExtra gives no size.
     */
    public float splashWidth = 0;
    public float splashHeight = 0;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        try {
            Logger.info("TopOn开屏->发起bidding竞价请求,serverExtra =" + (serverExtra == null ? "" : serverExtra.toString()) + " ,\nlocalExtra = " + (localExtra != null ? localExtra.toString() : ""));
            // With no placement id, the bid fails at once and no SDK work is done.
            if (serverExtra == null || !serverExtra.containsKey("dm_code_id")) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("广告位Id获取失败"), null);
                }
                return true;
            }
            codeId = (String) serverExtra.get("dm_code_id");
            if (localExtra != null && !localExtra.isEmpty()) {
                if (localExtra.containsKey("dm_request_id")) {
                    requestId = (String) localExtra.get("dm_request_id");
                }
                if (localExtra.containsKey("dm_splash_width")) {
                    // The value must be a boxed Float. A Double or Integer throws
                    // ClassCastException, which is caught below and reported as a failed bid.
                    splashWidth = (Float) localExtra.get("dm_splash_width");
                }
                if (localExtra.containsKey("dm_splash_height")) {
                    splashHeight = (Float) localExtra.get("dm_splash_height");
                }
            }
            Logger.info("TopOn开屏->codeId = " + codeId);
            // Initializes the SDK with both maps before the load that depends on it.
            DMSdkManager.getInstance().initSdk(context, serverExtra, localExtra);
            DMAdConfig adConfig = new DMAdConfig()
                    .setRequestId(requestId)
                    .setTemplateViewSize(splashWidth, splashHeight)
                    .setCodeId(codeId);
            DMAdSdk.getInstance().loadSplashAdTemplate(context, adConfig, new DMSplashAdListener() {

                @Override
                public void onLoadSuccess(DMTemplateAd dmTemplateAd) {
                    // Rendering must finish before a bid is reported. A null ad is turned into a
                    // load failure with code -3.
                    if (dmTemplateAd != null) {
                        dmTemplateAd.startRender();
                    } else {
                        onLoadFail(-3, "广告请求对象为空");
                    }
                }

                @Override
                public void onRenderSuccess(DMTemplateAd dmTemplateAd) {
                    // This is the only place templateAd is set; a failed render leaves it
                    // unchanged.
                    TopOnSplashAd.this.templateAd = dmTemplateAd;
                    if (biddingListener != null) {
                        // The price is reported as RMB cents, so 200 means 2.00 yuan.
                        long ecpm = dmTemplateAd.getBidPrice();
                        String token = ViewUtils.createToken();
                        BiddingNoticeTemplate noticeTemplate = new BiddingNoticeTemplate(dmTemplateAd, "TopOn开屏->");
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, token, noticeTemplate, ATAdConst.CURRENCY.RMB_CENT), null);
                    }
                }

                // Only msg is forwarded; code, including the -3 above, is not.
                @Override
                public void onLoadFail(final int code, final String msg) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                    }
                }

                @Override
                public void onRenderFail(final int code, final String msg) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                    }
                }
            });
        } catch (final Throwable e) {
            // Any Throwable from casts, init or starting the load becomes one failed bid.
            Logger.error("TopOn开屏->竞价广告请求异常 : " + e);
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("广告请求异常"), null);
            }
        }

        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        Logger.info("TopOn开屏->发起正常广告请求");
    }

    @Override
    public void show(Activity activity, final ViewGroup viewGroup) {
        // Readiness is checked on the calling thread, before the work is posted.
        if (templateAd != null && templateAd.isReady()) {
            // The listener is attached and the ad placed into viewGroup inside the posted
            // runnable, which runs on the main thread.
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    templateAd.setSplashAdListener(new DMTemplateAd.SplashAdListener() {
                        @Override
                        public void onAdShow() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onSplashAdShow();
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onSplashAdClicked();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            // Dismissal is forwarded, but templateAd stays set until destory.
                            if (mImpressionListener != null) {
                                mImpressionListener.onSplashAdDismiss();
                            }
                        }
                    });
                    templateAd.showSplashAd(viewGroup);
                }
            });
        } else {
            // No impression callback is sent when showing is skipped; the log records whether an
            // ad object existed.
            Logger.error("TopOn开屏->广告渲染成功,但是未准备好,展示失败 " + (templateAd != null));
        }
    }

    @Override
    public boolean isAdReady() {
        return templateAd != null && templateAd.isReady();
    }

    @Override
    public String getNetworkPlacementId() {
        // A null or empty codeId becomes "".
        String placementId = TextUtils.isEmpty(codeId) ? "" : codeId;
        Logger.info("TopOn开屏->getNetworkPlacementId() -> codeId = " + placementId);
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
        // Destroys the ad once and drops the reference, so a repeated call does nothing.
        if (this.templateAd != null) {
            this.templateAd.destroy();
            templateAd = null;
        }
    }
}
