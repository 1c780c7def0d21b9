package com.anythink.adapter.wm;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.anythink.adapter.wm.constant.WMTKAdapterConstant;
import com.anythink.adapter.wm.utils.AdapterLogUtils;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import cj.mobile.wm.appsdkdex.WMAdSdk;
import cj.mobile.wm.appsdkdex.ads.WMAdNativeExpress;
import cj.mobile.wm.appsdkdex.ads.WMAdNativePot;
import cj.mobile.wm.common.Ilistener.XAdNativeExpressListener;
import cj.mobile.wm.common.Ilistener.XAdNativePotListener;
import cj.mobile.wm.common.bean.WMAdSlot;
import cj.mobile.wm.common.nativepot.NativeWMResponse;
import cj.mobile.wm.common.utils.ConstantInfo;
import cj.mobile.wm.common.utils.ThreadUtils;
import cj.mobile.wm.common.utils.Utils;

import ads.ExpressAdWrapper;
import ads.NativeAdWrapper;
import bidding.BiddingAdWrapper;

import java.util.Map;
import java.util.UUID;

public class WMNativeAdapter extends CustomNativeAdapter {
    static String TAG = WMNativeAdapter.class.getSimpleName();
    String adSlotId;
    WMAdNativeExpress wmAdNativeExpress;
    WMAdNativePot wmAdNativePot;
    ExpressAdWrapper wmExpressAd;
    NativeAdWrapper wmNativeAd;

    boolean isBidding = false;
    int adWidthPX;
    int adHeightPX;
    String adRenderType;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtrasMap, Map<String, Object> extrasMap) {
        fetchAd(context, serverExtrasMap, extrasMap, null);
    }


    @Override
    public String getNetworkName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public String getNetworkSDKVersion() {
        return WMAdSdk.getSdkVersion() + StringDecoder.decode("", "") + WMAdSdk.getExtra();
    }

    @Override
    public void destory() {
        try {
            if (isUIThread()) {
                if (wmAdNativeExpress != null) {
                    wmAdNativeExpress.destroy();
                    wmAdNativeExpress = null;
                }
                if (wmExpressAd != null) {
                    wmExpressAd.destroy();
                    wmExpressAd = null;
                }

                if (wmAdNativePot != null) {
                    wmAdNativePot.destroy();
                    wmAdNativePot = null;
                }

                if (wmNativeAd != null) {
                    wmNativeAd.destroy();
                    wmNativeAd = null;
                }
            } else {
                ThreadUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (wmAdNativeExpress != null) {
                            wmAdNativeExpress.destroy();
                            wmAdNativeExpress = null;
                        }
                        if (wmExpressAd != null) {
                            wmExpressAd.destroy();
                            wmExpressAd = null;
                        }

                        if (wmAdNativePot != null) {
                            wmAdNativePot.destroy();
                            wmAdNativePot = null;
                        }

                        if (wmNativeAd != null) {
                            wmNativeAd.destroy();
                            wmNativeAd = null;
                        }
                    }
                });
            }

        } catch (Throwable e) {
            AdapterLogUtils.w(TAG, StringDecoder.decode("", "") + e);
        }
    }

    boolean isUIThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    void startLoadExpressAd(Context context, ATBiddingListener biddingListener) {
        AdapterLogUtils.d(TAG, StringDecoder.decode("", "") + Thread.currentThread().getName());
        WMAdSlot.Builder builder = new WMAdSlot.Builder()
                .setSlotId(adSlotId);

        if (adWidthPX > 0 && adHeightPX > 0) {
            builder.setAdSize(Utils.px2dip(context, adWidthPX), Utils.px2dip(context, adHeightPX));
        }
        wmAdNativeExpress = new WMAdNativeExpress(context, builder.builder(), new XAdNativeExpressListener() {

            @Override
            public void onADIsVideo(boolean isVideo) {

            }

            @Override
            public void onNoAd(String errorMsg) {
                AdapterLogUtils.e(TAG, StringDecoder.decode("", "") + errorMsg
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode(isBidding ? "" : "", ""));
                if (isBidding) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(StringDecoder.decode("", ""), errorMsg);
                    }
                }


            }

            @Override
            public void onRenderSuccess(View expressAdView, int width, int height) {
                AdapterLogUtils.i(TAG, StringDecoder.decode("", "")
                        + StringDecoder.decode(isBidding ? "" : "", ""));
                wmExpressAd = new ExpressAdWrapper(expressAdView, width, height);
                if (isBidding) {
                    double ecpm = wmAdNativeExpress.getECPM();
                    AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + ecpm);
                    ecpm = ecpm / 100;
                    AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + ecpm);
                    if (biddingListener != null) {
                        //竞价成功
                        ATBiddingResult result = ATBiddingResult.success(ecpm, UUID.randomUUID().toString(),
                                new BiddingAdWrapper(wmAdNativeExpress), ATAdConst.CURRENCY.RMB);
                        AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + result.currency
                                + StringDecoder.decode("", "") + result.getPrice()
                                + StringDecoder.decode("", "") + result.getSortPrice());
                        biddingListener.onC2SBiddingResultWithCache(result, wmExpressAd);
                    }
                } else {
                    if (mLoadListener != null) {
                        // 普通信息流广告回调
                        mLoadListener.onAdCacheLoaded(wmExpressAd);
                    }
                }
            }

            @Override
            public void onAdClose() {
                AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
            }

            @Override
            public void onClick() {
                AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
                if (wmExpressAd != null) {
                    wmExpressAd.notifyAdClicked();
                }
            }

            @Override
            public void onExposure() {
                //展示回调
                AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
                if (wmExpressAd != null) {
                    wmExpressAd.notifyAdImpression();
                }

            }

            @Override
            public void onAdRequest() {
                AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
            }
        });

    }

    void startLoadNativeAd(Context context, ATBiddingListener biddingListener) {
        Looper.getMainLooper().getThread().setName(ConstantInfo.CHANNEL_NAME_TO);
        AdapterLogUtils.d(TAG, StringDecoder.decode("", "") + Thread.currentThread().getName());
        WMAdSlot adSlot = new WMAdSlot.Builder()
                .setSlotId(adSlotId)
                .builder();

        wmAdNativePot = new WMAdNativePot(context, adSlot, new XAdNativePotListener() {
            @Override
            public void onNoAd(String errorMsg) {
                AdapterLogUtils.e(TAG, StringDecoder.decode("", "") + errorMsg
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode(isBidding ? "" : "", ""));
                if (isBidding) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(StringDecoder.decode("", ""), errorMsg);
                    }
                }


            }

            @Override
            public void onNativePresent(NativeWMResponse wmNativeResponse) {
                AdapterLogUtils.i(TAG, StringDecoder.decode("", "")
                        + StringDecoder.decode(isBidding ? "" : "", ""));
                wmNativeAd = new NativeAdWrapper(wmNativeResponse);
                if (isBidding) {
                    double ecpm = wmAdNativePot.getECPM();
                    AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + ecpm);
                    ecpm = ecpm / 100;
                    AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + ecpm);
                    if (biddingListener != null) {
                        //竞价成功
                        ATBiddingResult result = ATBiddingResult.success(ecpm, UUID.randomUUID().toString(),
                                new BiddingAdWrapper(wmAdNativePot), ATAdConst.CURRENCY.RMB);
                        AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + result.currency
                                + StringDecoder.decode("", "") + result.getPrice()
                                + StringDecoder.decode("", "") + result.getSortPrice());
                        biddingListener.onC2SBiddingResultWithCache(result, wmNativeAd);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(wmNativeAd);
                    }
                }
            }

            @Override
            public void onClick() {
                AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
                if (wmNativeAd != null) {
                    wmNativeAd.notifyAdClicked();
                }
            }

            @Override
            public void onExposure() {
                //展示回调
                AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
                if (wmNativeAd != null) {
                    wmNativeAd.notifyAdImpression();
                }

            }

            @Override
            public void onAdRequest() {
                AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
            }
        });
    }

    void fetchAd(Context context, Map<String, Object> serverExtrasMap, Map<String, Object> extrasMap, ATBiddingListener biddingListener) {
        AdLoaderManager.getInstance().loadConfig(context, serverExtrasMap, extrasMap, new AdLoaderManager.ConfigCallback() {
            @Override
            public void onSuccess() {
                adSlotId = (String) serverExtrasMap.get(WMTKAdapterConstant.AD_SLOT_ID);
                //校验AD_SLOT_ID
                if (TextUtils.isEmpty(adSlotId)) {
                    String msg = StringDecoder.decode("", "");
                    AdapterLogUtils.e(TAG, msg);
                    if (isBidding) {
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                        }
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(StringDecoder.decode("", ""), msg);
                        }
                    }
                    return;
                }
                // Ad size in pixels, optional
                try {
                    adWidthPX = (int) extrasMap.get(StringDecoder.decode("", ""));
                    adHeightPX = (int) extrasMap.get(StringDecoder.decode("", ""));
                    AdapterLogUtils.d(TAG, StringDecoder.decode("", "") + adWidthPX
                            + StringDecoder.decode("", "") + adHeightPX);
                } catch (Throwable e) {
                    AdapterLogUtils.w(TAG, StringDecoder.decode("", ""));
                }
                try {
                    adRenderType = (String) serverExtrasMap.get(WMTKAdapterConstant.IS_EXPRESS_AD);
                    if (adRenderType.equals(StringDecoder.decode("", ""))) {
                        if (isUIThread()) {
                            startLoadNativeAd(context, biddingListener);
                        } else {
                            ThreadUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    startLoadNativeAd(context, biddingListener);
                                }
                            });
                        }
                    } else if (adRenderType.equals(StringDecoder.decode("", ""))) {
                        if (isUIThread()) {
                            startLoadExpressAd(context, biddingListener);
                        } else {
                            ThreadUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    startLoadExpressAd(context, biddingListener);
                                }
                            });
                        }
                    } else {
                        String msg = StringDecoder.decode("", "") + adRenderType;
                        AdapterLogUtils.e(TAG, msg);
                        if (isBidding) {
                            if (biddingListener != null) {
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                            }
                        } else {
                            if (mLoadListener != null) {
                                mLoadListener.onAdLoadError(StringDecoder.decode("", ""), msg);
                            }
                        }
                        return;
                    }
                } catch (Throwable e) {
                    String msg = StringDecoder.decode("", "") + e.getMessage();
                    AdapterLogUtils.e(TAG, msg);
                    if (isBidding) {
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                        }
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(StringDecoder.decode("", ""), msg);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                AdapterLogUtils.e(TAG, StringDecoder.decode("", "") + errorMsg
                        + StringDecoder.decode("", "")
                        + StringDecoder.decode(isBidding ? "" : "", ""));
                if (isBidding) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(StringDecoder.decode("", ""), errorMsg);
                    }
                }

            }
        });
    }

    @Override
    public String getNetworkPlacementId() {
        if (wmAdNativeExpress != null) {
            return wmAdNativeExpress.getAdSlotId();
        } else if (wmAdNativePot != null) {
            return wmAdNativePot.getAdSlotId();
        } else {
            return adSlotId;
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtrasMap, Map<String, Object> extrasMap, ATBiddingListener biddingListener) {
        isBidding = true;
        fetchAd(context, serverExtrasMap, extrasMap, biddingListener);
        return true;
    }

}
