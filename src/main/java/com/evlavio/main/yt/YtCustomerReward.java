/*
 * Adapts the SAAllianceAd SDK's rewarded video to the mediation framework's
 * CustomRewardVideoAdapter. A load enters through startBiddingRequest, which sets isBidding, or
 * directly through loadCustomNetworkAd. Both read app_id and unit_id from serverExtras, initialise
 * the network via YtCommon and hand off to startLoad. startLoad runs on a thread-pool thread,
 * creates an SAAllianceAd for the Activity, and reports the loaded ad either as a bid price or as
 * a cache-loaded event before forwarding playback events to mImpressionListener. The fields
 * saAllianceAd, rewardVideoAd, slotId and isBidding are shared between the loader, show, destory
 * and isAdReady.
 */
package com.evlavio.main.yt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;
import java.util.UUID;

public class YtCustomerReward extends CustomRewardVideoAdapter {

    private final static String TAG = "YtCustomerReward";

    /**
     * Created on each load and kept for show, which plays the ad through this object rather than
     * through rewardVideoAd.
     */
    private SAAllianceAd saAllianceAd;
    /**
     * Set only when the SDK delivers a non-null ad; isAdReady reports whether it is present, and
     * destory clears it.
     */
    private SARewardVideoAd rewardVideoAd;


    private String appId = "";
    private String slotId = "";

    /**
     * Set only by startBiddingRequest and never cleared here; once true, callLoadError and the
     * load callback report to mBiddingListener instead of mLoadListener.
     */
    private boolean isBidding = false;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener atBiddingListener) {
        // Must be set before loading starts, because the asynchronous callbacks read it to choose
        // between a bid result and a plain load result.
        isBidding = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    /**
     * Both keys must be present, or the load fails through callLoadError before any SDK call. The
     * values are cast to String, so a non-string value under either key throws ClassCastException
     * here.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {

        //1、获取初始化参数
        if(serverExtras.containsKey("app_id") && serverExtras.containsKey("unit_id")) {
            appId = (String)serverExtras.get("app_id");

            YtCommon.initYouTuiADN(context, appId);

            slotId = (String) serverExtras.get("unit_id");

            startLoad(context);
        } else {
            callLoadError(393217, "应用id或广告位id为空，请检查聚合后台下发配置!");
        }

    }

    /**
     * Builds and sends the request on a thread-pool thread. The context must be an Activity
     * because createSAAllianceAd takes one; a null or non-Activity context fails the load.
     */
    private void startLoad(Context context) {

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                SAAllianceAdParams params = new SAAllianceAdParams();

                Log.i("Adapter", "----加载优推激励广告，slotId = " + slotId + "----");

                params.setPosId(slotId);

                if (context != null && context instanceof Activity) {
                    // Replaces any SAAllianceAd from an earlier load of this adapter.
                    saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);

                    if (saAllianceAd == null) {
                        callLoadError(393218, "create SAAllianceAd fail");
                        return;
                    }

                    saAllianceAd.loadSARewardAd(params, new SARewardVideoAdLoadListener() {

                        @Override
                        public void onResourceLoad() {

                        }

                        @Override
                        public void onRewardVideoAdLoad(SARewardVideoAd saRewardVideoAd) {
                            if (saRewardVideoAd == null) {
                                callLoadError(393218, "load fail, saRewardVideoAd is null");
                                return;
                            }

                            rewardVideoAd = saRewardVideoAd;


                            // In bidding mode the price decides the outcome. getECPM's string is
                            // parsed; a null or non-numeric value throws, the exception is
                            // swallowed, and ecpm stays 0, which fails the bid.
                            if (isBidding) {
                                double ecpm = 0d;
                                try {
                                    ecpm = Double.parseDouble(rewardVideoAd.getECPM());
                                } catch (Exception e) {

                                }
                                if (ecpm > 0d) {
                                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
                                    String bidId = UUID.randomUUID().toString();
                                    if (mBiddingListener != null) {
                                        // The price is divided by 100 and reported in RMB, so an
                                        // ECPM of "250" bids 2.5. Each success gets a fresh random
                                        // UUID as its bid id.
                                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm / 100, bidId, null, currency), null);
                                    }
                                } else {
                                    // Returning here skips attaching the interaction listener,
                                    // although rewardVideoAd is already set and isAdReady reports
                                    // true.
                                    callLoadError(0, "bid ecpm error!");
                                    return;
                                }

                            } else {

                                if (mLoadListener != null) {
                                    mLoadListener.onAdCacheLoaded();
                                }
                            }


                            // Attached after the load or bid result is reported. It maps each SDK
                            // playback event to the matching mImpressionListener call, and
                            // onRewardVerify is the event that triggers onReward.
                            rewardVideoAd.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListener() {

                                @Override
                                public void onAdShow() {
                                    Log.i(TAG, "onAdShow");

                                    if (mImpressionListener != null) {
                                        mImpressionListener.onRewardedVideoAdPlayStart();
                                    }
                                }

                                @Override
                                public void onAdClose() {
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onRewardedVideoAdClosed();
                                    }
                                }

                                @Override
                                public void onAdClick() {
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onRewardedVideoAdPlayClicked();
                                    }

                                }

                                @Override
                                public void onVideoComplete() {
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onRewardedVideoAdPlayEnd();
                                    }
                                }

                                @Override
                                public void onVideoError() {
                                    Log.e(TAG, "on video Error");
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(393219), "video error");
                                    }
                                }

                                @Override
                                public void onRewardVerify() {
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onReward();
                                    }
                                }

                            });
                        }

                        @Override
                        public void onError(int code, String message) {
                            Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + message);

                            callLoadError(code, message);
                        }
                    });
                } else {
                    callLoadError(393217, "context is null or context not instanceof Activity");
                }
            }
        });
    }


    /**
     * Posts to the UI thread and plays through saAllianceAd. A null activity, or no earlier load,
     * makes this do nothing.
     */
    @Override
    public void show(final Activity activity) {
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (saAllianceAd != null && activity != null) {
                    saAllianceAd.showRewardAd(activity);
                }
            }
        });
    }

    /**
     * Releases only rewardVideoAd, on the UI thread, and leaves saAllianceAd in place. Afterwards
     * isAdReady returns false.
     */
    @Override
    public void destory() {
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoAd != null) {
                    rewardVideoAd.destroy();
                    rewardVideoAd = null;
                }
            }
        });
    }

    
    // Check whether the ad is available
    @Override
    public boolean isAdReady() {
        return (rewardVideoAd != null);
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }
    
    // Get network SDK version
    @Override
    public String getNetworkSDKVersion() {
        return YtCommon.getYouTuiSdkVersion();
    }

    // Get network name
    @Override
    public String getNetworkName() {
        return YtCommon.getYouTuiName();
    }

    /**
     * Routes a failure by mode. In bidding, errorCode is dropped and only errorMsg reaches
     * ATBiddingResult.fail. Otherwise both go to onAdLoadError, with the code turned into a
     * string. A missing listener leaves the failure unreported.
     */
    private void callLoadError(int errorCode, String errorMsg) {
        if (isBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(errorCode), errorMsg);
            }
        }
    }
}
