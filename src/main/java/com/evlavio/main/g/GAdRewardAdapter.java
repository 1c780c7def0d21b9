/*
 * Adapts a mediation framework's custom rewarded-video adapter to an ad SDK's RewardVideoAD. A
 * load starts in loadCustomNetworkAd, which reads app_id and unit_id from serverExtra and
 * initializes the SDK through GCommon. On success, startLoad creates the ad on a pool thread and
 * calls loadAD. The SDK listener built in getRewardVideoAD sends the load outcome to the bidding
 * listener when startBiddingRequest set isC2SBidding, or to the load listener otherwise, and
 * forwards playback events to the impression listener. show relies on an earlier load having
 * stored mRewardVideoAD.
 */
package com.evlavio.main.g;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.evlavio.main.yt.ThreadUtils;

import java.util.Map;

public class GAdRewardAdapter extends CustomRewardVideoAdapter {

    /**
     * Both stay empty until loadCustomNetworkAd finds both keys; slotId is reported as the
     * placement id and is written into the reward custom data.
     */
    private String appId = "";
    private String slotId = "";

    /**
     * Assigned on a pool thread by startLoad and read by show, isAdReady and onADLoad; destory
     * clears it.
     */
    private RewardVideoAD mRewardVideoAD;
    private static final String TAG = "AdRewardAdapter";

    /**
     * Decides which listener gets load results; only startBiddingRequest sets it and nothing
     * resets it, so after one bid every later result on this instance goes to the bidding
     * listener.
     */
    private boolean isC2SBidding = false;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The flag is set before loading starts because the load callbacks read it to route their
        // result.
        isC2SBidding = true;
        loadCustomNetworkAd(context,serverExtra, localExtra);
        // Returns at once; the bid result arrives later through onADLoad or callLoadError.
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {

        // Both keys are required; if either is missing no SDK init happens and error code 65321
        // goes out through callLoadError.
        if (serverExtra.containsKey("app_id")&&serverExtra.containsKey("unit_id")) {
            appId = (String) serverExtra.get("app_id");
            slotId = (String) serverExtra.get("unit_id");
            // Init receives the application context, but startLoad gets the original context,
            // which must be an Activity for the ad to be created.
            GCommon.getInstance().initSDK(context.getApplicationContext(), serverExtra, new GCommon.GInitCallback() {
                @Override
                public void onSuccess() {
                    Log.e("gAdRewardAdapter", "onStartSuccess");
                    startLoad(context);
                }

                @Override
                public void onFail(String errorMsg) {
                    Log.e("gAdRewardAdapter", "onStartFailed:" + errorMsg.toString());
                    // An init failure is reported with an empty code and the init error message as
                    // the description.
                    notifyATLoadFail("", errorMsg);
                }
            });
        }else {
            callLoadError(65321, "\u5e94\u7528id\u6216\u5e7f\u544a\u4f4did\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5\u805a\u5408\u540e\u53f0\u4e0b\u53d1\u914d\u7f6e!");
        }

    }

    private void startLoad(Context context) {


        // Construction and loadAD run off the calling thread; results come back only through the
        // listener set up in getRewardVideoAD.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG,"----加载激励广告，slotId = " + slotId +"----");
                // instanceof is already false for null, so a null context and a non-Activity
                // context both end in error 65321.
                if (context != null && context instanceof Activity) {
                    mRewardVideoAD = getRewardVideoAD((Activity)context, slotId);
                    mRewardVideoAD.loadAD();
                }else {
                    callLoadError(65321, "context is null or context not instanceof Activity");
                }
            }
        } );


    }

    @Override
    public void show(Activity activity) {
        Log.e(TAG,"----加载激励广告，slotId = " + slotId +"----show--");
        // Posted to the UI thread; if the ad is no longer valid, nothing is shown and no
        // impression callback fires.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoAD.isValid()) {
                    mRewardVideoAD.showAD();
                }
            }
        });

    }

    @Override
    public void destory() {

        // Only drops the reference, so a later isAdReady returns false.
        if (mRewardVideoAD != null) {
            mRewardVideoAD = null;
        }
    }

    @Override
    public boolean isAdReady() {
        // False before any load or after destory; otherwise the SDK's own validity check decides.
        if (mRewardVideoAD != null) {
            Log.e(TAG,"----加载激励广告，slotId = " + slotId +"----isAdReady--" +mRewardVideoAD.isValid());
            return mRewardVideoAD.isValid();
        }
        return false;
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return GCommon.getInstance().getGSdkVersion();
    }

    @Override
    public String getNetworkName() {
        return GCommon.getInstance().getGName();
    }

    /**
     * With bidding, a fail result with no cache goes to the bidding listener; otherwise the load
     * listener gets the code as a decimal string, for example 65321 becomes "65321". If the chosen
     * listener is null, the error is dropped.
     */
    private void callLoadError(int code,String msg){
        if (isC2SBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg),null);
            }
        }else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(code),msg);
            }
        }
    }

    /**
     * Builds the ad and its listener, then attaches a no-op negative-feedback listener,
     * server-side verification options and GCommon's load params before returning.
     */
    protected RewardVideoAD getRewardVideoAD(Context context, String mPid) {
        RewardVideoAD rewardVideoAD = new RewardVideoAD(context, mPid, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                Log.e(TAG,"----加载激励广告，slotId = " + slotId +"----onADLoad");
                // mRewardVideoAD is assigned before loadAD is called, so a null here means destory
                // ran between load and callback; error 393218 is reported.
                if(mRewardVideoAD == null){
                    callLoadError(393218, "load fail, saRewardVideoAd is null");
                    return;
                }

                if(!isC2SBidding){
                    if (mLoadListener != null) {
                        Log.e(TAG,"----加载激励广告，slotId = " + slotId +"----onADLoad---isbidding-----false");
                        mLoadListener.onAdCacheLoaded();
                    }
                }else{
                    if (mRewardVideoAD != null) {
                        Log.e(TAG,"----加载激励广告，slotId = " + slotId +"----onADLoad---isbidding-----true" + mRewardVideoAD.getECPM());
                        // The SDK's eCPM becomes the bid price in RMB cents, for example 150 means
                        // 1.50 yuan, and the current time in milliseconds is used as the token
                        // string.
                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(mRewardVideoAD.getECPM(), System.currentTimeMillis() + "", null, ATAdConst.CURRENCY.RMB_CENT), null);
                    }
                }
            }

            @Override
            public void onVideoCached() {

            }

            // The listener is created anew for each ad, so the flag starts false for every load.
            private boolean playStartReported = false;

            // Both onADShow and onADExpose may report play start; the impression listener
            // receives it only once for one ad.
            @Override
            public void onADShow() {
                Log.e(TAG,"----加载激励广告，slotId = " + slotId +"----onADShow--");
                if (mImpressionListener != null && !playStartReported) {
                    playStartReported = true;
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onADExpose() {
                Log.e(TAG,"----加载激励广告，slotId = " + slotId +"----onADExpose--");
                if (mImpressionListener != null && !playStartReported) {
                    playStartReported = true;
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.e(TAG,"----加载激励广告，slotId = " + slotId +"----onReward--");
                // The reward map from the SDK is not passed on; only the event itself is
                // forwarded.
                if (mImpressionListener != null) {
                    mImpressionListener.onReward();
                }
            }

            @Override
            public void onADClick() {
                Log.e(TAG,"----加载激励广告，slotId = " + slotId +"----onADClick--");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                Log.e(TAG,"----加载激励广告，slotId = " + slotId +"----onVideoComplete--");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                }
            }

            @Override
            public void onADClose() {
                Log.e(TAG,"----加载激励广告，slotId = " + slotId +"----onADClose--");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                Log.e(TAG,"----加载激励广告，slotId = " + slotId +"----onError--" + adError.getErrorCode()+ ", error msg = " + adError.getErrorMsg());
                Log.e(TAG,"onAdError, error code = " + adError.getErrorCode()+ ", error msg = " + adError.getErrorMsg());
                Log.e(TAG,"onAdError, error code = " + adError.getErrorCode()+ ", error msg = " + adError.getErrorMsg());
                // SDK errors take the same route as load errors, so the bidding or load listener
                // is chosen by isC2SBidding.
                callLoadError(adError.getErrorCode(), adError.getErrorMsg());
            }
        }, false);
        rewardVideoAD.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {

            }
        });
        // Any Throwable while building the options is swallowed, so the ad still loads without
        // server-side verification.
        try {
            ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
            builder.setUserId(mUserId);
            // substitute the placement id into the custom reward data template
            if (!TextUtils.isEmpty(mUserData) && mUserData.contains("{network_placement_id}")) {
                // mUserData itself is overwritten; for example, "p={network_placement_id}" with
                // slotId "123" becomes "p=123", and later loads see the substituted value.
                mUserData = mUserData.replace("{network_placement_id}", slotId);
            }
            builder.setCustomData(mUserData);
            rewardVideoAD.setServerSideVerificationOptions(builder.build());
        } catch (Throwable e) {
        }
        // The load params come from the shared GCommon instance, so every ad built here uses the
        // same params.
        rewardVideoAD.setLoadAdParams(GCommon.getInstance().getLoadAdParams());
        return rewardVideoAD;
    }
}
