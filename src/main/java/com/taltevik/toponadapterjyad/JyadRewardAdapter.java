/*
 * Connects a rewarded-video ad from the ad network SDK to the mediation framework's custom reward
 * adapter. Plain loading and bidding both go through init, which reads the slot id and starts the
 * SDK through the shared JyadSdkManager singleton. On success it creates a native loader on the
 * main thread and requests the ad. The load listener keeps the returned ad, then reports either a
 * bid price or a cache-loaded event. The biddingEnabled flag, which only startBiddingRequest sets,
 * decides whether each load outcome goes to biddingListener or mLoadListener.
 */
package com.taltevik.toponadapterjyad;

import android.app.Activity;
import android.content.Context;

import cn.jy.ad.sdk.jyapi.AdSdk;
import cn.jy.ad.sdk.jyapi.JyAdNative;
import cn.jy.ad.sdk.jyapi.JyRewardVideo;
import cn.jy.ad.sdk.model.AdCode;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;
import java.util.UUID;

public class JyadRewardAdapter extends CustomRewardVideoAdapter {

    /**
     * Placement code sent to the SDK and returned by getNetworkPlacementId; it stays null when
     * serverExtra has no "slotId" key.
     */
    private String slotId;

    /**
     * Never reset inside this class once set, so every later outcome of this instance goes to
     * biddingListener.
     */
    private boolean biddingEnabled;
    private ATBiddingListener biddingListener;

    private JyAdNative adNative;

    /**
     * The last loaded ad; isAdReady, show and destory all work from it.
     */
    private JyRewardVideo rewardVideo;

    /**
     * Receives the outcome of loadRewardVideo and routes it by mode.
     */
    private JyAdNative.RewardVideoAdLoadListener rewardLoadListener = new JyAdNative.RewardVideoAdLoadListener() {
        @Override
        public void onRewardVideoAdLoad(JyRewardVideo ad) {
            rewardVideo = ad;
            if (biddingEnabled) {
                if (biddingListener != null) {
                    // The bid price is the ad's eCPM in RMB cents, with a fresh random UUID as the
                    // bid token so each bid carries a unique id.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ad.getEcpm(), UUID.randomUUID().toString(), null, ATAdConst.CURRENCY.RMB_CENT),null);
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }
        }

        @Override
        public void onError(int code, String message) {
            String errorLog = "onError" + code + message;
            if (biddingEnabled) {
                if (biddingListener != null) {
                    // Code and message are joined with no separator, so code 40001 with "no fill"
                    // becomes "40001no fill".
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(""+ code + message),null);
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(""+code,""+message);
                }
            }

        }
    };
    /**
     * Forwards SDK playback events to mImpressionListener. It is attached only in show, so no
     * events are forwarded before the ad is shown.
     */
    private JyRewardVideo.AdInteractionListener rewardInteractionListener = new JyRewardVideo.AdInteractionListener() {
        @Override
        public void onAdShow() {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }
        }

        @Override
        public void onAdClicked() {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayClicked();
            }
        }

        @Override
        public void onAdClose() {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdClosed();
            }

        }

        @Override
        public void onVideoComplete() {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayEnd();
            }
        }

        @Override
        public void onReward(String rewardInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onReward();
            }

        }
    };

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // The non-bidding path leaves biddingEnabled false, so results reach mLoadListener.
        init(context, serverExtra, localExtra);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The flag and listener must be set before init, because the SDK init and load callbacks
        // read them to pick a target.
        biddingEnabled = true;
        this.biddingListener = biddingListener;
        init(context, serverExtra, localExtra);
        return true;
    }

    public void init(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // A missing key leaves any earlier slotId in place.
        if (serverExtra.containsKey("slotId")){
            slotId = (String) serverExtra.get("slotId");
        }
        // Loading begins only after SDK init succeeds; an init failure is reported with code
        // "-1001", which in bidding mode is prefixed to the message.
        JyadSdkManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoad(context);
            }

            @Override
            public void onFail(String message) {
                // An SDK init failure goes to the bidding listener in bidding mode, else to
                // mLoadListener.
                if (biddingEnabled) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("-1001" + message), null);
                    }
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("-1001", message);
                }
            }
        });
    }

    private void startLoad(Context context) {
        // Loader creation and the ad request are posted to the main thread, whatever thread the
        // init callback arrives on.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A null context ends the load here with code "-1" instead of reaching the SDK.
                if (context == null) {
                    if (biddingEnabled) {
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("context is null"),null);
                        }
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("-1", "context is null");
                        }
                    }
                    return;
                }

                adNative = AdSdk.getAdManager().createAdNative(context);
                loadRewardVideo();
            }
        });
    }

    private void loadRewardVideo() {
        // The earlier ad is released and cleared first, so isAdReady reports false until the new
        // ad arrives.
        if (rewardVideo != null) {
            rewardVideo.destroy();
        }
        rewardVideo = null;

        AdCode codeId = new AdCode.Builder()
                .setCodeId(slotId)
                .build();

        adNative.loadRewardVideoAd(codeId, rewardLoadListener);
    }

    @Override
    public void show(Activity activity) {
        // When no ready ad exists, show does nothing. The listener is attached before showAd so
        // the first onAdShow is caught.
        if (isAdReady()) {
            rewardVideo.setAdInteractionListener(rewardInteractionListener);
            rewardVideo.showAd(activity);
        }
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
    public boolean isAdReady() {
        // Ready means loaded and still valid according to the SDK.
        return rewardVideo != null && rewardVideo.isValid();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return super.setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public void destory() {
        if (rewardVideo != null) {
            rewardVideo.destroy();
            rewardVideo = null;
        }
        if (adNative != null) {
            adNative.destroy();
            adNative = null;
        }
        biddingListener = null;
    }
}
