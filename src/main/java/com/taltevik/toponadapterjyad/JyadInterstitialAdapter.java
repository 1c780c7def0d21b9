/*
 * Adapts Jy SDK interstitial ads to AnyThink's custom interstitial adapter, for both plain loads
 * and client-side bidding. Both entry points run init. init reads the slot ID and waits for
 * JyadSdkManager's SDK initialisation; the main-thread path then creates a JyAdNative and requests
 * a muted interstitial. The biddingRequest flag, set before init, routes each load result to the
 * bidding listener or to mLoadListener. show displays only an ad that isAdReady accepts, attaching
 * the listener that forwards click, show and close to mImpressListener. destory frees the loader
 * and the ad.
 */
package com.taltevik.toponadapterjyad;

import android.app.Activity;
import android.content.Context;

import cn.jy.ad.sdk.jyapi.AdSdk;
import cn.jy.ad.sdk.jyapi.JyAdNative;
import cn.jy.ad.sdk.jyapi.JyInterstitial;
import cn.jy.ad.sdk.model.AdCode;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;
import java.util.UUID;

public class JyadInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Starts as an empty string, so a request with no slotId key sends "" rather than null.
     */
    private String slotId = "";
    private JyAdNative adNative;
    private JyInterstitial interstitialAd;
    /**
     * Set only in startBiddingRequest and never reset, so it fixes the result route for the
     * lifetime of this instance.
     */
    private boolean biddingRequest;
    private ATBiddingListener biddingListener;

    //广告加载的的监听
    private JyAdNative.InterstitialAdLoadListener loadListener = new JyAdNative.InterstitialAdLoadListener() {
        //当广告加载成功的时候回调
        @Override
        public void onInterstitialAdLoad(JyInterstitial ad) {
            // Stored in both modes, because isAdReady and show read it later.
            interstitialAd = ad;
            if (biddingRequest) {
                if (biddingListener != null) {
                    // A bid success carries the ad's eCPM in RMB cents and a random token, with no
                    // ad object attached.
                    String uuid = UUID.randomUUID().toString();
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                            ad.getEcpm(), uuid, null, ATAdConst.CURRENCY.RMB_CENT), null);
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }
        }

        //当广告加载失败的时候回调
        @Override
        public void onError(int code, String message) {
            if (biddingRequest) {
                if (biddingListener != null) {
                    // Bidding failures join the code and message with a comma, e.g. "40001,no
                    // fill". The load path keeps them as two separate strings.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(code + "," + message), null);
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + code, "" + message);
                }
            }
        }
    };

    //加载完成之后，如果展示就会监听到对应的展示和点击事件。
    private JyInterstitial.AdInteractionListener interactionListener = new JyInterstitial.AdInteractionListener() {
        @Override
        public void onAdClicked() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onAdShow() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
            }
        }

        @Override
        public void onAdClose() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
            }
        }
    };

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        init(context, serverExtra, localExtra);
    }

    /**
     * @return true 表示成功发起了竞价请求, 加载结果通过 onC2SBiddingResultWithCache 回调
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra,
                                       Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // Must come before init, since every callback reads these two fields to pick a route.
        biddingRequest = true;
        this.biddingListener = biddingListener;
        init(context, serverExtra, localExtra);
        return true;
    }

    public void init(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Without the key, slotId keeps its last value, which is initially the empty string.
        if (serverExtra.containsKey("slotId")) {
            slotId = (String) serverExtra.get("slotId");
        }
        JyadSdkManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoad(context);
            }

            @Override
            public void onFail(String s) {
                // An init failure goes to the bidding listener for a bidding request, else to
                // mLoadListener.
                if (biddingRequest) {
                    if (biddingListener != null) {
                        // The SDK message is prefixed directly with -1001, with no separator.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("-1001" + s), null);
                    }
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("-1001", s);
                }
            }
        });
    }

    private void startLoad(Context context) {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // With no context nothing is loaded. The failure follows the bidding-or-load
                // split, using code -1 on the load path.
                if (context == null) {
                    if (biddingRequest) {
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("context is null"), null);
                        }
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("-1", "context is null");
                        }
                    }
                    return;
                }

                // A new loader is created for each load and kept so destory can free it.
                adNative = AdSdk.getAdManager().createAdNative(context);
                loadInterstitialAd();
            }
        });
    }

    private void loadInterstitialAd() {
        // Any previous ad is destroyed before the new request. The field is replaced only when the
        // next load succeeds.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The request carries the slot ID and asks for muted playback.
        AdCode adCode = new AdCode.Builder()
                .setCodeId(slotId)
                .setMute(true)
                .build();
        adNative.loadInterstitialAd(adCode, loadListener);
    }


    @Override
    public void show(Activity activity) {
        // Does nothing when no valid ad is held. Otherwise the interaction listener is attached
        // just before showing, so events from this display reach mImpressListener.
        if (isAdReady()) {
            interstitialAd.setAdInteractionListener(interactionListener);
            interstitialAd.showAd(activity);
        }
    }

    @Override
    public boolean isAdReady() {
        // Ready means an ad has been loaded and the SDK still reports it as valid.
        return interstitialAd != null && interstitialAd.isValid();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return JyadSdkManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return JyadSdkManager.getInstance().getNetworkName();
    }

    @Override
    public void destory() {
        // Frees the loader, then the ad, then drops the bidding listener so late bidding callbacks
        // are skipped by their null checks.
        if (adNative != null) {
            adNative.destroy();
            adNative = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        biddingListener = null;
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return super.setUserDataConsent(context, isConsent, isEUTraffic);
    }
}
