/*
 * Serves a DM template banner through the mediation SDK's custom banner adapter, using client-side
 * bidding only. startBiddingRequest reads the code ID and options from serverExtra and the size
 * and request ID from localExtra. It then initializes the DM SDK, loads a template banner and
 * renders it. The bid price reaches the bidding listener only after rendering succeeds; any load,
 * render or setup failure sends a fail result instead. Click, show and dislike-close events from
 * the rendered ad are forwarded to the impression listener.
 */
package com.bririvan.sdk.adapter.topon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.bririvan.sdk.adapter.DMSdkManager;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.util.Logger;
import com.bririvan.sdk.util.ViewUtils;

import java.util.Map;

/**
 * desc   : banner模版广告 仅竞价请求
 */
public class TopOnBannerAd extends CustomBannerAdapter {

    /**
     * 广告位ID，必填
     **/
    public String codeId;
    /**
     * 请求ID，非必填
     **/
    public String requestId = "";
    /**
     * These options keep their defaults unless the matching extra key is present, and they are
     * read only for a request that has a code ID.
     */
    public boolean closeDislikeDialog = false;
    /**
     * Width and height stay 0 when localExtra gives no size, and are passed to setTemplateViewSize
     * as they are.
     */
    public float bannerWidth = 0;
    public float bannerHeight = 0;
    public boolean viewRemoveNotDestroy = false;
    /**
     * Set in the load callback and cleared by destory. getBannerView and the dislike handler both
     * read it.
     */
    public DMTemplateAd templateAd;//模版广告类

    //获取广告视图
    @Override
    public View getBannerView() {
        // Returns null until the ad exists and isReady reports true.
        if (templateAd != null && templateAd.isReady()) {
            return templateAd.getTemplateView();
        }
        return null;
    }

    /**
     * 竞价请求
     *
     * @param context       上下文
     * @param serverExtra   serverExtra
     * @param localExtra    localExtra
     * @param biddingListener  bidding回调
     *
     * @return 是否真正发起了bidding请求还是走正常请求流程
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        try {
            StringBuilder resultInfo = new StringBuilder();
            resultInfo
                    .append("发起bidding竞价请求,")
                    .append("serverExtra =")
                    .append(serverExtra == null ? "" : serverExtra.toString())
                    .append(" ,\nlocalExtra = ")
                    .append(localExtra == null ? "" : localExtra.toString());
            Logger.info("TopOn-Banner->" + resultInfo.toString());
            //从serverExtra中获取广告位ID
            if (serverExtra != null && serverExtra.containsKey("dm_code_id")) {
                // A request goes ahead only when this key is present; without it, the else branch
                // reports a fail result.
                codeId = (String) serverExtra.get("dm_code_id");
                if (serverExtra.containsKey("dm_close_dislike_dialog")) {
                    // Boolean.valueOf returns true only for "true" in any letter case, so "1" or
                    // "yes" leaves the flag false. A non-String value throws ClassCastException,
                    // which the catch block reports.
                    closeDislikeDialog = Boolean.valueOf(((String) serverExtra.get("dm_close_dislike_dialog")));
                }
                if (serverExtra.containsKey("dm_view_remove_not_destroy")) {
                    viewRemoveNotDestroy = Boolean.valueOf(((String) serverExtra.get("dm_view_remove_not_destroy")));
                }
                if (localExtra != null) {
                    if (localExtra.containsKey("dm_request_id")) {
                        requestId = (String) localExtra.get("dm_request_id");
                    }
                    if (localExtra.containsKey("dm_banner_width")) {
                        // The value must be a boxed Float. A Double such as 320.0 throws
                        // ClassCastException, which the catch below turns into a fail result.
                        bannerWidth = (float) localExtra.get("dm_banner_width");
                    }
                    if (localExtra.containsKey("dm_banner_height")) {
                        bannerHeight = (float) localExtra.get("dm_banner_height");
                    }
                }
                Logger.info("TopOn-Banner->" + "codeId = " + codeId);
                // SDK initialization runs on every bidding request, before the config is built and
                // the load starts.
                DMSdkManager.getInstance().initSdk(context, serverExtra, localExtra);

                //调用DM的loadBannerAdTemplate接口加载模版Banner广告
                DMAdConfig builder = new DMAdConfig()
                        .setRequestId(requestId).setCodeId(codeId).setCloseDislikeDialog(closeDislikeDialog)
                        .setOnViewRemoveNotDestroy(viewRemoveNotDestroy).setTemplateViewSize(bannerWidth, bannerHeight);
                DMAdSdk.getInstance().loadBannerAdTemplate(context, builder, new DMLoadTemplateAdListener() {
                    @Override
                    public void onSuccess(final DMTemplateAd ad) {
                        templateAd = ad;
                        templateAd.setTemplateAdListener(new DMTemplateAd.AdListener() {

                            @Override
                            public void onAdClick() {
                                // mImpressionEventListener is a superclass field and may be null,
                                // so each forwarding callback checks it first.
                                if(null != mImpressionEventListener){
                                    mImpressionEventListener.onBannerAdClicked();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                if(null != mImpressionEventListener){
                                    mImpressionEventListener.onBannerAdShow();
                                }
                            }

                            @Override
                            public void onRenderSuccess() {
                                if (biddingListener != null) {
                                    // The bid is the DM ad's own price in RMB cents. It is paired
                                    // with a fresh token and a BiddingNoticeTemplate that later
                                    // relays the win or loss back to this ad.
                                    long price = templateAd.getBidPrice();
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, ViewUtils.createToken(), new BiddingNoticeTemplate(templateAd, "TopOn-Banner->"), ATAdConst.CURRENCY.RMB_CENT), null);
                                }
                            }

                            @Override
                            public void onRenderFail(int code, String msg) {
                                if (biddingListener != null) {
                                    // A render failure after a successful load is still reported
                                    // as a bid failure, carrying the render message.
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                                }
                            }
                        });
                        templateAd.setDislikeAdListener(new DMTemplateAd.DislikeAdListener() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onItemClick(int position, String message) {
                                if (templateAd != null) {
                                    View view = templateAd.getTemplateView();
                                    if (view != null) {
                                        // Choosing a dislike item detaches the view from its
                                        // parent before close is notified. With no view, neither
                                        // step happens.
                                        ViewUtils.removeFromParent(view);
                                        if(null != mImpressionEventListener){
                                            mImpressionEventListener.onBannerAdClose();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onClose() {

                            }
                        });
                        // Rendering starts only after loading succeeds, and the render outcome,
                        // not the load, produces the bidding result.
                        templateAd.startRender();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (biddingListener != null) {
                            // Only msg goes into the fail result; the numeric code is not
                            // included.
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                        }
                    }
                });
            } else {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("广告位Id获取失败"), null);
                }
            }
        } catch (Throwable e) {
            //竞价异常
            Logger.error("TopOn-Banner->" + "竞价广告请求异常 : " + e);
            if (biddingListener != null) {
                // Any Throwable during setup, including bad casts of extra values, becomes a
                // generic fail result, so the listener still gets an answer.
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("广告请求异常"), null);
            }
        }

        // Returns true on every path, even after a fail result has been sent, so each call counts
        // as a bidding request.
        return true;
    }

    /**
     * 网络广告位ID
     */
    @Override
    public String getNetworkPlacementId() {

        // A null or empty codeId, as before any bidding request, yields an empty string.
        String placeId = TextUtils.isEmpty(codeId) ? "" : codeId;
        Logger.info("TopOn-Banner->" + "getNetworkPlacementId() -> codeId = " + placeId);
        return placeId;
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
         // Destroys and nulls the ad so that a later getBannerView returns null.
         if(null != templateAd) {
             templateAd.destroy();
             templateAd = null;
         }
     }

     //正常请求流程，仅打印日志
     @Override
     public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
         // Only logs; banners are loaded solely through startBiddingRequest.
         Logger.info("TopOn-Banner->" + "发起正常广告请求");

     }

}
