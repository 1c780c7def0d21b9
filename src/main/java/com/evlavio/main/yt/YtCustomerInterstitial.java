/*
 * Adapts the same SDK's interstitial ad to the mediation framework's custom interstitial
 * interface. A normal load and a bid request both run loadCustomNetworkAd, which initialises the
 * SDK with the app id and passes the unit id to startLoad. startLoad builds the request on a pool
 * thread. On success it stores the SDK ad, reports the result (priced when bidding) and attaches
 * listeners that forward show, click, close and video events to the impression listener. isAdReady
 * becomes true once the ad is stored, show displays through the created SDK object, and destory
 * releases the stored ad.
 */
package com.evlavio.main.yt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdVideoListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;
import java.util.UUID;

/**
 * 客户端优推插页
 */
public class YtCustomerInterstitial extends CustomInterstitialAdapter {

    private final String TAG = YtCustomerInterstitial.class.getSimpleName();
    private String appId = "";
    private String slotId = "";

    /**
     * Set only when the SDK returns a non-null ad. isAdReady reads it and destory clears it.
     */
    private SAInterstitialAd interstitialAd;

    /**
     * Created on each load from the Activity. show displays the interstitial through this object,
     * not through interstitialAd.
     */
    private SAAllianceAd saAllianceAd;

    /**
     * Only startBiddingRequest sets this, and it is not reset, so every later callback on this
     * instance reports to the bidding listener.
     */
    private boolean isBidding = false;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra,
                                       ATBiddingListener biddingListener) {
        // The flag is set before loading because the load callbacks and callLoadError read it to
        // choose a listener.
        isBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {

        // Both ids are required. Unlike the feed adapter, a missing id goes through callLoadError,
        // so during bidding it reaches the bidding listener.
        if (serverExtra.containsKey("app_id") && serverExtra.containsKey("unit_id")) {
            appId = (String) serverExtra.get("app_id");
            YtCommon.initYouTuiADN(context, appId);
            slotId = (String) serverExtra.get("unit_id");
            startLoad(context);
        }else{
            callLoadError(393217, "应用id或广告位id为空，请检查聚合后台下发配置!");
        }
    }

    private void startLoad(Context context) {

        // The SDK request is built off the calling thread. Setup failures are reported through
        // callLoadError with code 393217 or 393218.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                SAAllianceAdParams adParams = new SAAllianceAdParams();
                Log.i("Adapter", "----加载优推插屏广告，slotId = " + slotId + "----");
                adParams.setPosId(slotId);

                // A null or non-Activity context is rejected, because the SDK object is created
                // from an Activity.
                if (context == null || !(context instanceof Activity)) {
                    // 广告只接受Activity类型,此处禁止使用全局context
                    callLoadError(393217, "context is null or context not instanceof Activity");
                    return;
                }
                saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity)context);

                if (saAllianceAd == null) {
                    callLoadError(393218, "create SAAllianceAd fail");
                    return;
                }
                saAllianceAd.loadSAInterstitialAd(adParams, new SAInterstitialAdLoadListener() {

                    @Override
                    public void onInterstitialAdLoad(SAInterstitialAd ad) {

                        // A null ad counts as a failed load with code 393218.
                        if (ad == null) {
                            callLoadError(393218, "load fail, saInterstitialAd is null");
                            return;
                        }
                        // The ad is stored before the price check, so isAdReady reports true from
                        // here on.
                        interstitialAd = ad;
                        if (isBidding) {
                            double price = 0;
                            try {
                                // A missing or unparsable ECPM leaves price at 0, and a price of 0
                                // or below fails the bid.
                                price = Double.parseDouble(interstitialAd.getECPM());
                            }catch (Exception e){}
                            if(price<=0){
                                callLoadError(0, "bid ecpm error!");
                                return;
                            }
                            ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
                            String currentBuyerUid = UUID.randomUUID().toString();
                            if(mBiddingListener!=null){
                                // The bid is ECPM / 100 in RMB, so "800" bids 8.0, with a fresh
                                // random UUID per bid. No ad object is passed, since the
                                // interstitial stays in interstitialAd.
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price / 100, currentBuyerUid, null,
                                        currency), null);
                            }
                        }else{
                            if (mLoadListener != null) {
                                // The no-argument form is used here, since the ad itself is held
                                // by this adapter.
                                mLoadListener.onAdCacheLoaded();
                            }
                        }
                        // Listeners are attached only after a successful load. Each one forwards
                        // to mImpressListener, which is null-checked before every call.
                        interstitialAd.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                //广告展示回调
                                Log.i(TAG, "onAdShow");
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdShow();
                                }
                            }

                            @Override
                            public void onAdClick() {
                                //广告点击后，外链或下载回调
                                Log.i(TAG, "onAdClick");
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdClicked();
                                }
                            }

                            @Override
                            public void onAdDismiss() {
                                //广告关闭时回调
                                Log.i(TAG, "onAdDismiss");
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdClose();
                                }
                            }

                            // A display-time error is routed through callLoadError, so it reaches
                            // the load or bidding listener according to isBidding.
                            @Override
                            public void onAdError(int code, String msg) {
                                Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                                callLoadError(code, msg);
                            }

                            // Skipping the video is reported as a close, just like onAdDismiss.
                            @Override
                            public void onSkippedVideo() {
                                Log.i(TAG, "onSkippedVideo");
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdClose();
                                }
                            }
                        });
                        interstitialAd.setInterstitialAdVideoListener(new SAInterstitialAdVideoListener() {
                            @Override
                            public void onVideoLoad() {
                                //视频加载完毕
                                Log.i(TAG, "onVideoLoad");
                            }

                            // Video errors go to the impression listener with the code as a
                            // string, so 3 becomes "3".
                            @Override
                            public void onVideoError(int code, String msg) {
                                //视频出现错误
                                Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdVideoError(String.valueOf(code), msg);
                                }
                            }

                            @Override
                            public void onVideoStartPlay() {
                                //SDK自定义的开始播放回调
                                Log.i(TAG, "onVideoStartPlay");
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdVideoStart();
                                }
                            }

                            @Override
                            public void onVideoPause() {
                                //视频暂停回调
                                Log.i(TAG, "onVideoPause");
                            }

                            @Override
                            public void onVideoComplete() {
                                //视频播放完毕回调
                                Log.i(TAG, "onVideoComplete");
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdVideoEnd();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResourceLoad() {
                        // 广告相关资源加载完毕，即将展示
                        // 如网络视频、第三方落地缓存完毕
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // 失败回调(如加载错误、点击异常等问题，会回调此方法)
                        Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                        callLoadError(code, msg);
                    }
                });
            }
        });
    }

    /**
     * Does nothing if no SDK object was created or the activity is null. Otherwise it calls
     * showInterstitial through runOnUIThreadByThreadPool.
     */
    @Override
    public void show(final Activity activity) {

        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if(saAllianceAd!=null && activity != null){
                    saAllianceAd.showInterstitial(activity);
                }
            }
        });

    }

    /**
     * Releases the stored ad on the UI thread and clears it, which turns isAdReady false and makes
     * a repeat call do nothing.
     */
    @Override
    public void destory() {
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
            }
        });
    }

    /**
     * True from a successful load until destory clears the field.
     */
    @Override
    public boolean isAdReady() {
        return interstitialAd != null;
    }

    /**
     * Empty until loadCustomNetworkAd has read unit_id.
     */
    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YtCommon.getYouTuiSdkVersion();
    }

    @Override
    public String getNetworkName() {
        return YtCommon.getYouTuiName();
    }

    /**
     * Routes a failure by isBidding. Bidding failures carry the message and a null ad. Load
     * failures carry the code as a string, for example "393217".
     */
    private void callLoadError(int code, String msg) {
        if (isBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(code), msg);
            }
        }
    }
}
