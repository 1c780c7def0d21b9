/*
 * Connects an interstitial SDK to the mediation framework's custom interstitial adapter, for both
 * waterfall loading and client-side bidding. Both entry points run loadCustomNetworkAd, which
 * stores the ids and clears isReady. It then asks the shared KCommon helper to initialise the SDK,
 * and only the init-success callback starts the request in startLoad. startLoad keeps the first
 * returned ad. The isC2SBidding flag decides whether that result is sent as a bid price or as a
 * plain cache load. show attaches the interaction callbacks and then displays the stored ad.
 */
package com.evlavio.main.k;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;

public class KAdInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Set only by startBiddingRequest and never cleared in this class. Once an instance has bid,
     * every later load on it reports through mBiddingListener.
     */
    private boolean isC2SBidding;
    //第三方广告平台id填写
    private String appId = "";
    private String slotId = "";

    /**
     * Marks the ad as ready. It is false from the start of each load until a non-empty ad list
     * arrives.
     */
    private boolean isReady;

    private KsInterstitialAd interstitialAd;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // 竞价模式下加载完成后通过mBiddingListener回传出价
        isC2SBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        // Returns true at once; the price is delivered later from onInterstitialAdLoad.
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        //注意如果有私有参数，从serverExtra中取
        if (serverExtra.containsKey("app_id") && serverExtra.containsKey("unit_id")) {
            // 初始化成功的回调里调用startLoad进行广告加载
            appId = (String) serverExtra.get("app_id");
            slotId = (String) serverExtra.get("unit_id");
            // Cleared before init so isAdReady stays false while a new load is pending, even if an
            // earlier ad had loaded.
            isReady = false;

            // The whole serverExtra map is handed to KCommon, with the application context rather
            // than the caller's context.
            KCommon.getInstance().initSDK(context.getApplicationContext(), serverExtra, new KCommon.KInitCallback() {
                @Override
                public void onSuccess() {
                    Log.e("KAdInterstitialAdapter", "onStartSuccess");
                    startLoad();
                }

                @Override
                public void onFail(String errorMsg) {
                    Log.e("KAdInterstitialAdapter", "onStartFailed:" + errorMsg.toString());
                    // An init failure is reported with an empty error code.
                    notifyATLoadFail("", errorMsg);
                }

            });
        } else {
            notifyATLoadFail(String.valueOf(65331), "应用id或广告位id为空，请检查聚合后台下发配置!");
        }
    }

    public void startLoad() {
        // slotId must be a decimal number that fits in a long, for example "8000001" becomes
        // 8000001L.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(slotId));
        KsAdSDK.getLoadManager().loadInterstitialAd(builder.build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String s) {
                notifyATLoadFail(String.valueOf(code), s);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                // A null or empty list counts as a failed load, and isReady stays false.
                if (adList == null || adList.isEmpty()) {
                    notifyATLoadFail(String.valueOf(""), "无广告返回");
                    return;
                }
                isReady = true;
                // Only the first ad is kept; any further ads in the list are ignored.
                interstitialAd = adList.get(0);
                if (isC2SBidding) {
                    if (mBiddingListener != null) {
                        if (interstitialAd != null) {
                                // The SDK's integer eCPM is reported as a price in RMB cents, for
                                // example 850 becomes 850.0. The current time in milliseconds is
                                // passed as the string argument.
                                int ecpm = interstitialAd.getECPM();
                                Double price = Double.valueOf(ecpm);
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, System.currentTimeMillis() + "", null, ATAdConst.CURRENCY.RMB_CENT), null);
                        } else {
                            notifyATLoadFail("", "KAd: InterstitialAd had been destroy.");
                        }
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    //广告主动展示的时候调用
    @Override
    public void show(final Activity activity) {
        if (interstitialAd != null) {

            // The listener is set on every show and before showInterstitialAd, so the show and
            // click events of this display reach mImpressListener.
            interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    // 广告被点击。
                    if (mImpressListener != null) mImpressListener.onInterstitialAdClicked();
                }

                @Override
                public void onAdShow() {
                    if (mImpressListener != null) mImpressListener.onInterstitialAdShow();
                }

                // Nothing is forwarded here; the framework's close event comes from onPageDismiss
                // instead.
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onPageDismiss() {
                    if (mImpressListener != null) mImpressListener.onInterstitialAdClose();
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    if (mImpressListener != null)
                        mImpressListener.onInterstitialAdVideoError(String.valueOf(i), "插屏广告播放出错");
                }

                @Override
                public void onVideoPlayEnd() {
                    if (mImpressListener != null) mImpressListener.onInterstitialAdVideoEnd();
                }

                @Override
                public void onVideoPlayStart() {
                    if (mImpressListener != null) mImpressListener.onInterstitialAdVideoStart();
                }

                @Override
                public void onSkippedAd() {
                }
            });

            // Shown with the SDK's default play configuration.
            interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().build());
        } else {
            notifyATLoadFail("", "暂无可用插屏广告，请等待缓存加载或者重新刷新");
        }
    }

    @Override
    public boolean isAdReady() {
        // True after a successful load until the next load begins; showing the ad does not clear
        // it.
        return isReady;
    }


    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }


    @Override
    public String getNetworkSDKVersion() {
        // The version and network name come from the shared KCommon helper.
        return KCommon.getInstance().getKSdkVersion();
    }

    @Override
    public String getNetworkName() {
        return KCommon.getInstance().getKNetworkName();
    }
}
