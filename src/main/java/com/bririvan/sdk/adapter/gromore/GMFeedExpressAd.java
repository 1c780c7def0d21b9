/*
 * Wraps a DMTemplateAd as an express native ad for the mediation SDK. The constructor sets the bid
 * price under client bidding and forwards the template ad's show, click, render and dislike events
 * to the matching call* methods. render() starts the template render, getExpressView returns the
 * rendered view, and onDestroy releases the ad.
 */
package com.bririvan.sdk.adapter.gromore;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.util.Logger;

public class GMFeedExpressAd extends MediationCustomNativeAd {
    public DMTemplateAd templateAd;

    public GMFeedExpressAd(DMTemplateAd ad, boolean isClientBidding) {
        setExpressAd(true);
        this.templateAd = ad;
        if (isClientBidding) {
            // The constructor dereferences the ad here and when setting listeners, so it needs a
            // non-null ad.
            long biddingPrice = templateAd.getBidPrice();
            Logger.info("GroMore-信息流->模版渲染客户端竞价 : " + biddingPrice);
            setBiddingPrice(biddingPrice);
        } else {
            Logger.error("GroMore-信息流->模版渲染不是客户端竞价");
        }
        this.templateAd.setTemplateAdListener(new DMTemplateAd.AdListener() {
            @Override
            public void onAdShow() {
                callAdShow();
            }

            @Override
            public void onAdClick() {
                callAdClick();
            }

            @Override
            public void onRenderSuccess() {
                callRenderSuccess(-1, -2);
            }

            @Override
            public void onRenderFail(int errorCode, String msg) {
                // No view is passed with a render failure.
                callRenderFail(null, errorCode, msg);
            }
        });
        this.templateAd.setDislikeAdListener(new DMTemplateAd.DislikeAdListener() {
            @Override
            public void onShow() {
                callDislikeShow();
            }

            @Override
            public void onItemClick(int position, String option) {
                callDislikeSelected(position, option);
            }

            @Override
            public void onClose() {
                callDislikeCancel();
            }
        });
    }

    @Override
    public void render() {
        // Rendering happens only when the mediation SDK calls render(), not when the ad is loaded.
        super.render();
        if (templateAd != null) {
            templateAd.startRender();
        }
    }

    @Override
    public View getExpressView() {
        if (templateAd != null) {
            return templateAd.getTemplateView();
        }
        // After onDestroy clears templateAd, this falls back to the superclass view.
        return super.getExpressView();
    }

    /**
     * 调用这个方法是为了返回adView是否ready了
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (templateAd != null && templateAd.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return super.isReadyCondition();
    }

    @Override
    public boolean hasDislike() {
        // True matches the dislike listener above, which forwards show, select and cancel.
        return true;//是否支持不喜欢
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }
}
