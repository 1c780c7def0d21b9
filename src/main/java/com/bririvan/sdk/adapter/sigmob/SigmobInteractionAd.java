/*
 * Adapts an interstitial request from the mediation layer into a DMAdSdk template interstitial
 * load. loadAd checks the server extras and placement id, reads the click-to-close flag,
 * initialises the SDK and starts the load. On success it stores templateAd, reports its bid price
 * and attaches a listener that forwards show, click and close events. It then starts rendering,
 * and a successful render is reported as load success. showAd, isReady, notifyBiddingResult and
 * destroyAd all act on the stored templateAd and do nothing to the ad while it is null.
 */
package com.bririvan.sdk.adapter.sigmob;

import android.app.Activity;
import android.text.TextUtils;

import com.bririvan.sdk.adapter.DMSdkManager;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.util.Logger;
import com.bririvan.sdk.util.ViewUtils;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class SigmobInteractionAd extends WMCustomInterstitialAdapter {

    public String placementId;
    public DMTemplateAd templateAd;
    public String requestId = "";
    /**
     * Read from dm_interaction_ad_click_close_dialog and passed into DMAdConfig; false unless that
     * key is present and holds "true" in any letter case.
     */
    public boolean interactionAdClickCloseDialog = false;

    @Override
    public void loadAd(Activity activity, Map<String, Object> map, final Map<String, Object> serverExtra) {
        try {
            Logger.info("Sigmob-插屏->发起bidding竞价请求,serverExtra =" + (serverExtra == null ? "" : serverExtra.toString()) + " ," + "\n" + "localExtra = " + (map == null ? "" : map.toString()));
            // Fails with code -2 before any field is read when the server extras are null or
            // empty.
            if (serverExtra == null || serverExtra.isEmpty()) {
                callLoadFail(new WMAdapterError(-2, "服务器配置为空"));
                return;
            }
            // A non-String value throws ClassCastException, which the catch below reports as error
            // -3.
            placementId = (String) serverExtra.get("placementId");
            if (TextUtils.isEmpty(placementId)) {
                callLoadFail(new WMAdapterError(-1, "广告位Id获取失败"));
                return;
            }
            /*点击后关闭插屏广告*/
            Map<String, Object> trustedMap = ViewUtils.getCustomParams(serverExtra);
            if (trustedMap.containsKey("dm_interaction_ad_click_close_dialog")) {
                interactionAdClickCloseDialog = Boolean.valueOf((String) trustedMap.get("dm_interaction_ad_click_close_dialog"));
            }
            if (map != null && map.containsKey("dm_request_id")) {
                requestId = (String) map.get("dm_request_id");
            }
            Logger.info("Sigmob-插屏->codeId = " + placementId);
            /* 初始化广告商SDK */
            DMSdkManager.getInstance().initSdk(activity, serverExtra, map);
            DMAdConfig dmAdConfig = new DMAdConfig().setRequestId(requestId).setCodeId(placementId).setInteractionAdClickCloseDialog(interactionAdClickCloseDialog);
            DMAdSdk.getInstance().loadInteractionAdTemplate(activity, dmAdConfig, new DMLoadTemplateAdListener() {
                @Override
                public void onSuccess(DMTemplateAd dmTemplateAd) {
                    templateAd = dmTemplateAd;
                    // The bid price is reported on every successful load, before rendering and
                    // without checking the bidding type; a long such as 150 is sent as "150" in
                    // CNY.
                    callLoadBiddingSuccess(new BidPrice(dmTemplateAd.getBidPrice() + "", BidPrice.CNY));
                    // Show, click and close map to the mediation layer's video callbacks, while
                    // render results map to load success or failure.
                    dmTemplateAd.setTemplateAdListener(new DMTemplateAd.AdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            callVideoAdShow();
                        }

                        @Override
                        public void onAdClick() {
                            callVideoAdClick();
                        }

                        @Override
                        public void onAdClose() {
                            callVideoAdClosed();
                        }

                        @Override
                        public void onRenderSuccess() {
                            // Load success is sent only after the render completes, not when the
                            // ad first loads.
                            callLoadSuccess();
                        }

                        @Override
                        public void onRenderFail(int i, String s) {
                            callLoadFail(new WMAdapterError(i, s));
                        }
                    });
                    // Rendering starts after the listener is attached so that its result reaches
                    // the callbacks above.
                    dmTemplateAd.startRender();
                }

                @Override
                public void onFailed(int i, String s) {
                    callLoadFail(new WMAdapterError(i, s));
                }
            });
        } catch (Throwable throwable) {
            Logger.error("Sigmob-插屏->广告请求异常 : " + throwable);
            // Covers throws from the synchronous part of loadAd only; later callbacks are outside
            // this try.
            callLoadFail(new WMAdapterError(-3, "广告请求异常"));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> hashMap, Map<String, Object> map) {
        // The ad is shown only when it is both stored and reports ready; otherwise nothing is
        // shown and only an error is logged.
        if (templateAd != null && templateAd.isReady()) {
            templateAd.showInteractionAd(activity);
        } else {
            Logger.error("Sigmob-插屏->广告渲染成功,但是未准备好,展示失败" + " " + (templateAd != null));
        }
    }

    @Override
    public boolean isReady() {
        // False until a load succeeds, and again after destroyAd clears the field.
        return templateAd != null && templateAd.isReady();
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> extra) {
        super.notifyBiddingResult(isWin, price, extra);
        Logger.info("Sigmob-插屏->竞价是否成功 : " + isWin + " , price : " + price);
        if (templateAd != null) {
            // Both outcomes pass the ad's own bid price, not the price argument; a loss is
            // reported with BUY_THROUGH_OTHER_CHANNEL.
            long winPrice = templateAd.getBidPrice();
            if (isWin) {
                templateAd.biddingSuccess(winPrice);
            } else {
                templateAd.biddingFailed(winPrice, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }
        }
    }

    @Override
    public void destroyAd() {
        // Clearing the field after destroy makes repeat calls no-ops and stops showAd from using a
        // destroyed ad.
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }
}
