/*
 * Serves DMAdSdk feed ads to TopOn's native-ad framework through client-side bidding.
 * startBiddingRequest copies dm_* settings from serverExtra and dm_request_id from localExtra into
 * fields, initializes the SDK through DMSdkManager and builds a DMAdConfig. It then calls
 * loadTemplateAd or loadNativeAd, depending on isTemplate. Each path reports a bid price or a
 * failure to the ATBiddingListener and, on success, hands over a NativeAd wrapper as the cached
 * ad. loadCustomNetworkAd does nothing, so bidding is the only way an ad gets loaded, and destory
 * releases whichever ad object a load path stored.
 */
package com.bririvan.sdk.adapter.topon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.bririvan.sdk.adapter.DMSdkManager;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;
import com.bririvan.sdk.util.Logger;
import com.bririvan.sdk.util.ViewUtils;

import java.util.Map;

/**
 * TopOn Feed场景Adapter
 */
public class TopOnFeedAd extends CustomNativeAdapter {
    //广告代码位
    public String codeId;
    //是否使用模版渲染,默认使用模板渲染
    public boolean isTemplate = true;

    /**
     * Stays "" unless localExtra carries dm_request_id, and is passed unchanged into the
     * DMAdConfig.
     */
    public String requestId = "";

    /**
     * Parsed from dm_close_dislike_dialog and forwarded through setCloseDislikeDialog.
     */
    public boolean closeDislikeDialog = false;//关闭弹窗

    /**
     * Parsed from dm_view_remove_not_destroy and forwarded through setOnViewRemoveNotDestroy.
     */
    public boolean viewRemoveNotDestroy = false;//移除的时候不销毁

    /**
     * Set only by a successful template load, read by the render callbacks for the bid price and
     * the dislike view, and cleared in destory.
     */
    public DMTemplateAd templateAd;

    /**
     * Set only by loadNativeAd; both load methods declare a local NativeAd wrapper with this same
     * name, so inside those blocks the name means the wrapper, not this field.
     */
    public DMNativeAd nativeAd;


    /**
     * 竞价请求
     */
    @Override
    public boolean startBiddingRequest(final Context mContext, final Map<String, Object> serverExtra,
                                       final Map<String, Object> localExtra, final ATBiddingListener biddingListener) {

        // Catching Throwable turns a bad cast or an SDK exception into a failed bidding result
        // instead of letting it reach TopOn.
        try {
            //注意！！！！！！！！！！！serverExtra 可能返回为null！！！！！！！
            Logger.info("TopOn信息流->发起bidding竞价请求,serverExtra =" + (serverExtra == null ? "" : serverExtra.toString()) + " ,\nlocalExtra = " + (localExtra == null ? "" : localExtra.toString()));

            // Without dm_code_id nothing is loaded and the else branch below reports a failure.
            if (serverExtra != null && serverExtra.containsKey("dm_code_id")) {
                codeId = (String) serverExtra.get("dm_code_id");
                if (serverExtra.containsKey("dm_is_template_ad")) {
                    // parseBoolean is true only for "true" in any letter case, so "1", "yes" or a
                    // null value switch to native rendering; a non-String value fails the cast and
                    // lands in the catch.
                    isTemplate = Boolean.parseBoolean((String) serverExtra.get("dm_is_template_ad"));
                }
                if (serverExtra.containsKey("dm_close_dislike_dialog")) {
                    closeDislikeDialog = Boolean.parseBoolean((String) serverExtra.get("dm_close_dislike_dialog"));
                }
                if (serverExtra.containsKey("dm_view_remove_not_destroy")) {
                    viewRemoveNotDestroy = Boolean.parseBoolean((String) serverExtra.get("dm_view_remove_not_destroy"));
                }
                if (localExtra != null && localExtra.containsKey("dm_request_id")) {
                    requestId = (String) localExtra.get("dm_request_id");
                }
                Logger.info("TopOn信息流->" + "codeId = " + codeId + " , 是否模版渲染 = " + isTemplate);
                // The SDK is initialized before each load, using the same extras maps.
                DMSdkManager.getInstance().initSdk(mContext, serverExtra, localExtra);
                //加载广告数据
                DMAdConfig config = new DMAdConfig()
                        .setRequestId(requestId)
                        .setCodeId(codeId)
                        .setOnViewRemoveNotDestroy(viewRemoveNotDestroy)
                        .setCloseDislikeDialog(closeDislikeDialog);

                if (isTemplate) {
                    loadTemplateAd(mContext, config, biddingListener);
                } else {
                    loadNativeAd(mContext, config, biddingListener);
                }
            } else {
                // Failures pass a null cached ad because no ad object exists yet.
                if (biddingListener != null)
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("广告位Id获取失败"), null);
            }
        } catch (Throwable t) {
            Logger.error("TopOn信息流->竞价广告请求异常 : " + t);
            if (biddingListener != null)
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("广告请求异常"), null);
        }
        // True is returned on every path, because the outcome is delivered later through
        // biddingListener.
        return true;
    }

    /**
     * Nothing to load here, since startBiddingRequest already loaded the ad.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        //无需做操作
        Logger.info("TopOn信息流->发起正常广告请求");
    }

    @Override
    public String getNetworkPlacementId() {
        // Falls back to "" when codeId is null or empty, e.g. if this is asked before any bidding
        // request set it.
        String mPosId = "";
        if (!TextUtils.isEmpty(codeId)) {
            mPosId = codeId;
        }
        Logger.info("TopOn信息流->" + "getNetworkPlacementId() -> codeId = " + mPosId);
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
     * Destroys each stored ad and nulls its field, so a second call does nothing.
     */
    @Override
    public void destory() {
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }

        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * Template path: the bid is not reported when the ad loads but only after startRender
     * finishes, so a render failure still produces a failed bid.
     */
    public final void loadTemplateAd(final Context mContext, final DMAdConfig config, final ATBiddingListener biddingListener) {
        DMAdSdk.getInstance().loadFeedAdTemplate(mContext, config, new DMLoadTemplateAdListener() {
            @Override
            public void onSuccess(final DMTemplateAd data) {
                templateAd = data;
                // Forwards the template ad's show, click and dislike events to TopOn through this
                // wrapper.
                final NativeAd nativeAd = new NativeAd(data, isTemplate);
                data.setTemplateAdListener(new DMTemplateAd.AdListener() {
                    @Override
                    public void onAdShow() {
                        if (nativeAd != null) nativeAd.onAdShow();
                    }

                    @Override
                    public void onAdClick() {
                        if (nativeAd != null) nativeAd.onAdClick();
                    }

                    @Override
                    public void onRenderSuccess() {
                        if (biddingListener != null) {
                            // Price is read from the stored templateAd in RMB cents, with a fresh
                            // token from ViewUtils and a BiddingNoticeTemplate tagged with this
                            // adapter's log prefix.
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(templateAd.getBidPrice(), ViewUtils.createToken(), new BiddingNoticeTemplate(templateAd, "TopOn信息流->"), ATAdConst.CURRENCY.RMB_CENT), nativeAd);
                        }
                    }

                    @Override
                    public void onRenderFail(int code, String msg) {
                        if (biddingListener != null) {
                            // The wrapper is still passed as the cached ad, even though rendering
                            // failed.
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), nativeAd);
                        }
                    }
                });
                // Rendering starts only after the listener above is attached, so the render result
                // reaches those callbacks.
                data.startRender();
                data.setDislikeAdListener(new DMTemplateAd.DislikeAdListener() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onItemClick(int position, String value) {
                        // A chosen dislike item detaches the template view from its parent before
                        // TopOn is told of the dislike.
                        if (templateAd != null) {
                            View view = templateAd.getTemplateView();
                            if(view != null){
                                ViewUtils.removeFromParent(view);
                            }
                        }
                        if (nativeAd != null) nativeAd.onAdDislikeClick();
                    }

                    @Override
                    public void onClose() {
                    }
                });
            }

            //失败返回
            @Override
            public void onFailed(int code, String msg) {
                // Load failure: no ad was created, so the cached ad is null.
                if (biddingListener != null) biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
            }
        });
    }

    /**
     * Native path: there is no render step, so the bid is reported as soon as the ad data arrives.
     */
    public final void loadNativeAd(final Context mContext, final DMAdConfig config, final ATBiddingListener biddingListener) {
        DMAdSdk.getInstance().loadFeedNativeAd(mContext, config, new DMLoadNativeAdListener() {
            @Override
            public void onSuccess(DMNativeAd data) {
                // A null ad is treated as a failed request rather than a success.
                if (data == null) {
                    if (biddingListener != null)
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("广告请求内容为空"), null);
                    return;
                }
                // The field is stored before the listener check, so destory can release the ad
                // even when there is no biddingListener.
                nativeAd = data;
                if (biddingListener != null) {
                    NativeAd nativeAd = new NativeAd(data, isTemplate);
                    // Price comes straight from the loaded data, in RMB cents, with a
                    // BiddingNoticeNative built from it.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(data.getBidPrice(), ViewUtils.createToken(), new BiddingNoticeNative(data), ATAdConst.CURRENCY.RMB_CENT), nativeAd);
                }
            }

            //失败返回
            @Override
            public void onFailed(int code, String msg) {
                if (biddingListener != null) biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
            }
        });
    }
}
