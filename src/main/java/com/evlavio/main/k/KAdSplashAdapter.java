/*
 * Connects the KsAdSDK splash format to the mediation SDK's CustomSplashAdapter contract.
 * loadCustomNetworkAd checks app_id and unit_id, then has the shared KCommon singleton start the
 * SDK. After that, startLoadAd requests a splash ad and sends the result either to the bidding
 * listener, when startBiddingRequest began the load, or to the load listener. Later, show posts
 * onto the container to attach the ad view, and addView maps the SDK's interaction callbacks onto
 * mImpressionListener. splashScreenAd and isReady are the state that the load and show paths
 * share.
 */
package com.evlavio.main.k;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ErrorCode;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.Map;

public class KAdSplashAdapter extends CustomSplashAdapter {

    private KsSplashScreenAd splashScreenAd;
    /**
     * False from the start of each load until onSplashScreenAdLoad fires; isAdReady returns it,
     * and show does nothing while it is false.
     */
    private boolean isReady;
    /**
     * Set only by startBiddingRequest and never reset here, so once a bid has run, later loads on
     * this instance also report through the bidding branch.
     */
    private boolean isC2SBidding = false;

    private String mAppId;
    private String mUnitId;

    /**
     * Marks the load as a client-side bid and runs the normal load path; the price arrives later
     * through mBiddingListener in startLoadAd.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra,
        Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        isC2SBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    /**
     * A null container is reported at once as show failure 4006 followed by dismiss, with
     * mDismissType 99; if no ad is ready, the call returns without any callback.
     */
    @Override
    public void show(Activity activity, final ViewGroup container) {
        if (container == null) {
            if (mImpressionListener!= null) {
                mDismissType = 99;
                mImpressionListener.onSplashAdShowFail(ErrorCode.getErrorCode("4006","", "Container is null"));
                mImpressionListener.onSplashAdDismiss();
            }
            return;
        }
        if (isReady) {
            if (splashScreenAd != null){
                final Activity finalActivity = activity;
                // Posting defers addView to the container's message queue on the UI thread;
                // splashScreenAd is checked again inside because destory may null it before the
                // runnable runs.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (splashScreenAd != null) {
                                addView(finalActivity, splashScreenAd, container);
                            }
                        } catch (Throwable e){

                            if (mImpressionListener!= null) {
                                mDismissType = 99;
                                mImpressionListener.onSplashAdShowFail(ErrorCode.getErrorCode("4006","", "GDT Splash show with exception"));
                                mImpressionListener.onSplashAdDismiss();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Show start maps to onSplashAdShow, click to onSplashAdClicked, and show end or skip to
     * onSplashAdDismiss; a show error passes the SDK's int code as text, e.g. 5 becomes "5", then
     * dismisses. Download-tip dialog events are ignored.
     */
    private void addView(Activity activity, final KsSplashScreenAd splashScreenAd, ViewGroup container) {
        View view = splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }

                @Override
                public void onAdClicked() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdClicked();
                    }
                }

                @Override
                public void onAdShowError(int i, String s) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdShowFail(ErrorCode.getErrorCode(String.valueOf(i),"",s));
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onAdShowEnd() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onAdShowStart() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdShow();
                    }
                }

                @Override
                public void onSkippedAd() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdDismiss();
                    }
                }
            });
            // If the SDK returns no view, nothing is attached and no listener is called; otherwise
            // the ad replaces all children at full size.
            if (view != null) {
                container.removeAllViews();
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(view);
            }
    }

    /**
     * Fails the load when app_id or unit_id is null or empty. isReady is cleared first so an older
     * ad is not reported ready during the new request. An SDK start failure is passed on with an
     * empty code.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra,
        Map<String, Object> localExtra) {
        mAppId = ATInitMediation.getStringFromMap(serverExtra, "app_id");
        mUnitId = ATInitMediation.getStringFromMap(serverExtra, "unit_id");

        isReady = false;

        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mUnitId)) {
            notifyATLoadFail("", "KAd appid or unitId is empty.");
            return;
        }

        context.getApplicationContext();

        KCommon.getInstance().initSDK(context, serverExtra, new KCommon.KInitCallback() {
            @Override
            public void onSuccess() {
                startLoadAd();
            }

            @Override
            public void onFail(String errorMsg) {

                notifyATLoadFail("", errorMsg);
            }
        });
    }

    /**
     * unit_id must be a decimal that fits in a long, or Long.parseLong throws
     * NumberFormatException, which is not caught here.
     */
    public void startLoadAd(){
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(mUnitId));
        KsScene scene  = builder.build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

                @Override
                public void onError(int i, String s) {
                    notifyATLoadFail(String.valueOf(i),s);
                }

                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {

                    isReady = true;
                    splashScreenAd = ksSplashScreenAd;

                    // A bid reports a price instead of a cache-loaded event: getECPM's int, e.g.
                    // 350, becomes 350.0 with the RMB_CENT currency constant, and the current time
                    // in milliseconds, as text, is the second argument.
                    if (isC2SBidding) {

                        if (mBiddingListener != null) {

                            if (splashScreenAd != null) {
                                int ecpm = splashScreenAd.getECPM();
                                double price = ecpm;
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, System.currentTimeMillis() + "", null, ATAdConst.CURRENCY.RMB_CENT), null);
                            } else {
                                notifyATLoadFail("", "KAd: SplashAD had been destroy.");
                            }
                        }

                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }
                }
            });
    }

    /**
     * Drops the ad reference so a pending show runnable finds null and does nothing.
     */
    @Override
    public void destory() {
        splashScreenAd = null;
    }

    @Override
    public boolean isAdReady() {
        return isReady;
    }

    @Override
    public String getNetworkPlacementId() {
        return mUnitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return KCommon.getInstance().getKSdkVersion();
    }

    @Override
    public String getNetworkName() {
        return KCommon.getInstance().getKNetworkName();
    }
}
