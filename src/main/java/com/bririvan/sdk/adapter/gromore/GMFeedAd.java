/*
 * Loads a feed ad for the mediation SDK, using either a template (express) ad or a self-rendered
 * native ad as chosen by isExpressRender(). load checks the slot id, reads the request id and
 * dislike flag, builds a DMAdConfig and sends it to one of two load paths. Each path stores the
 * returned ad in templateAd or nativeAd, then reports success at once with a one-element list
 * holding a GMFeedExpressAd or GMFeedNativeAd wrapper; the wrapper handles rendering and events
 * from then on. receiveBidResult calls isExpressRender() again to pick which stored ad is told the
 * auction result, so the render mode must be the same at load time and at bid-result time.
 */
package com.bririvan.sdk.adapter.gromore;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;
import com.bririvan.sdk.util.Logger;

import java.util.ArrayList;
import java.util.Map;

public class GMFeedAd extends MediationCustomNativeLoader {
    public String codeId;
    public String requestId = "";//请求ID
    public DMTemplateAd templateAd;
    public DMNativeAd nativeAd;
    public boolean closeDislikeDialog = false;//是否关闭不喜欢弹框

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        // Any Throwable from building the config or starting either request is reported as load
        // failure -2.
        try {
            Logger.info("GroMore-信息流->发起bidding竞价请求,config =" + (mediationCustomServiceConfig == null ? "" : mediationCustomServiceConfig.toString()) + " ,\nadSlot = " + (adSlot == null ? "" : adSlot.toString()));
            // A missing config or an empty slot id fails with -1 before any field is written.
            if (mediationCustomServiceConfig == null || TextUtils.isEmpty(mediationCustomServiceConfig.getADNNetworkSlotId())) {
                callLoadFail(-1, "广告位Id获取失败");
                return;
            }
            codeId = mediationCustomServiceConfig.getADNNetworkSlotId();

            if (adSlot != null) {
                requestId = adSlot.getMediaExtra();
                String ext = adSlot.getExt();
                if (!TextUtils.isEmpty(ext)) {
                    // Matching ignores case, so "FALSE" sets false; any other text leaves the flag
                    // unchanged.
                    if (ext.equalsIgnoreCase("true") || ext.equalsIgnoreCase("false")) {
                        closeDislikeDialog = Boolean.valueOf(ext);
                    }
                }
            }


            Logger.info("GroMore-信息流->codeId = " + codeId + " , 是否模版渲染 = " + isExpressRender());
            // Unlike the banner loader, no template view size is set for feed ads.
            DMAdConfig adConfig = new DMAdConfig()
                    .setRequestId(requestId)
                    .setCodeId(codeId)
                    .setCloseDislikeDialog(closeDislikeDialog);
            if (isExpressRender()) {
                loadTemplateAd(context, adConfig);
            } else {
                loadNativeAd(context, adConfig);
            }
        } catch (Throwable th) {
            Logger.error("GroMore-信息流->广告请求异常 : " + th);
            callLoadFail(-2, "广告请求异常");
        }
    }

    /**
     * 模版渲染
     */
    public final void loadTemplateAd(Context context, DMAdConfig adConfig) {
        DMAdSdk.getInstance().loadFeedAdTemplate(context, adConfig, new DMLoadTemplateAdListener() {
            @Override
            public void onSuccess(DMTemplateAd dmTemplateAd) {
                templateAd = dmTemplateAd;
                ArrayList<MediationCustomNativeAd> ads = new ArrayList<>();
                // The wrapper reads the bid price and installs its listeners in its constructor.
                // Success is reported straight away, before any rendering, which starts only when
                // the mediation SDK calls render on the wrapper.
                ads.add(new GMFeedExpressAd(templateAd, isClientBidding()));
                callLoadSuccess(ads);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                callLoadFail(errorCode, msg);
            }
        });
    }


    /**
     * 自主渲染
     */
    public final void loadNativeAd(Context context, DMAdConfig adConfig) {
        DMAdSdk.getInstance().loadFeedNativeAd(context, adConfig, new DMLoadNativeAdListener() {
            @Override
            public void onSuccess(DMNativeAd dmAd) {
                // A null ad is reported as failure -3 rather than wrapped.
                if (dmAd == null) {
                    callLoadFail(-3, "广告请求内容为空");
                    return;
                }
                nativeAd = dmAd;
                ArrayList<MediationCustomNativeAd> ads = new ArrayList<>();
                // The wrapper copies the ad's material fields when it is built, so they are fixed
                // at this point.
                ads.add(new GMFeedNativeAd(nativeAd, isClientBidding()));
                callLoadSuccess(ads);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                callLoadFail(errorCode, msg);
            }
        });
    }

    /**
     * 竞价结果回调
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, @Nullable Map<String, Object> auctionInfo) {
        super.receiveBidResult(win, winnerPrice, loseReason, auctionInfo);
        Logger.info("GroMore-信息流->竞价是否成功 : " + win + " ,是否模版渲染 : " + isExpressRender() + " ,获胜价格 : " + winnerPrice + " ,失败原因 : " + (loseReason == 1 ? "价格较低" : loseReason == 2 ? "广告返回超时" : loseReason));
        // Only the ad for the current render mode is notified. If that field is still null,
        // because the load failed or has not finished, no result is sent.
        if (isExpressRender()) {
            if (templateAd != null) {
                long biddingPrice = templateAd.getBidPrice();
                if (win) {
                    templateAd.biddingSuccess(biddingPrice);
                } else {
                    // A loss always sends the ad's own bid price with BUY_THROUGH_OTHER_CHANNEL,
                    // whatever the lose reason; winnerPrice is only logged.
                    templateAd.biddingFailed(biddingPrice, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
                }
            }
        } else {
            if (nativeAd != null) {
                long biddingPrice = nativeAd.getBidPrice();
                if (win) {
                    nativeAd.biddingSuccess(biddingPrice);
                } else {
                    // Same handling as the template branch, applied to the self-rendered ad.
                    nativeAd.biddingFailed(biddingPrice, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
                }
            }
        }
    }

    public boolean isClientBidding() {
        //getBiddingType()==1，走客户端竞价
        return getBiddingType() == 1;
    }
}
