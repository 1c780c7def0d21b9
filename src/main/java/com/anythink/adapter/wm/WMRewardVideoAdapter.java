package com.anythink.adapter.wm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.adapter.wm.constant.WMTKAdapterConstant;
import com.anythink.adapter.wm.utils.AdapterLogUtils;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import cj.mobile.wm.appsdkdex.WMAdSdk;
import cj.mobile.wm.appsdkdex.ads.WMAdRewardVideo;
import cj.mobile.wm.common.Ilistener.XAdRewardVideoListener;
import cj.mobile.wm.common.bean.WMAdSlot;
import cj.mobile.wm.common.utils.ThreadUtils;

import bidding.BiddingAdWrapper;

import java.util.Map;
import java.util.UUID;

public class WMRewardVideoAdapter extends CustomRewardVideoAdapter {

    static final String TAG = WMRewardVideoAdapter.class.getSimpleName();
    private WMAdRewardVideo wmAdRewardVideo;
    String adSlotId;
    boolean isBidding = false;

    class FetchAdCallback implements AdLoaderManager.ConfigCallback {
        final Context context;
        final ATBiddingListener biddingListener;
        final Map serverParams;

        FetchAdCallback(Map map, ATBiddingListener aTBiddingListener, Context context) {
            this.serverParams = map;
            this.biddingListener = aTBiddingListener;
            this.context = context;
        }

        @Override
        public void onFailed(String msg) {
            AdapterLogUtils.e(TAG, StringDecoder.decode("", "") + msg + StringDecoder.decode("", "") + (isBidding ? StringDecoder.decode("", "") : StringDecoder.decode("", "")));
            if (isBidding) {
                if (null != biddingListener) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                }
            } else {
                if (null != mLoadListener) {
                    mLoadListener.onAdLoadError(StringDecoder.decode("", ""), msg);
                }
            }
        }

        @Override
        public void onSuccess() {
            adSlotId = (String) serverParams.get(WMTKAdapterConstant.AD_SLOT_ID);
            if (TextUtils.isEmpty(adSlotId)) {
                String msg = StringDecoder.decode("", "");
                AdapterLogUtils.e(TAG, msg);
                if (isBidding) {
                    if (null != biddingListener) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                    }
                } else {
                    if (null != mLoadListener) {
                        mLoadListener.onAdLoadError(StringDecoder.decode("", ""), msg);
                    }
                }
                return;
            }
            if (isUIThread()) {
                WMRewardVideoAdapter.this.startLoad(context, biddingListener);
            } else {
                ThreadUtils.runOnUIThread(new StartLoadTask(this));
            }
        }

        private class StartLoadTask implements Runnable {
            FetchAdCallback callback;

            public StartLoadTask(FetchAdCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                callback.startLoad();
            }
        }

        private void startLoad() {
            WMRewardVideoAdapter.this.startLoad(context, biddingListener);
        }

    }

    @Override
    public void destory() {
        try {
            if (wmAdRewardVideo != null) {
                if (isUIThread()) {
                    wmAdRewardVideo.destroy();
                    wmAdRewardVideo = null;
                } else {
                    ThreadUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            wmAdRewardVideo.destroy();
                            wmAdRewardVideo = null;
                        }
                    });
                }
            }
        } catch (Throwable e) {
            AdapterLogUtils.w(TAG, StringDecoder.decode("", "") + e);
        }

    }

    void fetchAd(Context context, Map<String, Object> serverParams, Map<String, Object> localParams, ATBiddingListener aTBiddingListener) {
        AdLoaderManager.getInstance().loadAd(context, serverParams, localParams, new WMRewardVideoAdapter.FetchAdCallback(serverParams, aTBiddingListener, context));
    }

    @Override
    public String getNetworkName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public String getNetworkPlacementId() {
        if (wmAdRewardVideo != null) {
            return wmAdRewardVideo.getAdSlotId();
        }
        return adSlotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return new StringBuilder(WMAdSdk.getSdkVersion()).append(StringDecoder.decode("", "")).append(WMAdSdk.getExtra()).toString();
    }

    @Override
    public boolean isAdReady() {
        return wmAdRewardVideo != null;
    }

    boolean isUIThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map2) {
        fetchAd(context, map, map2, null);
    }

    @Override
    public void show(Activity activity) {
        if (isAdReady()) {
            if (isUIThread()) {
                wmAdRewardVideo.show(activity);
            } else {
                ThreadUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        wmAdRewardVideo.show(activity);
                    }
                });
            }
        } else {
            AdapterLogUtils.e(TAG, StringDecoder.decode("", ""));
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverParams, Map<String, Object> localParams, ATBiddingListener aTBiddingListener) {
        isBidding = true;
        fetchAd(context, serverParams, localParams, aTBiddingListener);
        return true;
    }

    final void startLoad(Context context, ATBiddingListener aTBiddingListener) {

        AdapterLogUtils.d(TAG, StringDecoder.decode("", "") + Thread.currentThread().getName());
        if (context instanceof Activity) {
            WMAdSlot adSlot = new WMAdSlot.Builder()
                    .setSlotId(adSlotId)
                    .setOrientation(2)
                    .builder();

            wmAdRewardVideo = new WMAdRewardVideo((Activity) context, adSlot, new XAdRewardVideoListener() {
                @Override
                public void onAdClose() {
                    AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
                    if (null != mImpressionListener) {
                        mImpressionListener.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onAdLoad() {
                    AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + (isBidding ? StringDecoder.decode("", "") : StringDecoder.decode("", "")));
                    if (isBidding) {
                        // eCPM comes in cents and is reported to bidding in yuan
                        double ecpm = wmAdRewardVideo.getECPM();
                        double rateOfCToY = 100;
                        AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + ecpm);
                        ecpm = ecpm /rateOfCToY;
                        AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + ecpm);
                        if (aTBiddingListener != null) {
                            //请求竞价成功
                            ATBiddingResult result = ATBiddingResult.success(ecpm, UUID.randomUUID().toString(), new BiddingAdWrapper(wmAdRewardVideo), ATAdConst.CURRENCY.RMB);
                            AdapterLogUtils.i(TAG,StringDecoder.decode("", "") + result.currency + StringDecoder.decode("", "") + result.getPrice() + StringDecoder.decode("", "") + result.getSortPrice());
                            aTBiddingListener.onC2SBiddingResultWithCache(result, null);
                        }
                    } else {
                        if (null != mLoadListener) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }
                }

                @Override
                public void onAdRequest() {
                    AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
                }

                @Override
                public void onClick() {
                    AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
                    if (null != mImpressionListener) {
                        mImpressionListener.onRewardedVideoAdPlayClicked();
                    }

                }

                @Override
                public void onExposure() {
                    AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
                    if (null != mImpressionListener) {
                        mImpressionListener.onRewardedVideoAdPlayStart();
                    }
                }

                @Override
                public void onNoAd(String error) {
                    AdapterLogUtils.e(TAG, StringDecoder.decode("", "") + error + StringDecoder.decode("", "") + (isBidding ? StringDecoder.decode("", "") : StringDecoder.decode("", "")));

                    if (isBidding) {
                        if (null != aTBiddingListener) {
                            aTBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
                        }
                    } else {
                        if (null != mLoadListener) {
                            mLoadListener.onAdLoadError(StringDecoder.decode("", ""), error);
                        }
                    }
                }

                @Override
                public void onRewarded(boolean isRewardValid, Bundle bundle) {
                    AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
                    if (null != mImpressionListener) {
                        mImpressionListener.onReward();
                    }
                }

                @Override
                public void onVideoComplete() {
                    AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
                    if (null != mImpressionListener) {
                        mImpressionListener.onRewardedVideoAdPlayEnd();
                    }
                }

                @Override
                public void onVideoError(String error) {
                    AdapterLogUtils.e(TAG, StringDecoder.decode("", "") + error);
                    if (null != mImpressionListener) {
                        mImpressionListener.onRewardedVideoAdPlayFailed(StringDecoder.decode("", ""), error);
                    }
                }
            });

            wmAdRewardVideo.load();
        } else {
            String error = StringDecoder.decode("", "") + (isBidding ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            AdapterLogUtils.e(TAG, error);

            if (isBidding) {
                if (null != aTBiddingListener) {
                    aTBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
                }
            } else {
                if (null != mLoadListener) {
                    mLoadListener.onAdLoadError(StringDecoder.decode("", ""), error);
                }
            }

        }
    }
}
