/*
 * Adapts an incentive-video SDK to the mediation framework's custom rewarded-video adapter.
 * loadCustomNetworkAd checks the server config, stores app_id and unit_id in fields, and calls
 * startLoad. startLoad initialises the SDK and requests an ad on the main thread. A usable ad is
 * stored in incentiveAd, reported as cache-loaded, and has its interaction events routed to the
 * framework's impression listener. show, isAdReady and destory all act on that one stored ad, so
 * readiness means a load succeeded and no destroy has happened since.
 */
package com.evlavio.main.jj;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.syxj.open.AdManager;
import com.syxj.open.IncentiveAd;
import com.syxj.views.JjSdk;

import java.util.Map;

public class CustomAdRewardAdapter extends CustomRewardVideoAdapter {

    //第三方广告平台id填写
    private String appId = "";
    /**
     * Holds the unit id from the most recent config that passed the key check. It is read again
     * inside the posted load task and by getNetworkPlacementId.
     */
    private String unitid = "";
    /**
     * The one ad this adapter can show; it is null until onLoaded accepts an ad and again after
     * destory.
     */
    private IncentiveAd incentiveAd;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            // Both keys must be present, or a load error with an empty code is reported and
            // nothing is stored. Any ids from an earlier call stay in the fields.
            if (!(serverExtra.containsKey("app_id") && serverExtra.containsKey("unit_id"))) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "appid or unitid is empty!");
                }
                return;
            }

            // A key that is present but mapped to null is still accepted here and stored as null.
            appId = (String) serverExtra.get("app_id");
            unitid = (String) serverExtra.get("unit_id");

            //注意如果有私有参数，从serverExtra中取

            startLoad(context, serverExtra, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startLoad(Context context, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // All SDK calls are posted to the main thread. The SDK is initialised with appId before
        // every ad request, not once per process.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {

                JjSdk.init(context, appId);

                Log.e("yk", "appId : " + appId + " , unitid : " + unitid);
                // The result arrives later through this listener. Code runs inside it after
                // startLoad has already returned.
                JjSdk.requestIncentiveAd(unitid, new AdManager.IncentiveAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.e("yk", "请求失败, code=" + code + ", msg=" + msg);
                        if (mLoadListener != null) {
                            // The numeric code is forwarded as text, for example 40001 becomes
                            // "40001", and the message is left empty.
                            mLoadListener.onAdLoadError(code + "", "");
                        }
                    }

                    @Override
                    public void onLoaded(IncentiveAd ad) {
                        // Cache-loaded is reported only after the ad is checked; a null or disabled
                        // ad is reported as a load error and is not stored.
                        if (ad == null || !ad.isAdEnable()) {
                            if (mLoadListener != null) {
                                mLoadListener.onAdLoadError("", "ad is null or disabled");
                            }
                            return;
                        }

                        // Storing the ad is what turns isAdReady true.
                        incentiveAd = ad;

                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }

                        // Interaction callbacks are attached only to an enabled ad; a disabled one
                        // is rejected above and never stored.
                        if (incentiveAd != null && incentiveAd.isAdEnable()) {
                            // The interaction listener is attached at load time, so events from
                            // any later show go to whatever mImpressionListener holds at that
                            // moment.
                            incentiveAd.setInteractionListener(new IncentiveAd.InteractionListener() {
                                @Override
                                public void onAdShow() {
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onRewardedVideoAdPlayStart();
                                    }
                                }

                                @Override
                                public void onAdClick() {
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onRewardedVideoAdPlayClicked();
                                    }
                                }

                                @Override
                                public void onAdVerify() {
                                    if (mImpressionListener != null) {
                                        // The verify event is the point where the framework is
                                        // told to grant the reward.
                                        mImpressionListener.onReward();
                                    }
                                }

                                @Override
                                public void onAdClose() {
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onRewardedVideoAdClosed();
                                    }
                                }

                                @Override
                                public void onAdComplete() {
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onRewardedVideoAdPlayEnd();
                                    }
                                }

                                @Override
                                public void onAdSkipped() {
                                    // A skip is reported as a close, so the framework gets no
                                    // play-end event for a skipped ad.
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onRewardedVideoAdClosed();
                                    }
                                }

                                @Override
                                public void onAdError() {
                                    // A playback error is only logged; no impression callback is
                                    // made.
                                    Log.e("Turbo-jj", "播放出错");
                                }
                            });
                        }
                    }
                });

            }
        });
    }

    //广告主动展示的时候调用
    @Override
    public void show(final Activity activity) {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // If no ad has loaded, or it was destroyed, showing does nothing.
                if (incentiveAd != null) {
                    incentiveAd.showAd(activity);
                }
            }
        });
    }

    //Topon会在广告源销毁的时候调用
    @Override
    public void destory() {
        // The SDK ad is destroyed before the reference is dropped, and isAdReady reports false
        // afterwards. A second call finds null and only clears the field again.
        if (incentiveAd != null) {
            incentiveAd.destroy();
        }
        incentiveAd = null;
    }

    @Override
    public boolean isAdReady() {
        return incentiveAd != null;
    }


    @Override
    public String getNetworkPlacementId() {
        return unitid;
    }


    @Override
    public String getNetworkSDKVersion() {
        // A fixed version string, not read from the SDK.
        return "1.0.0";
    }

    @Override
    public String getNetworkName() {
        return "jiaji";
    }
}
