/*
 * Adapts the SAAllianceAd SDK's splash ad to the mediation framework's CustomSplashAdapter.
 * startBiddingRequest (which sets isBidding) or loadCustomNetworkAd reads app_id and unit_id and
 * initialises the network through YtCommon. startLoad then requests the ad on a thread-pool
 * thread. A loaded ad is reported either as a bid price or as cache-loaded, and its show, click,
 * skip and time-over events are forwarded to mImpressionListener. show draws the splash into the
 * caller's container on the UI thread, while isAdReady and destory work on the stored splashAd.
 */
package com.evlavio.main.yt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.Map;
import java.util.UUID;

public class YtCustomerSplash extends CustomSplashAdapter {

    private final static String TAG = "YtCustomerSplash";

    /**
     * Created on each load; show draws the splash through this object, not through splashAd.
     */
    private SAAllianceAd saAllianceAd;
    private SASplashAd splashAd;

    private String appId = "";
    private String slotId = "";

    /**
     * Set only by startBiddingRequest and never cleared here. It decides whether callLoadError and
     * the load callback report to mBiddingListener or to mLoadListener.
     */
    private boolean isBidding = false;
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        Log.i("Adapter", "----开始加载开屏竞价广告----");

        // Must be set before loadCustomNetworkAd, because the asynchronous callbacks read it to
        // pick the reporting path.
        isBidding = true;
        loadCustomNetworkAd(context, serviceExtras, localExtras);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        //1、获取初始化参数
        if(serverExtras.containsKey("app_id") && serverExtras.containsKey("unit_id")) {
            appId = (String)serverExtras.get("app_id");
            YtCommon.initYouTuiADN(context, appId);

            slotId = (String) serverExtras.get("unit_id");

            startLoad(context);
        } else {
            // This failure bypasses callLoadError: it goes to mLoadListener with an empty error
            // code, even when isBidding is set.
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "应用id或广告位id为空，请检查聚合后台下发配置!");
            }
        }

    }

    private void startLoad(Context context) {

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                SAAllianceAdParams params = new SAAllianceAdParams();

                Log.i("Adapter", "----加载优推开屏广告，slotId = " + slotId + "----");

                params.setPosId(slotId);

                // createSAAllianceAd needs an Activity, so a null or any other Context fails the
                // load through callLoadError.
                if (context != null && context instanceof Activity) {
                    saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);

                    if (saAllianceAd == null) {
                        callLoadError(393218, "create SAAllianceAd fail");
                        return;
                    }

                    saAllianceAd.loadSASplashAd(params, null, 3000, new SASplashAdLoadListener() {
                        @Override
                        public void onResourceLoad() {

                        }

                        @Override
                        public void onSplashAdLoad(SASplashAd saSplashAd) {
                            if (saSplashAd == null) {
                                callLoadError(393218, "load fail, saSplashAd is null");
                                return;
                            }

                            splashAd = saSplashAd;

                            // In bidding mode a price that is missing, non-numeric or not above
                            // zero fails the bid. getECPM's string is parsed, and any exception
                            // leaves ecpm at 0.
                            if (isBidding) {
                                double ecpm = 0;
                                try {
                                    ecpm = Double.parseDouble(splashAd.getECPM());
                                } catch (Exception e) {

                                }
                                if (ecpm > 0) {
                                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;


                                    String bidId = UUID.randomUUID().toString();
                                    if (mBiddingListener != null) {
                                        // The reported price is ecpm / 100 in RMB, so an ECPM of
                                        // "150" bids 1.5. Each success gets a fresh random UUID as
                                        // its bid id.
                                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm / 100, bidId, null, currency), null);
                                    }
                                } else {
                                    // No return follows, so the interaction listener below is
                                    // still attached after a failed bid.
                                    callLoadError(0, "bid ecpm error!");
                                }
                            } else {
                                if (mLoadListener != null) {
                                    mLoadListener.onAdCacheLoaded();
                                }
                            }

                            // Maps splash events onto mImpressionListener. Skip and time-over both
                            // end as onSplashAdDismiss, so the framework sees a single dismissal
                            // whichever way the splash ends.
                            splashAd.setSplashAdInteractionListener(new SASplashAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                    Log.i(TAG, "onAdShow");

                                    if (mImpressionListener != null) {

                                        mImpressionListener.onSplashAdShow();
                                    }
                                }

                                @Override
                                public void onAdClick() {
                                    Log.i(TAG, "onAdClick");
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onSplashAdClicked();
                                    }

                                }

                                @Override
                                public void onAdSkip() {
                                    Log.i(TAG, "onAdSkip");
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onSplashAdDismiss();
                                    }
                                }

                                @Override
                                public void onAdTimeOver() {
                                    Log.i(TAG, "onAdTimeOver");
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onSplashAdDismiss();
                                    }

                                }

                            });
                        }

                        @Override
                        public void onTimeOut() {
                            // A load timeout is reported like any other load failure, under the
                            // same code used for a null ad.
                            callLoadError(393218, "load time out");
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
     * On the UI thread, clears the container before the SDK draws the splash into it, so earlier
     * views don't remain. activity is unused, and a null container or no loaded ad makes this do
     * nothing.
     */
    @Override
    public void show(Activity activity, final ViewGroup container) {
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (saAllianceAd != null && container != null) {
                    container.removeAllViews();
                    saAllianceAd.showSplash(container);
                }
            }
        });

    }

    /**
     * Destroys only splashAd, on the UI thread; afterwards isAdReady returns false.
     */
    @Override
    public void destory() {
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null) {
                    splashAd.destroy();
                    splashAd = null;
                }
            }
        });
    }


    
    // Check whether the ad is available
    @Override
    public boolean isAdReady() {
        return (splashAd != null);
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
     * Bidding failures carry only errorMsg via ATBiddingResult.fail. Other failures pass the code
     * as a string to onAdLoadError. A missing listener leaves the failure unreported.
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
