package com.anythink.adapter.wm;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.adapter.wm.constant.WMTKAdapterConstant;
import com.anythink.adapter.wm.utils.AdapterLogUtils;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import cj.mobile.wm.appsdkdex.WMAdSdk;
import cj.mobile.wm.appsdkdex.ads.WMAdSplashad;
import cj.mobile.wm.common.Ilistener.XAdSplashListener;
import cj.mobile.wm.common.bean.WMAdSlot;
import cj.mobile.wm.common.utils.ThreadUtils;

import bidding.BiddingAdWrapper;

import java.util.Map;
import java.util.UUID;

public class WMSplashAdapter extends CustomSplashAdapter {

    static final String TAG = WMSplashAdapter.class.getSimpleName();

    String adSlotId;

    private WMAdSplashad wmAdSplashad;

    boolean isBidding = false;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> localMap, Map<String, Object> serverMap, ATBiddingListener biddingListener) {
        isBidding = true;
        fetchAd(context, localMap, serverMap, biddingListener);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> localMap, Map<String, Object> serverMap) {
        fetchAd(context, localMap, serverMap, null);
    }

    void fetchAd(Context context, Map<String, Object> localMap, Map<String, Object> serverMap, ATBiddingListener biddingListener) {
        AdLoaderManager.getInstance().loadAd(context, localMap, serverMap, new AdLoaderManager.ConfigCallback() {
            @Override
            public void onFailed(String error) {
                AdapterLogUtils.e(TAG, StringDecoder.decode("", "") + error
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode(isBidding ? "" : "", ""));
                if (isBidding) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(StringDecoder.decode("", ""), error);
                    }
                }
            }

            @Override
            public void onSuccess() {
                adSlotId = (String) localMap.get(WMTKAdapterConstant.AD_SLOT_ID);
                if (TextUtils.isEmpty(adSlotId)) {
                    String error = StringDecoder.decode("", "");
                    AdapterLogUtils.e(TAG, error);
                    if (isBidding) {
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
                        }
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(StringDecoder.decode("", ""), error);
                        }
                    }
                    return;
                }
                if (isUIThread()) {
                    startLoad(context, biddingListener);
                } else {
                    ThreadUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            startLoad(context, biddingListener);
                        }
                    });
                }
            }
        });
    }

    final void startLoad(Context context, final ATBiddingListener biddingListener) {
        AdapterLogUtils.d(TAG, StringDecoder.decode("", "") + Thread.currentThread().getName());
        if (context instanceof Activity) {
            WMAdSlot wmaAdSlot = new WMAdSlot.Builder()
                    .setSlotId(adSlotId) //广告位id
                    .builder();
            wmAdSplashad = new WMAdSplashad((Activity) context, wmaAdSlot, new XAdSplashListener() {

                @Override
                public void onAdDismissed() {
                    AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onExposure() {
                    AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdShow();
                    }
                }

                @Override
                public void onAdZoomOutDismissed() {
                }

                @Override
                public void onAdRequest() {
                    AdapterLogUtils.i(TAG, StringDecoder.decode("", "")
                            + StringDecoder.decode(isBidding ? "" : "", ""));
                    if (isBidding) {
                        double price = wmAdSplashad.getECPM();
                        AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + price);
                        // ECPM 以分为单位，换算成元
                        price = price / 100;
                        ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
                        AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + price);
                        if (biddingListener != null) {
                            ATBiddingResult result = ATBiddingResult.success(
                                    price,
                                    UUID.randomUUID().toString(),
                                    new BiddingAdWrapper(wmAdSplashad),
                                    currency);
                            AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + result.currency +
                                    StringDecoder.decode("", "") + result.getPrice() +
                                    StringDecoder.decode("", "") + result.getSortPrice());
                            biddingListener.onC2SBiddingResultWithCache(result, null);
                        }
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }
                }

                /**
                 * 广告加载失败
                 * @param error
                 */
                @Override
                public void onNoAd(String error) {
                    AdapterLogUtils.e(TAG, StringDecoder.decode("", "") + error
                            + StringDecoder.decode("", "")
                            + StringDecoder.decode(isBidding ? "" : "", ""));
                    if (isBidding) {
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
                        }
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(StringDecoder.decode("", ""), error);
                        }
                    }
                }

                /**
                 * 广告被点击
                 */
                @Override
                public void onClick() {
                    AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdClicked();
                    }
                }


                /**
                 * 广告进入小窗口
                 */
                @Override
                public void onAdZoomOut() {
                }

                @Override
                public void onAdZoomOutClick() {
                }

            });
        } else {
            String error = StringDecoder.decode("", "")
                    + StringDecoder.decode(isBidding ? "" : "", "");
            AdapterLogUtils.e(TAG, error);
            if (isBidding) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(StringDecoder.decode("", ""), error);
                }
            }
        }
    }

    @Override
    public void show(Activity activity, final ViewGroup container) {
        try {
            if (wmAdSplashad != null && container != null) {
                if (isUIThread()) {
                    wmAdSplashad.show(container);
                } else {
                    ThreadUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            wmAdSplashad.show(container);
                        }
                    });
                }
            } else {
                if (mImpressionListener != null) {
                    String error = StringDecoder.decode("", "")
                            + StringDecoder.decode(wmAdSplashad == null ? "" : "", "");
                    AdapterLogUtils.e(TAG, error);
                }
            }
        } catch (Throwable e) {
            AdapterLogUtils.e(TAG, StringDecoder.decode("", "") + e);
        }
    }

    @Override
    public void destory() {
        try {
            if (wmAdSplashad != null) {
                if (isUIThread()) {
                    wmAdSplashad.destroy();
                    wmAdSplashad = null;
                } else {
                    ThreadUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            wmAdSplashad.destroy();
                            wmAdSplashad = null;
                        }
                    });
                }
            }
        } catch (Throwable e) {
            AdapterLogUtils.w(TAG, StringDecoder.decode("", "") + e);
        }
    }

    @Override
    public String getNetworkName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public boolean isAdReady() {
        return wmAdSplashad != null;
    }

    @Override
    public String getNetworkSDKVersion() {
        return new StringBuilder(WMAdSdk.getSdkVersion()).append(StringDecoder.decode("", "")).append(WMAdSdk.getExtra()).toString();
    }

    @Override
    public String getNetworkPlacementId() {
        if (wmAdSplashad != null) {
            return wmAdSplashad.getAdSlotId();
        } else {
            return adSlotId;
        }
    }

    boolean isUIThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
