package com.anythink.adapter.wm;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.adapter.wm.constant.WMTKAdapterConstant;
import com.anythink.adapter.wm.utils.AdapterLogUtils;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import cj.mobile.wm.appsdkdex.WMAdSdk;
import cj.mobile.wm.appsdkdex.ads.WMAdInterstitial;
import cj.mobile.wm.common.Ilistener.XAdInterstitialListener;
import cj.mobile.wm.common.bean.WMAdSlot;
import cj.mobile.wm.common.utils.ThreadUtils;

import bidding.BiddingAdWrapper;

import java.util.Map;
import java.util.UUID;

public class WMInterstitialAdapter extends CustomInterstitialAdapter {
	static final String TAG = WMInterstitialAdapter.class.getSimpleName();

	boolean isBidding = false;

	String adSlotId;
	WMAdInterstitial wmAdInterstitial;

    void fetchAd(final Context context, final Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        WMAdLoader.getInstance().load(context, serverExtra, localExtra, new WMAdLoader.AdLoadCallback() {
            @Override
            public void onFailed(String msg) {

                AdapterLogUtils.e(TAG, StringDecoder.decode("", "") + msg + StringDecoder.decode("", "") + StringDecoder.decode(isBidding ? "" : "", ""));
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

            @Override
            public void onSuccess() {

                adSlotId = (String) serverExtra.get(WMTKAdapterConstant.AD_SLOT_ID);
                if (TextUtils.isEmpty(adSlotId)) {
                    String slotNullMsg = StringDecoder.decode("", "");
                    AdapterLogUtils.e(TAG, slotNullMsg);
                    if (isBidding) {
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(slotNullMsg), null);
                        }
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(StringDecoder.decode("", ""), slotNullMsg);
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
    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        isBidding = true;
		fetchAd(context, serverExtra, localExtra, biddingListener);
        return true;
    }

    final void startLoad(final Context context, final ATBiddingListener biddingListener) {
        String currThreadName = Thread.currentThread().getName();
        AdapterLogUtils.d(TAG, StringDecoder.decode("", "") + currThreadName);
        if (context instanceof Activity) {

            WMAdSlot adSlot = new WMAdSlot.Builder()
                    .setSlotId(adSlotId)
                    .setMuted(WMTKAdapterConstant.isMuted)
                    .builder();
			XAdInterstitialListener wmAdInterstitialListener = new XAdInterstitialListener() {
				@Override
				public void onNoAd(String s) {
					AdapterLogUtils.e(TAG, StringDecoder.decode("", "") + s + StringDecoder.decode("", "") + StringDecoder.decode(isBidding ? "" : "", ""));
					if (isBidding) {
						if (biddingListener != null) {
							biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
						}
					} else {
						if (mLoadListener != null) {
							mLoadListener.onAdLoadError(StringDecoder.decode("", ""), s);
						}
					}
				}

				@Override
				public void onAdRequest() {

					AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + StringDecoder.decode(isBidding ? "" : "", ""));
					if (isBidding) {
						//Bidding
						double tempEcpmLevel = wmAdInterstitial.getECPM();
						AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + tempEcpmLevel);
						// eCPM comes in cents; the bid is reported in yuan
						double price = tempEcpmLevel / 100.0;
						AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + price);
						if (biddingListener != null) {
							ATAdConst.CURRENCY currencyType = ATAdConst.CURRENCY.RMB;
							ATBiddingResult result = ATBiddingResult.success(price, UUID.randomUUID().toString(), new BiddingAdWrapper(wmAdInterstitial), currencyType);
							AdapterLogUtils.i(TAG, StringDecoder.decode("", "") + result.currency + StringDecoder.decode("", "") + result.getPrice() + StringDecoder.decode("", "") + result.getSortPrice());
							biddingListener.onC2SBiddingResultWithCache(result, null);
						}
					} else {
						if (mLoadListener != null) {
							mLoadListener.onAdCacheLoaded();
						}
					}
				}

				@Override
				public void onAdClose() {
					AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
					if (mImpressListener != null) {
						mImpressListener.onInterstitialAdClose();
					}
				}

				@Override
				public void onClick() {
					AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
					if (mImpressListener != null) {
						mImpressListener.onInterstitialAdClicked();
					}
				}

				@Override
				public void onExposure() {
					AdapterLogUtils.d(TAG, StringDecoder.decode("", ""));
					if (mImpressListener != null) {
						mImpressListener.onInterstitialAdShow();
					}
				}
			};

			wmAdInterstitial = new WMAdInterstitial((Activity) context, adSlot, wmAdInterstitialListener);
			wmAdInterstitial.load();
		} else {
			String msg = StringDecoder.decode("", "") + StringDecoder.decode(isBidding ? "" : "", "");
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
    public String getNetworkSDKVersion() {
        return WMAdSdk.getSdkVersion() + StringDecoder.decode("", "") + WMAdSdk.getExtra();
    }

    @Override
    public String getNetworkName() {
        return StringDecoder.decode("", "");
    }
	@Override
	public void show(final Activity activity) {
		if (isAdReady()) {
			if (isUIThread()) {
				wmAdInterstitial.show(activity);
			} else {
				ThreadUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						wmAdInterstitial.show(activity);
					}
				});
			}

		} else {
			AdapterLogUtils.e(TAG, StringDecoder.decode("", ""));
		}
	}
	boolean isUIThread() {
		return Thread.currentThread() == Looper.getMainLooper().getThread();
	}
	@Override
	public void destory() {

		try {
			if (wmAdInterstitial != null) {
				if (isAdReady()) {
					wmAdInterstitial.destroy();
					wmAdInterstitial = null;
				} else {
					ThreadUtils.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							wmAdInterstitial.destroy();
							wmAdInterstitial = null;
						}
					});
				}
			}
		} catch (Throwable tr) {
			AdapterLogUtils.w(TAG, StringDecoder.decode("", "") + tr);
		}

	}

	@Override
	public String getNetworkPlacementId() {

		if (wmAdInterstitial != null) {
			return wmAdInterstitial.getAdSlotId();
		}
		return adSlotId;
	}


	@Override
	public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
		fetchAd(context, serverExtra, localExtra, null);
	}

	@Override
	public boolean isAdReady() {
		return wmAdInterstitial != null && wmAdInterstitial.isReady();
	}

}
