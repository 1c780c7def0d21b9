/*
 * Adapts DMAdSdk splash ads to WindMill's custom splash adapter contract. loadAd reads the
 * placement id and the optional request id and view size, initialises the SDK and requests a
 * template ad. On load, the ad is held in loadedAd, rendering is started and the bid is reported.
 * Only on render success is the ad moved into templateAd and the load reported as complete.
 * notifyBiddingResult uses whichever of the two fields is set, so bid feedback works before
 * rendering ends.
 */
package com.bririvan.sdk.adapter.sigmob;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bririvan.sdk.adapter.DMSdkManager;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.util.Logger;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.Map;

/**
 * Splash adapter for the WindMill mediation layer, backed by DMAdSdk. Unlike the reward adapter,
 * it offers the ad to isReady and showAd only after rendering.
 */
public class SigmobSplashAd extends WMCustomSplashAdapter {

    /**
     * Set only in onRenderSuccess and cleared only by destroyAd; closing the splash leaves it in
     * place.
     */
    public DMTemplateAd templateAd;

    private DMTemplateAd loadedAd; // 已加载但可能尚未渲染完成的广告

    public String requestId = ""; // request_id标识
    /**
     * When dm_splash_width or dm_splash_height is absent, the zero defaults are passed unchanged
     * to setTemplateViewSize.
     */
    public float splashWidth = 0; // 开屏宽度
    public float splashHeight = 0; // 开屏高度

    public String placementId; // 广告位Id

    @Override
    public void loadAd(Activity activity, ViewGroup viewGroup, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        // Failures before the request report -1 for a missing placement id and -2 for absent
        // server config; anything thrown, including a bad cast, is reported as -3.
        try{
            Logger.info("Sigmob-开屏->发起bidding竞价请求," +
                    "serverExtra =" + (serverExtras == null ? "" : serverExtras.toString()) + " ,\n" +
                    "localExtra = " + (localExtras == null ? "" : localExtras.toString()));
            if(serverExtras != null && !serverExtras.isEmpty()){
                placementId = (String) serverExtras.get("placementId");
                if(!TextUtils.isEmpty(placementId)){
                    // 额外数据透传
                    if(localExtras != null && !localExtras.isEmpty()){
                        // Each key is optional, and absent keys keep the field defaults.
                        if(localExtras.containsKey("dm_request_id")){
                            requestId = (String) localExtras.get("dm_request_id");
                        }
                        if(localExtras.containsKey("dm_splash_width")){
                            // The stored value must be a boxed Float; a Double or Integer throws
                            // ClassCastException, which the outer catch reports as error -3.
                            splashWidth = (float) localExtras.get("dm_splash_width");
                        }
                        if(localExtras.containsKey("dm_splash_height")){
                            splashHeight = (float) localExtras.get("dm_splash_height");
                        }
                    }
                    Logger.info("Sigmob-开屏->codeId = " + placementId);

                    // 初始化SDK
                    DMSdkManager.getInstance().initSdk(activity, serverExtras, localExtras);
                    // 广告配置
                    DMAdConfig config = new DMAdConfig()
                            .setRequestId(requestId)
                            .setTemplateViewSize(splashWidth, splashHeight)
                            .setCodeId(placementId);
                    // 开启模板化广告请求
                    DMAdSdk.getInstance().loadSplashAdTemplate(activity, config, new DMSplashAdListener() {
                        @Override
                        public void onLoadSuccess(DMTemplateAd ad) {
                            // Rendering starts right after load. The bid is reported before
                            // rendering ends, so the loaded ad is kept for notifyBiddingResult.
                            loadedAd = ad;
                            ad.startRender();
                            // The bid price is sent as a string in CNY; for example, a long bid of
                            // 800 becomes "800".
                            callLoadBiddingSuccess(new BidPrice("" + ad.getBidPrice(), BidPrice.CNY));
                        }

                        @Override
                        public void onLoadFail(int errorCode, String errorMsg) {
                            callLoadFail(new WMAdapterError(errorCode, errorMsg));
                        }

                        @Override
                        public void onRenderSuccess(DMTemplateAd ad) {
                            // The rendered ad becomes the one that can be shown, and it is
                            // preferred over loadedAd for bid feedback.
                            templateAd = ad;
                            callLoadSuccess();
                        }

                        @Override
                        public void onRenderFail(int errorCode, String errorMsg) {
                            // A render failure reports a load failure even after the bid was sent;
                            // templateAd stays null, so isReady returns false.
                            callLoadFail(new WMAdapterError(errorCode, errorMsg));
                        }
                    });
                } else {
                    callLoadFail(new WMAdapterError(-1, "广告位Id获取失败"));
                }
            } else {
                callLoadFail(new WMAdapterError(-2, "服务器配置为空"));
            }
        }catch (Throwable e){
            Logger.error("Sigmob-开屏->广告请求异常 : " + e);
            callLoadFail(new WMAdapterError(-3, "广告请求异常"));
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> serverExtras) {
        // Without an activity, or without a rendered and ready ad, the call returns silently.
        if(activity != null && templateAd != null && templateAd.isReady()){
            // The listener is attached and the ad is placed into viewGroup on the UI thread, and
            // templateAd is read again when the Runnable runs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    templateAd.setSplashAdListener(new DMTemplateAd.SplashAdListener() {
                        @Override
                        public void onAdShow() {
                            callSplashAdShow();
                        }

                        @Override
                        public void onAdClick() {
                            callSplashAdClick();
                        }

                        @Override
                        public void onAdClose() {
                            // Unlike the reward adapter, closing does not clear templateAd.
                            callSplashAdClosed();
                        }
                    });
                    templateAd.showSplashAd(viewGroup);
                }
            });
        }
    }

    @Override
    public boolean isReady() {
        return templateAd != null && templateAd.isReady();
    }

    @Override
    public void notifyBiddingResult(boolean isWinner, String winPrice, Map<String, Object> adExtra) {
        super.notifyBiddingResult(isWinner, winPrice, adExtra);
        Logger.info("Sigmob-开屏->竞价是否成功 : " + isWinner + " , price : " + winPrice);
        // 竞价结果反馈
        DMTemplateAd biddingAd = templateAd != null ? templateAd : loadedAd;
        if(biddingAd != null){
            long price = biddingAd.getBidPrice();
            if(isWinner){
                biddingAd.biddingSuccess(price);
            }else {
                biddingAd.biddingFailed(price, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }
        }
    }

    @Override
    public void destroyAd() {
        if(templateAd != null){
            // The ad is destroyed and the field is then nulled, so a second destroyAd call, or
            // isReady and showAd afterwards, finds no ad.
            templateAd.destroy();
            templateAd = null;
        }
    }
}
