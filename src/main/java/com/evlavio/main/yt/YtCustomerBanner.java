package com.evlavio.main.yt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.banner.SABannerAd;
import com.alliance.ssp.ad.api.banner.SABannerAdInteractionListener;
import com.alliance.ssp.ad.api.banner.SABannerAdLoadListener;
import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;

import java.util.Map;
import java.util.UUID;

/**
 * Whether it loads or bids, the adapter needs an Activity context.
 */
public class YtCustomerBanner extends CustomBannerAdapter {

    private String appId = "";
    private String slotId = "";

    private SABannerAd bannerAd;
    private View bannerView;
    /**
     * Set only by startBiddingRequest and never cleared, so the callbacks and callLoadError send
     * every later result from this instance through the bidding listener.
     */
    private boolean isBidding = false;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The result arrives later through the inherited mBiddingListener, not through the
        // biddingListener argument; returning true tells the mediation layer a bid is in progress.
        isBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Both keys are required. If either is missing, the error goes to mLoadListener with an
        // empty code, even in bidding mode.
        if (serverExtra.containsKey("app_id") && serverExtra.containsKey("unit_id")) {
            appId = (String) serverExtra.get("app_id");
            // SDK startup is queued on the thread pool and is not awaited before startAdLoad
            // queues the banner load.
            YtCommon.initYouTuiADN(context, appId);
            slotId = (String) serverExtra.get("unit_id");
            startAdLoad(context);
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "应用id或广告位id为空，请检查聚合后台下发配置!");
            }
        }
    }

    private void startAdLoad(Context context) {


        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                SAAllianceAdParams params = new SAAllianceAdParams();
                Log.i(TAG, "----加载优推横幅广告，slotId = " + slotId + "----");
                params.setPosId(slotId);
                // The instanceof test alone already rejects null; a non-Activity context fails
                // with its own error code.
                if (context != null && context instanceof Activity) {
                    SAAllianceAd saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
                    if (saAllianceAd != null ) {
                        saAllianceAd.loadSABannerAd(params, null, new SABannerAdLoadListener() {
                            @Override
                            public void onBannerAdLoad(SABannerAd saBannerAd, View bannerView) {
                                if (saBannerAd == null) {
                                    callLoadError(393218, "load fail, SABannerAd is null");

                                } else {
                                    bannerAd = saBannerAd;
                                    if (isBidding) {
                                        double ecpm = 0.0;
                                        try {
                                            // An unparseable or missing eCPM string leaves 0,
                                            // which then fails the check below.
                                            ecpm = Double.parseDouble(bannerAd.getECPM());
                                        } catch (Exception e) { }

                                        // For example, "0" or "abc" ends the bid as failed, and no
                                        // interaction listener or view is set up.
                                        if(ecpm <= 0) {
                                            callLoadError(0, "bid ecpm error!");
                                            return;
                                        }
                                        ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB; // 设置人民币
                                        String token = UUID.randomUUID().toString(); // 用UUID作为透传参数

                                        if (mBiddingListener != null) {
                                            // The parsed eCPM is divided by 100, so "1500" bids
                                            // 15.0 in RMB; a fresh random UUID is the token for
                                            // each bid.
                                            mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm / 100, token, null, currency),null);
                                        }
                                    } else {
                                        if (mLoadListener != null) {
                                            mLoadListener.onAdCacheLoaded();
                                        }
                                    }
                                    // Attached after a successful load in both modes; a later
                                    // onAdError goes through callLoadError, so in bidding mode it
                                    // reports a bid failure.
                                    bannerAd.setBannerAdInteractionListener(new SABannerAdInteractionListener() {
                                        @Override
                                        public void onAdError(int code, String msg) {
                                            Log.e(TAG,"onAdError, error code = " + code + ", error msg = " + msg);
                                            callLoadError(code, msg);
                                        }

                                        @Override
                                        public void onAdShow() {
                                            Log.i(TAG,"onAdShow");
                                            if (mImpressionEventListener != null) {
                                                mImpressionEventListener.onBannerAdShow();
                                            }
                                        }

                                        @Override
                                        public void onAdClick() {
                                            Log.i(TAG,"onAdClick");
                                            if (mImpressionEventListener != null) {
                                                mImpressionEventListener.onBannerAdClicked();
                                            }
                                        }

                                        @Override
                                        public void onAdClose() {
                                            Log.i(TAG, "onAdClose: ");
                                            if (mImpressionEventListener != null) {
                                                mImpressionEventListener.onBannerAdClose();
                                            }
                                        }
                                    });

                                    // This bannerView is the callback's parameter, which shadows
                                    // the field. When the SDK gives no view, a wrap-content
                                    // FrameLayout built from the load's context becomes the banner
                                    // view, and showBanner renders into it.
                                    if (bannerView == null) {
                                        FrameLayout mBannerContainer = new FrameLayout(context);
                                        mBannerContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        saAllianceAd.showBanner(mBannerContainer);
                                        YtCustomerBanner.this.bannerView = mBannerContainer;

                                    } else {
                                        YtCustomerBanner.this.bannerView = bannerView;
                                    }

                                }
                            }

                            @Override
                            public void onResourceLoad() {

                            }

                            @Override
                            public void onError(int code, String msg) {
                                Log.e(TAG,"onAdError, error code = " + code + ", error msg = " + msg);
                                callLoadError(code, msg);
                            }
                        });
                    } else {
                        callLoadError(393218, "create SAAllianceAd fail");
                    }
                } else {
                    callLoadError(393217, "context is null or context not instanceof Activity");
                }
            }
        });
    }

    @Override
    public View getBannerView() {
        // Stays null until a load succeeds.
        if (bannerView == null) {
            Log.e(TAG, "ad view is null, please check if load finish");
            return null;
        }
        return bannerView;
    }

    @Override
    public void destory() {
        // Releases the SDK banner on the UI thread; the bannerView field keeps its last value.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAd != null) {
                    bannerAd.destroy();
                    bannerAd = null;
                }
            }
        });

    }

    @Override
    public String getNetworkPlacementId() {
        // Empty until loadCustomNetworkAd has read unit_id.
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

    private void callLoadError(int code, String msg) {

        // In bidding mode only the message is passed on and the code is dropped; in normal mode
        // the code becomes a string error code.
        if(isBidding) {
            if(mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(code), msg);
            }
        }
    }
    private static final String TAG = "YtCustomerBanner";
}
