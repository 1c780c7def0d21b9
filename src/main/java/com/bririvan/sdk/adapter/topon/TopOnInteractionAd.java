/*
 * Serves DMAdSdk interstitial ads to TopOn through client-side bidding. startBiddingRequest reads
 * dm_code_id and an optional click-closes-dialog flag, initializes the SDK and loads an
 * interstitial template. On success it stores templateAd and attaches a listener that sends show,
 * close and click to the inherited mImpressListener, then starts rendering. The render outcome
 * becomes the bidding result, with no cached ad object, so show and isAdReady work only through
 * the stored templateAd.
 */
package com.bririvan.sdk.adapter.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.bririvan.sdk.adapter.DMSdkManager;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.util.Logger;
import com.bririvan.sdk.util.ViewUtils;

import java.util.Map;

/**
 * TopOn插屏Adapter
 */
public class TopOnInteractionAd extends CustomInterstitialAdapter {
    //广告代码位
    public String codeId;

    /**
     * Stays "" unless localExtra supplies dm_request_id.
     */
    public String requestId = "";

    /**
     * Only the exact string "true", in any letter case, turns this on; it is sent through
     * setInteractionAdClickCloseDialog.
     */
    public boolean interactionAdClickCloseDialog = false;//弹窗中点击后使弹窗消失

    /**
     * Set when the load succeeds and never cleared here, because destory is empty.
     */
    public DMTemplateAd templateAd;


    @Override
    public void show(Activity activity) {
        // Shows only when an ad is stored and reports itself ready; otherwise it just logs an
        // error with whether an ad exists.
        if (templateAd != null && templateAd.isReady()) {
            templateAd.showInteractionAd(activity);
        } else {
            Logger.error("TopOn插屏->广告渲染成功,但是未准备好,展示失败 " + (templateAd != null));
        }
    }

    @Override
    public boolean isAdReady() {
        // False until a load has succeeded and the stored ad reports ready.
        return templateAd != null && templateAd.isReady();
    }

    /**
     * 竞价请求
     */
    @Override
    public boolean startBiddingRequest(final Context mContext, final Map<String, Object> serverExtra,
                                       final Map<String, Object> localExtra, final ATBiddingListener biddingListener) {

        // Any exception, including a failed String cast of an extra, becomes a failed bidding
        // result.
        try {
            //注意！！！！！！！！！！！serverExtra 可能返回为null！！！！！！！
            Logger.info("TopOn插屏->发起bidding竞价请求,serverExtra =" + (serverExtra == null ? "" : serverExtra.toString()) + " ,\nlocalExtra = " + (localExtra == null ? "" : localExtra.toString()));

            // A null serverExtra or a missing dm_code_id skips loading and fails at once.
            if (serverExtra != null && serverExtra.containsKey("dm_code_id")) {
                codeId = (String) serverExtra.get("dm_code_id");
                if (serverExtra.containsKey("dm_interaction_ad_click_close_dialog")) {
                    interactionAdClickCloseDialog = Boolean.parseBoolean((String) serverExtra.get("dm_interaction_ad_click_close_dialog"));
                }
                if (localExtra != null && localExtra.containsKey("dm_request_id")) {
                    requestId = (String) localExtra.get("dm_request_id");
                }
                Logger.info("TopOn插屏->" + "codeId = " + codeId);
                // The SDK is initialized before each load request.
                DMSdkManager.getInstance().initSdk(mContext, serverExtra, localExtra);
                //加载广告数据
                DMAdConfig config = new DMAdConfig()
                        .setRequestId(requestId)
                        .setCodeId(codeId)
                        .setInteractionAdClickCloseDialog(interactionAdClickCloseDialog);

                DMAdSdk.getInstance().loadInteractionAdTemplate(mContext, config, new DMLoadTemplateAdListener() {
                    @Override
                    public void onSuccess(final DMTemplateAd data) {
                        // Stored before rendering, so show and isAdReady can use it once the bid
                        // wins.
                        templateAd = data;
                        data.setTemplateAdListener(new DMTemplateAd.AdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                // TopOn sets mImpressListener on the adapter, so each event checks
                                // it for null first.
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdShow();  //mImpressListener 属于TopOnInteractionAd
                                }
                            }

                            @Override
                            public void onAdClose() {
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdClose();
                                }
                            }

                            @Override
                            public void onAdClick() {
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdClicked();
                                }
                            }

                            @Override
                            public void onRenderSuccess() {
                                if (biddingListener != null) {
                                    // Unlike the feed adapter, no cached ad is passed, because
                                    // TopOn drives display through show on this adapter.
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(templateAd.getBidPrice(), ViewUtils.createToken(), new BiddingNoticeTemplate(templateAd, "TopOn插屏->"), ATAdConst.CURRENCY.RMB_CENT), null);
                                }
                            }

                            @Override
                            public void onRenderFail(int code, String msg) {
                                if (biddingListener != null) {
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                                }
                            }
                        });
                        // Rendering starts only after the listener is attached, so the render
                        // callbacks above receive its result.
                        data.startRender();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (biddingListener != null)
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                    }
                });

            } else {
                // Reached when serverExtra is null or lacks dm_code_id.
                if (biddingListener != null)
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("广告位Id获取失败"), null);
            }
        } catch (Throwable t) {
            Logger.error("TopOn插屏->竞价广告请求异常 : " + t);
            if (biddingListener != null)
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("广告请求异常"), null);
        }
        // Always true; the result arrives asynchronously through biddingListener.
        return true;
    }

    /**
     * Loading happens only in startBiddingRequest, so this only logs.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        //无需做操作
        Logger.info("TopOn插屏->发起正常广告请求");
    }

    @Override
    public String getNetworkPlacementId() {
        // Returns "" when codeId is null or empty.
        String mPosId = "";
        if (!TextUtils.isEmpty(codeId)) {
            mPosId = codeId;
        }
        Logger.info("TopOn插屏->" + "getNetworkPlacementId() -> codeId = " + mPosId);
        return mPosId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return DMAdSdk.config().getSdkVersion();
    }

    @Override
    public String getNetworkName() {
        return "Domob";
    }

    /**
     * Left empty, so the stored templateAd is not destroyed here.
     */
    @Override
    public void destory() {
    }
}
