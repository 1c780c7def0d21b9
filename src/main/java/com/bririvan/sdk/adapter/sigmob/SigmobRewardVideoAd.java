/*
 * Adapts DMAdSdk reward video ads to the WindMill custom reward adapter contract. loadAd checks
 * serverExtras and reads the placement id, the reward time and pass-through values from
 * localExtras. It then initialises the SDK and requests a template ad. The load callback stores
 * the ad in templateAd and reports its bid price, and the render callback reports the load as
 * complete. showAd, isReady, notifyBiddingResult and destroyAd all act on that stored templateAd,
 * and the close, completion and skip callbacks set it back to null.
 */
package com.bririvan.sdk.adapter.sigmob;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bririvan.sdk.adapter.DMSdkManager;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.util.Logger;
import com.bririvan.sdk.util.ViewUtils;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class SigmobRewardVideoAd extends WMCustomRewardAdapter {

    /**
     * Set in onLoadSuccess and cleared on close, completion, skip or destroyAd; while null,
     * nothing can be shown and no bid feedback is sent.
     */
    public DMTemplateAd templateAd;

    public String thirdUserId = ""; // 外部Id
    public String extraData = ""; // 透传数据
    public String requestId = ""; // request_id标识
    /**
     * Used as the reward time in DMAdConfig when the custom params carry no dm_reward_time entry.
     */
    public int rewardTime = 30;

    public String placementId; // 广告位Id

    @Override
    public void loadAd(Activity activity, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        // Each failure before the request reports through callLoadFail with its own code: -1 for a
        // missing placement id, -2 for absent server config, and -3 for anything thrown, including
        // bad casts.
        try{
            Logger.info("Sigmob-激励视频->发起bidding竞价请求," +
                    "serverExtra =" + (serverExtras == null ? "" : serverExtras.toString()) + " ,\n" +
                    "localExtra = " + (localExtras == null ? "" : localExtras.toString()));
            if(serverExtras != null && !serverExtras.isEmpty()){
                // A missing key gives null, which TextUtils.isEmpty treats like an empty string,
                // so both end in the -1 failure.
                placementId = (String) serverExtras.get("placementId");
                if(!TextUtils.isEmpty(placementId)){
                    // 获取代码位的具体配置
                    Map<String, Object> adConfig = ViewUtils.getCustomParams(serverExtras);
                    if(adConfig.containsKey("dm_reward_time")){
                        // The stored value must be a boxed Integer; any other type throws
                        // ClassCastException, which the outer catch reports as error -3.
                        rewardTime = (int) adConfig.get("dm_reward_time");
                    }
                    // 额外数据透传
                    if(localExtras != null && !localExtras.isEmpty()){
                        // Each key is optional: an absent key keeps the empty-string default,
                        // while a key present with a null value sets the field to null.
                        if(localExtras.containsKey("dm_request_id")){
                            requestId = (String) localExtras.get("dm_request_id");
                        }
                        if(localExtras.containsKey("dm_third_user_id")){
                            thirdUserId = (String) localExtras.get("dm_third_user_id");
                        }
                        if(localExtras.containsKey("dm_extra_data")){
                            extraData = (String) localExtras.get("dm_extra_data");
                        }
                    }
                    Logger.info("Sigmob-激励视频->" + "codeId: " + placementId
                            + " , rewardTime: " + rewardTime
                            + " ,userId: " + thirdUserId);

                    // 初始化SDK
                    DMSdkManager.getInstance().initSdk(activity, serverExtras, localExtras);
                    // 广告配置
                    DMAdConfig config = new DMAdConfig()
                            .setRequestId(requestId)
                            .setCodeId(placementId)
                            .setThirdUserId(thirdUserId)
                            .setExtraData(extraData)
                            .setRewardTime(rewardTime);
                    // 开启模板化广告请求
                    DMAdSdk.getInstance().loadRewardVideoAdTemplate(activity, config, new DMRewardAdListener() {
                        @Override
                        public void onLoadSuccess(DMTemplateAd ad) {
                            templateAd = ad;
                            // The bid is reported as soon as the ad loads, before rendering; for
                            // example, a long bid price of 1500 is sent as the string "1500" in
                            // CNY.
                            callLoadBiddingSuccess(new BidPrice("" + ad.getBidPrice(), BidPrice.CNY));
                        }

                        @Override
                        public void onLoadFail(int errorCode, String errorMsg) {
                            callLoadFail(new WMAdapterError(errorCode, errorMsg));
                        }

                        @Override
                        public void onRenderSuccess(DMTemplateAd ad) {
                            // WindMill is told the ad is loaded only after rendering succeeds,
                            // although the bid was already sent at load time.
                            callLoadSuccess();
                        }

                        @Override
                        public void onRenderFail(int errorCode, String errorMsg) {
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
            Logger.error("Sigmob-激励视频->广告请求异常 : " + e);
            callLoadFail(new WMAdapterError(-3, "广告请求异常"));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> localExtras, Map<String, Object> serverExtras) {
        // When no ad is stored, or the stored ad is not ready, the call returns without firing any
        // callback.
        if(templateAd != null && templateAd.isReady()){
            // The listener is attached before showRewardVideoAd so that the show event itself
            // reaches WindMill.
            templateAd.setRewardAdListener(new DMTemplateAd.RewardAdListener() {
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
                    // The field is cleared before notifying, so isReady already returns false when
                    // WindMill handles the close.
                    templateAd = null;
                    callVideoAdClosed();
                }

                @Override
                public void onVideoError() {
                    callVideoAdPlayError(new WMAdapterError(-1, "播放失败"));
                }

                @Override
                public void onVideoComplete() {
                    templateAd = null;
                    callVideoAdPlayComplete();
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, Bundle extraInfo) {
                    // Only the validity flag is forwarded; extraInfo is not passed on.
                    callVideoAdReward(isRewardValid);
                }

                @Override
                public void onSkipVideo() {
                    templateAd = null;
                    callVideoAdSkipped();
                }
            });
            templateAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public boolean isReady() {
        return templateAd != null && templateAd.isReady();
    }

    @Override
    public void notifyBiddingResult(boolean isWinner, String winPrice, Map<String, Object> adExtra) {
        super.notifyBiddingResult(isWinner, winPrice, adExtra);
        Logger.info("Sigmob-激励视频->竞价是否成功 : " + isWinner + " , price : " + winPrice);
        // 竞价结果反馈
        if(templateAd != null){
            // Win and loss are reported with the ad's own bid price, not the winPrice WindMill
            // passes in, and a loss is always tagged as bought through another channel; after a
            // close, completion or skip has cleared templateAd, no feedback is sent.
            long price = templateAd.getBidPrice();
            if(isWinner){
                templateAd.biddingSuccess(price);
            }else {
                templateAd.biddingFailed(price, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }
        }
    }

    @Override
    public void destroyAd() {
        if(templateAd != null){
            // The ad is destroyed and then the field is nulled, so a second destroyAd or a later
            // showAd does nothing.
            templateAd.destroy();
            templateAd = null;
        }
    }
}
