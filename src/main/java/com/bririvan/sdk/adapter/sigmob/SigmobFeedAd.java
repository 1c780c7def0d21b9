/*
 * Adapts a feed-ad request from the mediation layer into a DMAdSdk feed load, rendered either from
 * a template or by the app itself, as chosen by server parameters. loadAd checks the server
 * extras, reads the option flags, initialises the SDK, builds a DMAdConfig and hands off to
 * loadTemplateAd or loadNativeAd. Each loader stores the loaded ad in templateAd or nativeAd and
 * wraps it in a NativeAdData. It reports the bid price when getBiddingType() returns 1, then
 * signals load success. isReady, notifyBiddingResult and destroyAd branch on templateMode and
 * touch only the field that mode fills, so templateMode must stay unchanged between the load and
 * these calls.
 */
package com.bririvan.sdk.adapter.sigmob;

import android.content.Context;
import android.text.TextUtils;

import com.bririvan.sdk.adapter.DMSdkManager;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;
import com.bririvan.sdk.util.Logger;
import com.bririvan.sdk.util.ViewUtils;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.models.BidPrice;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each instance tracks one load: its fields are overwritten by every loadAd call and by every
 * successful load callback.
 */
public class SigmobFeedAd extends WMCustomNativeAdapter {

    public String placementId;
    public DMTemplateAd templateAd;
    public DMNativeAd nativeAd;
    public NativeAdData nativeAdData;
    /**
     * Stays true unless the custom server parameters contain dm_is_template_ad.
     */
    public boolean templateMode = true;//默认模版渲染
    /**
     * Stays empty unless the local extras carry dm_request_id.
     */
    public String requestId = "";
    public boolean closeDislikeDialog = false;
    public boolean viewRemoveNotDestroy = false;

    @Override
    public void loadAd(Context activity, Map<String, Object> map, final Map<String, Object> serverExtra) {
        try {
            Logger.info("Sigmob-信息流->发起bidding竞价请求,serverExtra =" + (serverExtra == null ? "" : serverExtra.toString()) + " ," + "\n" + "localExtra = " + (map == null ? "" : map.toString()));
            // Fails with code -2 before any field is read, so a missing configuration never
            // reaches the SDK.
            if (serverExtra == null || serverExtra.isEmpty()) {
                callLoadFail(new WMAdapterError(-2, "服务器配置为空"));
                return;
            }
            // A non-String value here throws ClassCastException, which the catch below turns into
            // error -3.
            placementId = (String) serverExtra.get("placementId");
            // TextUtils.isEmpty treats both null and "" as missing, giving error -1.
            if (TextUtils.isEmpty(placementId)) {
                callLoadFail(new WMAdapterError(-1, "广告位Id获取失败"));
                return;
            }
            /*模版渲染|自渲染参数获取*/
            Map<String, Object> trustedMap = ViewUtils.getCustomParams(serverExtra);
            if (trustedMap.containsKey("dm_is_template_ad")) {
                // Boolean.valueOf(String) yields true only for "true" in any letter case, so a
                // present key holding any other text, or null, switches to self-rendering.
                templateMode = Boolean.valueOf((String) trustedMap.get("dm_is_template_ad"));
            }
            /*关闭不喜欢弹层*/
            if (trustedMap.containsKey("dm_close_dislike_dialog")) {
                closeDislikeDialog = Boolean.valueOf((String) trustedMap.get("dm_close_dislike_dialog"));
            }
            /*view脱离window不销毁*/
            if (trustedMap.containsKey("dm_view_remove_not_destroy")) {
                viewRemoveNotDestroy = Boolean.valueOf((String) trustedMap.get("dm_view_remove_not_destroy"));
            }
            // The local extras may be null, so they are checked before lookup; a null stored value
            // would leave requestId null.
            if (map != null && map.containsKey("dm_request_id")) {
                requestId = (String) map.get("dm_request_id");
            }
            Logger.info("Sigmob-信息流->codeId = " + placementId + " , 是否模版渲染 = " + templateMode);
            /* 初始化广告商SDK */
            DMSdkManager.getInstance().initSdk(activity, serverExtra, map);
            DMAdConfig dmAdConfig = new DMAdConfig().setRequestId(requestId).setCodeId(placementId).setOnViewRemoveNotDestroy(viewRemoveNotDestroy).setCloseDislikeDialog(closeDislikeDialog);
            if (templateMode) {
                loadTemplateAd(activity, dmAdConfig);
            } else {
                loadNativeAd(activity, dmAdConfig);
            }
        } catch (Throwable throwable) {
            Logger.error("Sigmob-信息流->广告请求异常 : " + throwable);
            // Only throws during the synchronous part of loadAd land here; listener callbacks that
            // run after loadAd returns are outside this try.
            callLoadFail(new WMAdapterError(-3, "广告请求异常"));
        }
    }

    /*模版渲染信息流广告*/
    public final void loadTemplateAd(Context activity, DMAdConfig dmAdConfig) {
        DMAdSdk.getInstance().loadFeedAdTemplate(activity, dmAdConfig, new DMLoadTemplateAdListener() {
            @Override
            public void onSuccess(final DMTemplateAd dmTemplateAd) {
                // Stored before rendering starts, so isReady, notifyBiddingResult and destroyAd
                // can reach the ad while the render is still pending.
                templateAd = dmTemplateAd;
                nativeAdData = new NativeAdData(SigmobFeedAd.this, templateAd, templateMode);
                templateAd.setTemplateAdListener(new DMTemplateAd.AdListener() {
                    @Override
                    public void onRenderSuccess() {
                        boolean isBidding = getBiddingType() == 1;//是否客户端竞价
                        if (isBidding) {//需要竞价的广告,需要把竞价价格抛给信息流
                            // The long bid price becomes a decimal string by concatenation, for
                            // example 150 becomes "150", tagged as CNY; this is sent only after a
                            // successful render.
                            callLoadBiddingSuccess(new BidPrice(templateAd.getBidPrice() + "", BidPrice.CNY));
                        }
                        ArrayList<WMNativeAdData> ad = new ArrayList<WMNativeAdData>();
                        ad.add(nativeAdData);
                        // Load success waits for the render, so a render failure is reported
                        // through onRenderFail as a load failure instead.
                        callLoadSuccess(ad);
                        Logger.info("Sigmob-信息流->回调广告请求成功" + "," + "是否客户端竞价 : " + isBidding);
                    }

                    @Override
                    public void onRenderFail(int i, String s) {
                        callLoadFail(new WMAdapterError(i, s));
                    }

                    @Override
                    public void onAdShow() {
                        // Guards show and click events so the wrapper is marked before the
                        // mediation callback receives it.
                        if (nativeAdData != null) {
                            nativeAdData.setAdShow();
                            callNativeAdShow(nativeAdData);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (nativeAdData != null) {
                            nativeAdData.setAdClick();
                            callNativeAdClick(nativeAdData);
                        }
                    }
                });
                // Rendering starts only after the listener is attached, so the render result
                // reaches onRenderSuccess or onRenderFail.
                dmTemplateAd.startRender();
            }

            @Override
            public void onFailed(int i, String s) {
                callLoadFail(new WMAdapterError(i, s));
            }
        });
    }

    /*自渲染*/
    public final void loadNativeAd(Context activity, DMAdConfig dmAdConfig) {
        DMAdSdk.getInstance().loadFeedNativeAd(activity, dmAdConfig, new DMLoadNativeAdListener() {
            @Override
            public void onSuccess(DMNativeAd dmNativeAd) {
                if (dmNativeAd == null) {
                    // A null ad is treated as a load failure with code -4 rather than stored.
                    callLoadFail(new WMAdapterError(-4, "自渲染信息流请求到的广告内容为空"));
                    return;
                }
                nativeAd = dmNativeAd;
                boolean isBidding = getBiddingType() == 1;//是否客户端竞价
                if (isBidding) {//需要竞价的广告,需要把竞价价格抛给信息流
                    // Self-rendered ads have no render step, so the bid price is reported as soon
                    // as the ad loads.
                    callLoadBiddingSuccess(new BidPrice(dmNativeAd.getBidPrice() + "", BidPrice.CNY));
                }
                nativeAdData = new NativeAdData(SigmobFeedAd.this, nativeAd, templateMode);
                ArrayList<WMNativeAdData> ad = new ArrayList<WMNativeAdData>();
                ad.add(nativeAdData);
                callLoadSuccess(ad);
                Logger.info("Sigmob-信息流->自渲染回调广告请求成功" + "," + "是否客户端竞价 : " + isBidding);
            }

            @Override
            public void onFailed(int i, String s) {
                callLoadFail(new WMAdapterError(i, s));
            }
        });
    }

    @Override
    public boolean isReady() {
        // In template mode readiness is delegated to the ad; in self-render mode any stored ad
        // counts as ready.
        if (templateMode) {
            if (templateAd != null) {
                final boolean isReady = templateAd.isReady();
                Logger.info("Sigmob-信息流->模版渲染触发isReady()接口 : " + isReady);
                return isReady;
            }
        } else {
            Logger.info("Sigmob-信息流->自渲染触发isReady()接口");
            if (nativeAd != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> extra) {
        super.notifyBiddingResult(isWin, price, extra);
        Logger.info("Sigmob-信息流->竞价是否成功 : " + isWin + " , price : " + price);
        if (templateMode) {
            if (templateAd != null) {
                // Both outcomes pass the ad's own bid price, not the price argument; a loss is
                // always reported with BUY_THROUGH_OTHER_CHANNEL.
                long winPrice = templateAd.getBidPrice();
                if (isWin) {
                    templateAd.biddingSuccess(winPrice);
                } else {
                    templateAd.biddingFailed(winPrice, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
                }
            }
        } else {
            if (nativeAd != null) {
                long winPrice = nativeAd.getBidPrice();
                if (isWin) {
                    nativeAd.biddingSuccess(winPrice);
                } else {
                    nativeAd.biddingFailed(winPrice, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
                }
            }
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Always returns exactly one element, the current nativeAdData, which is null if no load
        // has succeeded yet.
        ArrayList<WMNativeAdData> ad = new ArrayList<>();
        ad.clear();
        ad.add(nativeAdData);
        return ad;
    }

    @Override
    public void destroyAd() {
        // Only the ad for the current mode is destroyed; clearing the field makes later calls
        // no-ops and makes isReady return false.
        if (templateMode) {
            if (templateAd != null) {
                templateAd.destroy();
                templateAd = null;
            }
        } else {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        }
    }
}
