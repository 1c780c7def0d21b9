/*
 * Connects a rewarded-video SDK to the mediation framework's custom rewarded-video adapter, using
 * the same flow as the interstitial adapter. Both the bidding and waterfall entry points go
 * through loadCustomNetworkAd, which stores the ids, clears isReady and initialises the SDK
 * through KCommon. On init success, startLoad requests an ad for the parsed slot id and keeps the
 * first one returned. isC2SBidding then decides whether the ad's eCPM goes to mBiddingListener or
 * a cache load goes to mLoadListener. show wires the reward and playback events to
 * mImpressionListener and plays the stored ad.
 */
package com.evlavio.main.k;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;

public class KAdRewardAdapter extends CustomRewardVideoAdapter {

    //第三方广告平台id填写
    private String appId = "";
    private String slotId = "";


    /**
     * Switched on by startBiddingRequest and never switched off in this class, so it affects every
     * later load on the same instance.
     */
    private boolean isC2SBidding = false;

    private KsRewardVideoAd rewardVideoAd;
    /**
     * True from a successful load until the next load starts. It is not touched by show or
     * destory.
     */
    private boolean isReady;

    //使用bidding竞价方案时，需要实现该方法
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        isC2SBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        // The bid outcome is sent asynchronously from onRewardVideoAdLoad; this method only starts
        // the load.
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        //注意如果有私有参数，从serverExtra中取
        if (serverExtra.containsKey("app_id") && serverExtra.containsKey("unit_id")) {
            // 初始化成功的回调里调用startLoad进行广告加载
            appId = (String) serverExtra.get("app_id");
            slotId = (String) serverExtra.get("unit_id");
            // Cleared before the asynchronous init so a pending reload does not look ready.
            isReady = false;
            KCommon.getInstance().initSDK(context.getApplicationContext(), serverExtra, new KCommon.KInitCallback() {
                @Override
                public void onSuccess() {
                    Log.e("KAdRewardAdapter", "onStartSuccess");
                    // The ad request is made only after the SDK reports a successful init, so
                    // startLoad never runs against an uninitialised SDK.
                    startLoad();
                }

                @Override
                public void onFail(String errorMsg) {
                    Log.e("KAdRewardAdapter", "onStartFailed:" + errorMsg.toString());
                    notifyATLoadFail("", errorMsg);
                }

            });
        } else {
            notifyATLoadFail(String.valueOf(65331), "应用id或广告位id为空，请检查聚合后台下发配置!");
        }

    }

    public void startLoad() {
        // slotId is parsed as a long, so it must be all digits within long range, for example
        // "9000002" becomes 9000002L.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(slotId));
        KsAdSDK.getLoadManager().loadRewardVideoAd(builder.build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String s) {
                notifyATLoadFail(String.valueOf(code), s);
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                // A null or empty list is reported as a load failure, and isReady stays false.
                if (adList == null || adList.isEmpty()) {
                    notifyATLoadFail(String.valueOf(""), "无广告返回");
                    return;
                }
                isReady = true;
                // Only the first ad in the list is kept.
                rewardVideoAd = adList.get(0);
                if (isC2SBidding) {
                    if (mBiddingListener != null) {
                        if (rewardVideoAd != null) {
                            // The integer eCPM becomes a Double price in RMB cents, for example
                            // 1200 becomes 1200.0, with a millisecond timestamp passed as the
                            // string argument.
                            int ecpm = rewardVideoAd.getECPM();
                            Double price = Double.valueOf(ecpm);
                            mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, System.currentTimeMillis() + "", null, ATAdConst.CURRENCY.RMB_CENT), null);
                        } else {
                            notifyATLoadFail("", "KAd: RewardVideoAd had been destroy.");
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

    //Topon会在广告源销毁的时候调用
    @Override
    public void destory() {
        // Only the reference is dropped, so a later show has no ad and takes the else branch.
        rewardVideoAd = null;
    }

    //广告主动展示的时候调用
    @Override
    public void show(final Activity activity) {
        if (rewardVideoAd != null) {
            // Callbacks are attached right before playing, so events of this showing reach
            // mImpressionListener.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onPageDismiss() {
                    if (mImpressionListener != null) mImpressionListener.onRewardedVideoAdClosed();
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    if (mImpressionListener != null)
                        mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(i), "激励视频广告播放出错");
                }

                @Override
                public void onVideoPlayEnd() {
                    if (mImpressionListener != null)
                        mImpressionListener.onRewardedVideoAdPlayEnd();
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayEnd();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    if (mImpressionListener != null)
                        mImpressionListener.onRewardedVideoAdPlayStart();
                }

                @Override
                public void onRewardVerify() {
                    // The no-argument verify callback is the one that grants the reward.
                    if (mImpressionListener != null) mImpressionListener.onReward();
                }

                @Override
                public void onAdClicked() {
                    // 广告被点击。
                    if (mImpressionListener != null)
                        mImpressionListener.onRewardedVideoAdPlayClicked();
                }

                @Override
                public void onRewardVerify(Map<String, Object> map) {

                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }

                @Override
                public void onExtraRewardVerify(int i) {

                }
            });
            // Played with the SDK's default play configuration.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        } else {
            notifyATLoadFail(String.valueOf(""), "暂无可用激励广告，请等待缓存加载或者重新刷新");
        }
    }

    @Override
    public boolean isAdReady() {
        return isReady;
    }


    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    //接入第三方sdk版本号
    @Override
    public String getNetworkSDKVersion() {
        // Version and name are read from the shared KCommon helper, as in the interstitial
        // adapter.
        return KCommon.getInstance().getKSdkVersion();
    }

    //广告源平台名字
    @Override
    public String getNetworkName() {
        return KCommon.getInstance().getKNetworkName();
    }


}
