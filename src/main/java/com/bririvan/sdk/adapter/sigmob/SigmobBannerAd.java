/*
 * Loads a DM banner as a template ad for the WindMill banner slot and takes part in header
 * bidding. loadAd() reads the placement id and options from the server and local extras, starts
 * the SDK and requests the template. The bid price is reported as soon as the ad loads, while load
 * success waits for rendering. The held templateAd then serves isReady(), getBannerView(), the
 * bidding result and destroyAd().
 */
package com.bririvan.sdk.adapter.sigmob;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bririvan.sdk.adapter.DMSdkManager;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.y.Logger;
import com.bririvan.sdk.y.ViewUtils;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomBannerAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.Map;

public class SigmobBannerAd extends WMCustomBannerAdapter {

    public String codeId;
    /**
     * Stays empty unless localExtra carries dm_request_id.
     */
    public String requestId = "";
    /**
     * Both flags default to false and are set only from the custom params read in loadAd().
     */
    public boolean closeDislikeDialog = false;
    /**
     * Both stay 0 unless localExtra supplies dm_banner_width and dm_banner_height, and are passed
     * unchanged to setTemplateViewSize().
     */
    public float bannerWidth = 0;
    public float bannerHeight = 0;
    public boolean viewRemoveNotDestroy = false;
    public DMTemplateAd templateAd;

    @Override
    public void loadAd(final Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            Logger.info(
                    "Sigmob-Banner->发起bidding竞价请求," +
                            "serverExtra =" + (serverExtra == null ? "" : serverExtra.toString()) + " ,\n" +
                            "localExtra = " + (localExtra != null ? localExtra.toString() : "")
            );

            // Failure codes: -2 for a null or empty server config, -1 for a missing placementId,
            // and -3 for any Throwable during the request.
            if(serverExtra != null && !serverExtra.isEmpty()) {
                codeId = (String)serverExtra.get("placementId");
                if(!TextUtils.isEmpty(codeId)) {
                    Map<String, Object> customParam = ViewUtils.getCustomParams(serverExtra);
                    // Options arrive as strings and go through Boolean.valueOf, so only "true" in
                    // any letter case enables them. A non-String value throws and ends in the -3
                    // path.
                    if(customParam.containsKey("dm_close_dislike_dialog")) {
                        closeDislikeDialog = Boolean.valueOf((String)customParam.get("dm_close_dislike_dialog"));
                    }
                    if(customParam.containsKey("dm_view_remove_not_destroy")) {
                        viewRemoveNotDestroy = Boolean.valueOf((String)customParam.get("dm_view_remove_not_destroy"));
                    }

                    if(localExtra != null) {
                        if(localExtra.containsKey("dm_request_id")) {
                            requestId = (String)localExtra.get("dm_request_id");
                        }
                        if(localExtra.containsKey("dm_banner_width")) {
                            // The size values must be non-null Float objects; anything else throws
                            // and the load fails with -3.
                            bannerWidth = (Float) localExtra.get("dm_banner_width");
                        }
                        if(localExtra.containsKey("dm_banner_height")) {
                            bannerHeight = (Float) localExtra.get("dm_banner_height");
                        }
                    }

                    Logger.info("Sigmob-Banner->codeId = " + codeId);

                    // The SDK is initialised on every load, before the config is built and the
                    // request sent.
                    DMSdkManager.getInstance().initSdk(activity, serverExtra, localExtra);
                    DMAdConfig config = new DMAdConfig()
                            .setRequestId(requestId)
                            .setCodeId(codeId)
                            .setCloseDislikeDialog(closeDislikeDialog)
                            .setOnViewRemoveNotDestroy(viewRemoveNotDestroy)
                            .setTemplateViewSize(bannerWidth, bannerHeight);

                    DMAdSdk.getInstance().loadBannerAdTemplate(activity, config, new DMLoadTemplateAdListener() {
                        @Override
                        public void onSuccess(DMTemplateAd dmTemplateAd) {
                            templateAd = dmTemplateAd;
                            // The bid is reported as soon as the ad loads, as the ad's long price
                            // turned into a string in CNY; for example, 150 becomes "150". Load
                            // success itself waits for onRenderSuccess.
                            callLoadBiddingSuccess(new BidPrice(""+dmTemplateAd.getBidPrice(), BidPrice.CNY));
                            // Listeners are attached before startRender() is called, so render
                            // success or failure reaches callLoadSuccess or callLoadFail.
                            dmTemplateAd.setTemplateAdListener(new DMTemplateAd.AdListener() {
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
                                    callLoadSuccess();
                                }

                                @Override
                                public void onRenderFail(int code, String msg) {
                                    callLoadFail(new WMAdapterError(code, msg));
                                }
                            });
                            dmTemplateAd.setDislikeAdListener(new DMTemplateAd.DislikeAdListener() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onItemClick(int position, String message) {
                                    // Choosing a dislike item detaches the template view and
                                    // reports the banner closed; onShow and onClose report
                                    // nothing.
                                    if(templateAd != null) {
                                        View templateView = templateAd.getTemplateView();
                                        if(templateView != null) {
                                            // 设置点击关闭后，及时移除当前视图
                                            ViewUtils.removeFromParent(templateView);
                                            callBannerAdClosed();
                                        }
                                    }
                                }

                                @Override
                                public void onClose() {

                                }
                            });
                            dmTemplateAd.startRender();
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            callLoadFail(new WMAdapterError(code, msg));
                        }
                    });
                } else {
                    callLoadFail(new WMAdapterError(-1, "广告位Id获取失败"));
                }
            } else {
                callLoadFail(new WMAdapterError(-2, "服务器配置为空"));
            }
        } catch (Throwable e) {
            Logger.error("Sigmob-Banner->广告请求异常 : " + e);
            callLoadFail(new WMAdapterError(-3, "广告请求异常"));
        }
    }

    @Override
    public boolean isReady() {
        if(templateAd != null) {
            return templateAd.isReady();
        }
        return false;
    }

    @Override
    public void notifyBiddingResult(boolean isGroupWinner, String highestBidPrice, Map<String, Object> auctionMap) {
        super.notifyBiddingResult(isGroupWinner, highestBidPrice, auctionMap);
        Logger.info("Sigmob-Banner->竞价是否成功 : " + isGroupWinner + " , price : " + highestBidPrice);
        if(templateAd != null) {
            // Both outcomes pass the ad's own bid price rather than highestBidPrice from the
            // auction; a loss is reported with the BUY_THROUGH_OTHER_CHANNEL reason.
            long bidPrice = templateAd.getBidPrice();
            if(isGroupWinner) {
                // 竞价胜利
                templateAd.biddingSuccess(bidPrice);
            } else {
                // 竞价失败
                templateAd.biddingFailed(bidPrice, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }
        }
    }

    @Override
    public View getBannerView() {
        // A view is handed out only once the template reports ready; otherwise this returns null.
        if(templateAd != null && templateAd.isReady()) {
            return templateAd.getTemplateView();
        }
        return null;
    }

    @Override
    public void destroyAd() {
        // Clearing the field makes isReady() return false, getBannerView() return null and
        // repeated calls do nothing.
        if(templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }
}
