/*
 * Wraps one ad SDK's splash, full-screen, reward, banner, native express and draw-feed loads, plus
 * its initialisation, behind one object that records each load request and reports errors and
 * loads through AdReporter, then answers an AdLoadListener. Each load method stores its ids,
 * context and callback in fields, arms a three-second main-looper timeout, builds an AdSlot and
 * hands a listener to TTAdNative. The SDK callbacks race the timeout, and the shared timedOut flag
 * lets only the first of them end the load. On success minEcpm is optionally replaced by the bid
 * price, then discounted before being reported and passed to onLoaded. Configure with the with*
 * setters before loading; since every load rewrites the shared fields and resets the timeout, one
 * instance serves one load at a time.
 */
package ads2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ads.callback.AdListener2;
import ads.callback.BannerCallback;
import ads.callback.InterstitialCallback;
import ads.callback.NativeExpressCallback;
import ads.callback.RewardCallback;
import ads.callback.SplashCallback;
import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.core.SignUtil;

import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class CsjNativeAd {
	/**
	 * Share of the price to deduct, in ten-thousandths: 1000 keeps 90%, so a price of 400 is
	 * reported as 360.
	 */
	public int discountRate;
	public String codeId;
	public AdLoadListener callback;
	public TTNativeExpressAd nativeAd;
	public TTNativeExpressAd bannerAd;
	/**
	 * Price floor for bidding loads. A successful load overwrites it with the bid price (when
	 * bidding) and then with the discounted value, so a later load on this same instance compares
	 * against that discounted number.
	 */
	public int minEcpm;
	public TTFullScreenVideoAd fullScreenVideoAd;
	public CSJSplashAd splashAd;
	public TTRewardVideoAd rewardVideoAd;
	/**
	 * Rendered banner view, set in onRenderSuccess of the banner listener; attachNativeView adds
	 * it and the dislike handler removes it from its parent.
	 */
	public View nativeView;
	public String posId;
	/**
	 * Read by RewardAdListener to choose whether reward reporting runs when the ad shows (true) or
	 * when a valid reward arrives (false).
	 */
	public boolean reportEnabled;
	/**
	 * Sent with every show and click report; RewardAdListener skips all reward reporting when
	 * extraA is null or empty.
	 */
	public String extraA, extraB;
	public Context context;
	public String adType;
	public String platformName;
	/**
	 * Native express view, taken from the first ad as soon as the load list arrives, before
	 * rendering finishes.
	 */
	public View expressView;
	/**
	 * First draw-feed ad, stored by VideoFlowAdListener and released by destroyVideoFlowAd.
	 */
	public TTNativeExpressAd feedAd;
	public boolean biddingEnabled;
	public View videoFlowView;
	/**
	 * One-shot latch for the current load: cleared when a load starts and set by whichever of the
	 * timeout message or an SDK result comes first, so every later callback returns without
	 * reporting.
	 */
	public boolean timedOut;
	// Reports a timeout if no load result arrived before the delayed message
	public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String adId = (String) msg.obj;
			// A result already ended this load, so the late message must not send a second
			// onError.
			if (timedOut) {
				return;
			}
			timedOut = true;
			Logger2.logVerbose(adType, platformName + "-" + adId + "----timeOut");
			AdReporter.addErrorRecord(platformName, adId, posId, "timeOut");
			callback.onError(platformName, adId);
		}
	};

	/**
	 * platformName is picked once here from AdConfig2.sandboxEnabled and prefixes every log line
	 * and report of this instance; the same flag turns mediation on in buildConfig.
	 */
	public CsjNativeAd() {
		if (AdConfig2.sandboxEnabled) {
			platformName = "gm";
		} else {
			platformName = "csj";
		}
	}

	public void initContext(Context activity) {
	}

	/**
	 * Loads a splash ad and calls onLoaded only after it renders, so the caller can then place it
	 * with showSplashAd. A null context ends at once with onError, before any timeout is armed.
	 */
	public void loadSplashAd(final Context activity, final String adUnitId, final String posId, final String codeId,
			final int width, final int height, final SplashCallback adListener, final AdLoadListener callback) {
		this.codeId = codeId;
		this.callback = callback;
		this.posId = posId;
		context = activity;
		adType = "splash";
		Logger2.logVerbose(adType + "-load", platformName + "-" + codeId);
		AdReporter.addRequestRecord(platformName, codeId, posId);
		if (context == null) {
			AdReporter.addErrorRecord(platformName, codeId, posId, "context=null");
			Logger2.logVerbose(adType, platformName + "-" + codeId + "-" + "context=null");
			if (callback != null) {
				callback.onError(platformName, codeId);
			}
			return;
		}
		// Any pending timeout from an earlier load is dropped before the latch is cleared, so an
		// old message cannot end this new load.
		timeoutHandler.removeCallbacksAndMessages(null);
		timedOut = false;
		Message msg = new Message();
		msg.obj = codeId;
		// Three seconds covers load and render together; the 1000 passed to loadSplashAd below is
		// the SDK's own timeout argument.
		timeoutHandler.sendMessageDelayed(msg, 3 * 1000);
		initContext(activity);
		AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(width, height)
				.build();
		TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
		if (ttAdNative == null) {
			AdReporter.addErrorRecord(platformName, codeId, posId, "ttAdNative=null");
			Logger2.logVerbose(adType, platformName + "-" + codeId + "-" + "ttAdNative=null");
			if (callback != null) {
				callback.onError(platformName, codeId);
			}
			return;
		}

		// Loading alone does not finish the request: success is decided in onSplashRenderSuccess,
		// while either load failure or render failure ends it with onError.
		ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
			@Override
			public void onSplashLoadSuccess(CSJSplashAd splashAd) {
			}

			@Override
			public void onSplashLoadFail(CSJAdError error) {
				if (timedOut) {
					return;
				}
				timedOut = true;
				AdReporter.addErrorRecord(platformName, codeId, posId, error.getCode());
				if (CsjNativeAd.this.callback != null) {
					CsjNativeAd.this.callback.onError(platformName, codeId);
				}
				Logger2.logVerbose("splash", platformName + "-" + codeId + "-" + error.getCode() + "---" + error.getMsg());

			}

			@Override
			public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
				if (timedOut) {
					return;
				}
				timedOut = true;
				AdReporter.addErrorRecord(platformName, codeId, posId, error.getCode());
				if (CsjNativeAd.this.callback != null) {
					CsjNativeAd.this.callback.onError(platformName, codeId);
				}
				Logger2.logVerbose("splash", platformName + "-" + codeId + "-" + error.getCode() + "---" + error.getMsg());
			}

			@Override
			public void onSplashRenderSuccess(CSJSplashAd ad) {
				if (timedOut) {
					return;
				}
				timedOut = true;
				// The latch is claimed before the null check, so a null ad still stops the timeout
				// from reporting again.
				if (ad == null) {
					AdReporter.addErrorRecord(platformName, codeId, posId, "ad=null");
					Logger2.logVerbose("splash", platformName + "ad=null" + "---");
					if (CsjNativeAd.this.callback != null) {
						CsjNativeAd.this.callback.onError(platformName, codeId);
					}
					return;
				}
				// Only an Integer under "price" counts; a missing map, another type or an
				// exception leaves eCpm at 0. Example: a floor of 300 with price 250 gives
				// onError, while price 400 replaces the floor with 400.
				if (biddingEnabled) {
					int eCpm = 0;
					try {
						Map<String, Object> infoMap = ad.getMediaExtraInfo();
						if (infoMap != null) {
							Object aa = infoMap.get("price");
							if (aa != null && aa instanceof Integer) {
								eCpm = Integer.valueOf(aa.toString());
							}
						}
					} catch (Exception e) {
					}
					if (eCpm < minEcpm) {
						AdReporter.addErrorRecord(platformName, codeId, posId, "bidding" + "-eCpm<后台设定");
						Logger2.logVerbose(adType,
								platformName + "-" + codeId + "-" + eCpm + "-" + "bidding" + "-eCpm<后台设定");
						if (callback != null) {
							callback.onError(platformName, codeId);
						}
						return;
					}
					minEcpm = eCpm;
				}
				// Discount rate is given in 1/10000
				minEcpm = (int) (minEcpm * ((10000 - discountRate) / 10000.0));
				AdReporter.addLoadRecord(platformName, minEcpm, discountRate, codeId, posId, "", "");
				splashAd = ad;
				CsjNativeAd.this.callback.onLoaded(platformName, codeId, minEcpm);
				// Show, click and close are forwarded to adListener; the reports they send read
				// minEcpm as computed above.
				bindSplashInteraction(activity, ad, posId, adUnitId, adListener);
			}
		}, 1000);

	}

	/**
	 * Loads a full-screen video ad with load type LOAD. On success it keeps the ad in
	 * fullScreenVideoAd for showFullScreenAd and binds its listeners before calling onLoaded.
	 */
	public void loadFullScreenAd(final Context activity, final String adUnitId, final String posId, final String codeId,
			final InterstitialCallback adListener, final AdLoadListener callback) {
		initContext(activity);
		this.codeId = codeId;
		this.codeId = codeId;
		this.callback = callback;
		this.posId = posId;
		context = activity;
		adType = "interstitial";
		Logger2.logVerbose(adType + "-load", platformName + "-" + codeId);
		AdReporter.addRequestRecord(platformName, codeId, posId);
		if (context == null) {
			AdReporter.addErrorRecord(platformName, codeId, posId, "context=null");
			Logger2.logVerbose(adType, platformName + "-" + codeId + "-" + "context=null");
			if (callback != null) {
				callback.onError(platformName, codeId);
			}
			return;
		}
		timedOut = false;
		Message msg = new Message();
		msg.obj = codeId;
		timeoutHandler.removeCallbacksAndMessages(null);
		timeoutHandler.sendMessageDelayed(msg, 3 * 1000);
		initContext(activity);
		AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setAdLoadType(TTAdLoadType.LOAD).build();
		TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
		if (ttAdNative == null) {
			AdReporter.addErrorRecord(platformName, codeId, posId, "ttAdNative=null");
			Logger2.logVerbose(adType, platformName + "-" + codeId + "-" + "ttAdNative=null");
			if (callback != null) {
				callback.onError(platformName, codeId);
			}
			return;
		}
		ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				if (timedOut) {
					return;
				}
				timedOut = true;
				callback.onError(platformName, codeId);
				Logger2.logVerbose("Interstitial", platformName + "-" + codeId + "-" + code + "---" + message);
				AdReporter.addErrorRecord(platformName, codeId, posId, code);

			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
				if (timedOut) {
					return;
				}
				timedOut = true;
				fullScreenVideoAd = ttFullScreenVideoAd;
				if (biddingEnabled) {
					int eCpm = 0;
					try {
						Map<String, Object> infoMap = fullScreenVideoAd.getMediaExtraInfo();
						if (infoMap != null) {
							Object aa = infoMap.get("price");
							if (aa != null && aa instanceof Integer) {
								eCpm = Integer.valueOf(aa.toString());
							}
						}
					} catch (Exception e) {
					}
					if (eCpm < minEcpm) {
						AdReporter.addErrorRecord(platformName, codeId, posId, "bidding" + "-eCpm<后台设定");
						Logger2.logVerbose(adType,
								platformName + "-" + codeId + "-" + eCpm + "-" + "bidding" + "-eCpm<后台设定");
						if (callback != null) {
							callback.onError(platformName, codeId);
						}
						return;
					}
					minEcpm = eCpm;
				}
				// Same discount as the splash path: a price of 500 with discountRate 2000 is
				// reported as 400.
				minEcpm = (int) (minEcpm * ((10000 - discountRate) / 10000.0));
				AdReporter.addLoadRecord(platformName, minEcpm, discountRate, codeId, posId, "", "");
				// Listeners are bound before onLoaded, so a caller that shows the ad right away
				// already has show and click forwarding in place.
				bindFullScreenInteraction(activity, adUnitId, posId, ttFullScreenVideoAd, adListener, callback);
				callback.onLoaded(platformName, codeId, minEcpm);
			}

			@Override
			public void onFullScreenVideoCached() {
			}

			@Override
			public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

			}
		});
	}

	/**
	 * Needs a prior successful load; without one it only logs.
	 */
	public void showFullScreenAd(final Activity activity) {
		Logger2.logVerbose(adType, platformName + "-" + codeId + "-showInterstitial");
		if (fullScreenVideoAd != null) {
			fullScreenVideoAd.showFullScreenVideoAd(activity);
		} else {
			Logger2.logVerbose(adType, platformName + "-" + codeId + "-interstitialAd=null");
		}

	}

	/**
	 * Forwards show, close and bar click to adListener. Show and bar click also go to AdReporter
	 * with the minEcpm, discountRate and extraA fields as they stand when the event fires, not
	 * when the listener was bound.
	 */
	public final void bindFullScreenInteraction(final Context context, final String adUnitId, final String posId,
			final TTFullScreenVideoAd fullScreenVideoAd, final InterstitialCallback adListener,
			final AdLoadListener callback) {
		fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

			@Override
			public void onAdShow() {
				AdReporter.reportClick(context, adUnitId, platformName, codeId, minEcpm, discountRate, extraA, posId, "", "",
						"");
				adListener.onShow();
			}

			@Override
			public void onAdClose() {
				adListener.onClose();
			}

			@Override
			public void onAdVideoBarClick() {
				AdReporter.reportExposure(context, adUnitId, platformName, codeId, minEcpm, discountRate, extraA, posId);
				adListener.onClick();
			}

			@Override
			public void onVideoComplete() {
			}

			@Override
			public void onSkippedVideo() {
			}
		});
	}

	/**
	 * Only drops the reference, so a later showFullScreenAd logs instead of showing.
	 */
	public void destroyFullScreenAd() {
		Logger2.logVerbose(adType, platformName + "-" + codeId + "-" + "destroy");
		if (fullScreenVideoAd != null) {
			fullScreenVideoAd = null;
		}
	}

	/**
	 * Loads a reward video. adUnitId serves as the code id for requests and reports, while appId
	 * is handed on to RewardAdListener as its appId.
	 */
	public void loadRewardAd(final Context activity, final String adUnitId, final String appId, final String posId,
			final RewardCallback adListener, final AdLoadListener callback) {
		initContext(activity);
		this.codeId = adUnitId;
		this.callback = callback;
		this.posId = posId;
		this.context = activity;
		adType = "reward";
		Logger2.logVerbose(adType + "-load", platformName + "-" + adUnitId);
		AdReporter.addRequestRecord(platformName, adUnitId, posId);
		if (context == null) {
			AdReporter.addErrorRecord(platformName, adUnitId, posId, "context=null");
			Logger2.logVerbose(adType, platformName + "-" + adUnitId + "-" + "context=null");
			if (callback != null) {
				callback.onError(platformName, adUnitId);
			}
			return;
		}
		timedOut = false;
		Message msg = new Message();
		msg.obj = adUnitId;
		timeoutHandler.removeCallbacksAndMessages(null);
		timeoutHandler.sendMessageDelayed(msg, 3 * 1000);
		// The slot size is AdConfig2.flushCount by AdConfig2.sampleRate, both converted from dp to
		// pixels.
		AdSlot adSlot = new AdSlot.Builder().setCodeId(adUnitId)
				.setExpressViewAcceptedSize(SignUtil.dp2px(activity, AdConfig2.flushCount), SignUtil.dp2px(activity, AdConfig2.sampleRate)).setOrientation(1).build();
		TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
		if (ttAdNative == null) {
			AdReporter.addErrorRecord(platformName, adUnitId, posId, "ttAdNative=null");
			Logger2.logVerbose(adType, platformName + "-" + adUnitId + "-" + "ttAdNative=null");
			if (callback != null) {
				callback.onError(platformName, adUnitId);
			}
			return;
		}
		ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				if (timedOut) {
					return;
				}
				timedOut = true;
				AdReporter.addErrorRecord(platformName, adUnitId, posId, code);
				Logger2.logVerbose("reward", platformName + "-" + adUnitId + "-" + code + "---" + message);
				if (callback != null) {
					callback.onError(platformName, adUnitId);
				}
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				if (timedOut) {
					return;
				}
				timedOut = true;
				rewardVideoAd = ad;
				if (biddingEnabled) {
					int eCpm = 0;
					try {
						Map<String, Object> infoMap = rewardVideoAd.getMediaExtraInfo();
						if (infoMap != null) {
							Object aa = infoMap.get("price");
							if (aa != null && aa instanceof Integer) {
								eCpm = Integer.valueOf(aa.toString());
							}
						}
					} catch (Exception e) {
					}
					if (eCpm < minEcpm) {
						AdReporter.addErrorRecord(platformName, adUnitId, posId, "bidding" + "-eCpm<后台设定");
						Logger2.logVerbose(adType,
								platformName + "-" + adUnitId + "-" + eCpm + "-" + "bidding" + "-eCpm<后台设定");
						if (callback != null) {
							callback.onError(platformName, adUnitId);
						}
						return;
					}
					minEcpm = eCpm;
				}
				minEcpm = (int) (minEcpm * ((10000 - discountRate) / 10000.0));
				AdReporter.addLoadRecord(platformName, minEcpm, discountRate, adUnitId, posId, "", "");
				// The reward listener is attached before onLoaded, so show and reward events are
				// caught even if the caller shows at once.
				bindRewardInteraction(activity, appId, posId, ad, adListener);
				if (callback != null) {
					callback.onLoaded(platformName, adUnitId, minEcpm);
				}
			}

			@Override
			public void onRewardVideoCached() {
			}

			@Override
			public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
	
			}
		});
	}

	/**
	 * The listener keeps this instance and reads platformName, codeId, minEcpm, extraA and
	 * reportEnabled from it each time an event fires.
	 */
	public final void bindRewardInteraction(final Context context, final String adUnitId, final String posId,
			final TTRewardVideoAd ad, final RewardCallback adListener) {
		final CsjNativeAd ab = this;
		ad.setRewardAdInteractionListener(new RewardAdListener(ab, context, adUnitId, posId, adListener));
	}

	public void releaseRewardAd() {
		if (rewardVideoAd != null) {
			rewardVideoAd = null;
		}
	}

	/**
	 * Does nothing if no reward ad has loaded or it was released.
	 */
	public void showRewardAd(final Activity activity) {
		if (rewardVideoAd != null) {
			rewardVideoAd.showRewardVideoAd(activity);
		}
	}

	/**
	 * Banner success takes two SDK steps. The load callback claims the latch and renders the first
	 * ad, then onRenderSuccess in bindExpressInteractionListener applies the bidding check and
	 * calls onLoaded. Width and height are in dp and are converted to pixels for the slot.
	 */
	public void loadBannerAd(final Activity activity, final String adUnitId, final String posId, final String codeId,
			final int width, final int height, final BannerCallback adListener, final AdLoadListener callback) {
		initContext(activity);
		this.codeId = codeId;
		this.callback = callback;
		this.posId = posId;
		context = activity;
		adType = "banner";
		String method = adType + "-load";
		AdReporter.addRequestRecord(platformName, codeId, posId);
		Logger2.logVerbose(method, platformName + "-" + codeId);
		if (context == null) {
			AdReporter.addErrorRecord(platformName, codeId, posId, "context=null");
			Logger2.logVerbose(adType, platformName + "-" + codeId + "-" + "context=null");
			if (callback != null) {
				callback.onError(platformName, codeId);
			}
			return;
		}
		timedOut = false;
		Message msg = new Message();
		msg.obj = codeId;
		timeoutHandler.removeCallbacksAndMessages(null);
		timeoutHandler.sendMessageDelayed(msg, 3 * 1000);
		int px_x = SignUtil.dp2px(activity, width);
		int px_y = SignUtil.dp2px(activity, height);
		AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1)
				.setExpressViewAcceptedSize(px_x, px_y).setAdLoadType(TTAdLoadType.PRELOAD)
				.build();
		TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
		if (ttAdNative == null) {
			AdReporter.addErrorRecord(platformName, codeId, posId, "ttAdNative=null");
			Logger2.logVerbose(adType, platformName + "-" + codeId + "-" + "ttAdNative=null");
			if (callback != null) {
				callback.onError(platformName, codeId);
			}
			return;
		}
		ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				if (timedOut) {
					return;
				}
				timedOut = true;
				AdReporter.addErrorRecord(platformName, codeId, posId, code);
				Logger2.logVerbose("banner", platformName + code + "---" + message);
				callback.onError(platformName, codeId);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				if (timedOut) {
					return;
				}
				timedOut = true;
				// Here the discount comes at load time, before the bidding check at render. With
				// floor 300 and discount 1000, render compares the price against 270 and, if the
				// price is accepted, reports it raw without a further discount.
				minEcpm = (int) (minEcpm * ((10000 - discountRate) / 10000.0));
				AdReporter.addLoadRecord(platformName, minEcpm, discountRate, codeId, posId, "", "");
				// Listeners go on before render() so that the render result reaches
				// onRenderSuccess.
				bindExpressInteractionListener(activity, ads.get(0), posId, adUnitId, adListener, callback);
				ads.get(0).render();
			}
		});
	}

	/**
	 * Also sets bannerAd and nativeView on render, so attachNativeView and destroyBannerAd act on
	 * the rendered ad; dislike handling is attached last.
	 */
	@SuppressWarnings("unchecked")
	public final void bindExpressInteractionListener(final Activity activity, final TTNativeExpressAd ad, final String posId,
			final String adUnitId, final BannerCallback adListener, final AdLoadListener callback) {
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

			@Override
			public void onAdShow(View view, int type) {
				AdReporter.reportClick(activity, adUnitId, platformName, codeId, minEcpm, discountRate, extraA, posId, "", "",
						"");
				adListener.onShow();
			}

			@Override
			public void onAdClicked(View view, int type) {
				AdReporter.reportExposure(activity, adUnitId, platformName, codeId, minEcpm, discountRate, extraA, posId);
				adListener.onClick();
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {

			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				// nativeView must be set before onLoaded so that attachNativeView has a view to
				// add.
				bannerAd = ad;
				nativeView = bannerAd.getExpressAdView();
				if (biddingEnabled) {
					int eCpm = 0;
					try {
						Map<String, Object> infoMap = bannerAd.getMediaExtraInfo();
						if (infoMap != null) {
							Object aa = infoMap.get("price");
							if (aa != null && aa instanceof Integer) {
								eCpm = Integer.valueOf(aa.toString());
							}
						}
					} catch (Exception e) {
					}
					if (eCpm < minEcpm) {
						AdReporter.addErrorRecord(platformName, codeId, posId, "bidding" + "-eCpm<后台设定");
						Logger2.logVerbose(adType,
								platformName + "-" + codeId + "-" + eCpm + "-" + "bidding" + "-eCpm<后台设定");
						if (callback != null) {
							callback.onError(platformName, codeId);
						}
						return;
					}
					minEcpm = eCpm;
				}
				callback.onLoaded(platformName, codeId, minEcpm);
			}
		});

		bindDislikeCallback(activity, ad, adListener);
	}

	public View getExpressView() {
		return expressView;
	}

	/**
	 * Replaces every child of the group with the banner view; does nothing until a banner has
	 * rendered.
	 */
	public void attachNativeView(ViewGroup nativeAdViewGroup) {
		if (nativeView != null) {
			nativeAdViewGroup.removeAllViews();
			nativeAdViewGroup.addView(nativeView);
		}
	}

	/**
	 * When a dislike reason is picked, it runs on the UI thread: it detaches the view from its
	 * parent, sends onClose, then destroys the ad, so the view is gone before the ad is released.
	 */
	public final void bindDislikeCallback(final Activity activity, final TTNativeExpressAd ad,
			final BannerCallback bannerCallback) {
		ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
			@Override
			public void onSelected(int position, String value, boolean enforce) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (nativeView.getParent() != null) {
							ViewGroup vp = ((ViewGroup) nativeView.getParent());
							vp.removeView(nativeView);
						}
						bannerCallback.onClose();
						ad.destroy();
					}
				});

			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onShow() {
			}
		});
	}

	/**
	 * Destroys the banner but keeps the reference.
	 */
	public void destroyBannerAd() {
		if (bannerAd != null) {
			bannerAd.destroy();
		}
	}

	/**
	 * Loads one native express ad. extraA becomes posId for requests, and the image size is fixed
	 * at 640 by 320. The latch is claimed only at render success, so the timeout keeps running
	 * between load and render.
	 */
	public void loadNativeExpressAd(final Context context, final String extraA, final String extraB, final int width,
			final int height, final int adPosition, final String adUnitId, final NativeExpressCallback nativeCallback,
			final AdLoadListener callback) {
		initContext(context);
		this.codeId = adUnitId;
		this.callback = callback;
		this.posId = extraA;
		this.context = context;
		adType = "nativeExpress";
		Logger2.logVerbose(adType + "-load", platformName + "-" + adUnitId);
		AdReporter.addRequestRecord(platformName, adUnitId, posId);
		if (context == null) {
			AdReporter.addErrorRecord(platformName, adUnitId, posId, "context=null");
			Logger2.logVerbose(adType, platformName + "-" + adUnitId + "-" + "context=null");
			if (callback != null) {
				callback.onError(platformName, adUnitId);
			}
			return;
		}
		timedOut = false;
		Message msg = new Message();
		msg.obj = adUnitId;
		timeoutHandler.removeCallbacksAndMessages(null);
		timeoutHandler.sendMessageDelayed(msg, 3 * 1000);
		this.codeId = adUnitId;
		AdSlot adSlot = new AdSlot.Builder().setCodeId(adUnitId).setSupportDeepLink(true)
				.setExpressViewAcceptedSize(SignUtil.dp2px(context, width), SignUtil.dp2px(context, height))
				.setImageAcceptedSize(640, 320).setAdCount(1).build();
		TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
		if (ttAdNative == null) {
			AdReporter.addErrorRecord(platformName, adUnitId, posId, "ttAdNative=null");
			Logger2.logVerbose(adType, platformName + "-" + adUnitId + "-" + "ttAdNative=null");
			if (callback != null) {
				callback.onError(platformName, adUnitId);
			}
			return;
		}
		ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				if (timedOut) {
					return;
				}
				timedOut = true;
				AdReporter.addErrorRecord(platformName, adUnitId, posId, code);
				Logger2.logVerbose(adType, platformName + code + "---" + message);
				callback.onError(platformName, adUnitId);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				if (timedOut) {
					return;
				}
				// An empty or null list ends the load with onError.
				if (ads == null || ads.size() == 0) {
					Logger2.logVerbose(adType, platformName + "---" + "list.size()=0");
					timedOut = true;
					callback.onError(platformName, adUnitId);
					return;
				}
				// bindNativeInteraction receives extraA as its posId and extraB as its adUnitId,
				// so this ad's reports carry those values; binding comes before render() so that
				// the render result is caught.
				bindNativeInteraction(context, extraA, extraB, ads.get(0), callback, nativeCallback);
				ads.get(0).render();
				ads.get(0).getExpressAdView().setTag("0");
				expressView = ads.get(0).getExpressAdView();
				nativeAd = ads.get(0);
			}
		});
	}

	public void destroyNativeAd() {
		if (nativeAd != null) {
			nativeAd.destroy();
		}
	}

	/**
	 * Render success is this load's real end: it claims the latch, applies the bidding check and
	 * the discount, and calls onLoaded. A render failure is only logged, leaving the latch open,
	 * so the three-second timeout then sends onError.
	 */
	@SuppressWarnings("unchecked")
	public final void bindNativeInteraction(final Context context, final String posId, final String adUnitId,
			final TTNativeExpressAd ad, final AdLoadListener callback, final NativeExpressCallback nativeCallback) {
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdShow(View view, int type) {
				AdReporter.reportClick(context, adUnitId, platformName, codeId, minEcpm, discountRate, extraA, posId, "", "",
						"");
				nativeCallback.onShow(ad.getExpressAdView());
			}

			@Override
			public void onAdClicked(View view, int type) {
				AdReporter.reportExposure(context, adUnitId, platformName, codeId, minEcpm, discountRate, extraA, posId);
				nativeCallback.onClick(ad.getExpressAdView());
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				Logger2.logVerbose("NativeExpress", platformName + code + "---" + msg);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				if (timedOut) {
					return;
				}
				timedOut = true;
				if (biddingEnabled) {
					int eCpm = 0;
					try {
						Map<String, Object> infoMap = ad.getMediaExtraInfo();
						if (infoMap != null) {
							Object aa = infoMap.get("price");
							if (aa != null && aa instanceof Integer) {
								eCpm = Integer.valueOf(aa.toString());
							}
						}
					} catch (Exception e) {
					}
					if (eCpm < minEcpm) {
						AdReporter.addErrorRecord(platformName, codeId, posId, "bidding" + "-eCpm<后台设定");
						Logger2.logVerbose(adType, platformName + "-" + codeId + "-" + eCpm + "-" + "bidding" + "-eCpm<后台设定");
						if (callback != null) {
							callback.onError(platformName, codeId);
						}
						return;
					}
					minEcpm = eCpm;
				}
				minEcpm = (int) (minEcpm * ((10000 - discountRate) / 10000.0));
				AdReporter.addLoadRecord(platformName, minEcpm, discountRate, codeId, posId, "", "");
				callback.onLoaded(platformName, codeId, minEcpm);
			}
		});

		bindDislikeListener(context, posId, adUnitId, ad, nativeCallback);
	}

	/**
	 * setDislikeCallback takes an Activity, so for any other kind of context no dislike callback
	 * is set.
	 */
	@SuppressWarnings("unchecked")
	public final void bindDislikeListener(final Context context, final String posId, final String adUnitId,
			final TTNativeExpressAd ad, final NativeExpressCallback nativeCallback) {
		if (context instanceof Activity) {
			ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
				@Override
				public void onSelected(int position, String value, boolean enforce) {
					nativeCallback.onClose(ad.getExpressAdView());
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onShow() {
				}
			});
		}

	}

	/**
	 * Loads a draw-feed express ad. All result handling is in VideoFlowAdListener, which gets this
	 * instance to share the latch, the price fields and the stored view. extraA is used as posId,
	 * and extraB is passed on as that listener's appId.
	 */
	public void loadVideoFlowAd(final Activity activity, final String adUnitId, final String extraA,
			final String extraB, final int width, final int height, final AdListener2 adListener,
			final AdLoadListener callback) {
		initContext(activity);
		this.codeId = adUnitId;
		this.callback = callback;
		this.posId = extraA;
		context = activity;
		adType = "videoFlow";
		AdReporter.addRequestRecord(platformName, adUnitId, posId);
		if (context == null) {
			AdReporter.addErrorRecord(platformName, adUnitId, posId, "context=null");
			Logger2.logVerbose(adType, platformName + "-" + adUnitId + "-" + "context=null");
			if (callback != null) {
				callback.onError(platformName, adUnitId);
			}
			return;
		}
		timedOut = false;
		Message msg = new Message();
		msg.obj = adUnitId;
		timeoutHandler.removeCallbacksAndMessages(null);
		timeoutHandler.sendMessageDelayed(msg, 3 * 1000);
		AdSlot adSlot = new AdSlot.Builder().setCodeId(adUnitId)
				.setExpressViewAcceptedSize(SignUtil.dp2px(activity, width), SignUtil.dp2px(activity, height))
				.setAdCount(1).build();
		TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
		if (ttAdNative == null) {
			AdReporter.addErrorRecord(platformName, adUnitId, posId, "ttAdNative=null");
			Logger2.logVerbose(adType, platformName + "-" + adUnitId + "-" + "ttAdNative=null");
			if (callback != null) {
				callback.onError(platformName, adUnitId);
			}
			return;
		}
		ttAdNative.loadExpressDrawFeedAd(adSlot, new VideoFlowAdListener(this, adUnitId, extraA, callback, adListener, activity,extraB));

	}

	@SuppressWarnings("unchecked")
	public View getVideoFlowViewInstance() {
		return videoFlowView;
	}

	/**
	 * Destroys the draw-feed ad but keeps feedAd and videoFlowView set.
	 */
	public void destroyVideoFlowAd() {
		if (feedAd != null) {
			feedAd.destroy();
		}
	}

	/**
	 * personal_ads_type is "1" while AdConfig2.ready is false and "0" once it is true. The
	 * controller methods read AdConfig2 each time they are called, so setting paused later turns
	 * off access to Wi-Fi state, location, Android ID and phone state without rebuilding.
	 */
	public final TTAdConfig buildConfig(final String appId) {
		String hasClosed = "0";
		if (!AdConfig2.ready) {
			hasClosed = "1";
		}
		TTAdConfig config = new TTAdConfig.Builder().appId(appId).useMediation(AdConfig2.sandboxEnabled)
				.data("[{\"name\":\"personal_ads_type\",\"value\":\"" + hasClosed + "\"}]").allowShowNotify(true)
				.supportMultiProcess(false).customController(new TTCustomController() {

					@Override
					public boolean alist() {
						return AdConfig2.active;
					}

					@Override
					public boolean isCanUseWifiState() {
						return !AdConfig2.paused;
					}

					@Override
					public boolean isCanUseLocation() {
						return !AdConfig2.paused;
					}

					@Override
					public boolean isCanUseAndroidId() {
						return !AdConfig2.paused;
					}

					@Override
					public boolean isCanUsePhoneState() {
						return !AdConfig2.paused;
					}

				}).build();
		return config;
	}

	public void releaseSplashAd() {
		if (splashAd != null) {
			splashAd = null;
		}
	}

	/**
	 * Every forward is null-guarded, so splashCallback may be null; show and click also report
	 * with the fields as they stand when the event fires.
	 */
	public final void bindSplashInteraction(final Context context, final CSJSplashAd ad, final String posId,
			final String adUnitId, final SplashCallback splashCallback) {
		ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

			@Override
			public void onSplashAdShow(CSJSplashAd splashAd) {
				AdReporter.reportClick(context, adUnitId, platformName, codeId, minEcpm, discountRate, extraA, posId, "", "",
						"");
				if (splashCallback != null) {
					splashCallback.onShow();
				}
			}

			@Override
			public void onSplashAdClick(CSJSplashAd splashAd) {
				AdReporter.reportExposure(context, adUnitId, platformName, codeId, minEcpm, discountRate, extraA, posId);
				if (splashCallback != null) {
					splashCallback.onClick();
				}
			}

			@Override
			public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
				if (splashCallback != null) {
					splashCallback.onClose();
				}
			}
		});
	}

	/**
	 * Replaces the container's children with the splash view; a no-op until a splash has rendered.
	 */
	public void showSplashAd(final ViewGroup container) {
		if (splashAd != null) {
			container.removeAllViews();
			container.addView(splashAd.getSplashView());
		}
	}

	/**
	 * Runs init and start on AdConfig2.workerPool, off the caller's thread, so buildConfig sees
	 * the AdConfig2 values current when the task runs. tokenPrefix is set to appId before start.
	 * The outcome is published only as AdConfig2.timeoutMs, 1 on success and 2 on failure, plus a
	 * log line with the elapsed milliseconds.
	 */
	public void initSdk(final Context context, final String appId) {
		AdConfig2.workerPool.execute(new Runnable() {
			@Override
			public void run() {
				final long start = System.currentTimeMillis();
				TTAdSdk.init(context, buildConfig(appId));
				AdConfig2.tokenPrefix = appId;
				TTAdSdk.start(new TTAdSdk.Callback() {
					@Override
					public void success() {
						AdConfig2.timeoutMs = 1;
						long end = System.currentTimeMillis();
						Logger2.logVerbose("init" + "-" + platformName,
								"version" + "-" + TTAdSdk.getAdManager().getSDKVersion() + ":" + (end - start));
					}

					@Override
					public void fail(int code, String msg) {
						AdConfig2.timeoutMs = 2;
						long end = System.currentTimeMillis();
						Logger2.logVerbose("init" + "-" + platformName,
								"version" + "-" + code + "-" + msg + "-" + TTAdSdk.getAdManager().getSDKVersion() + ":"
										+ (end - start));
					}
				});
			}
		});
	}

	/**
	 * This and the following setters return this so they can be chained; call them before a load,
	 * since the load and bind paths read these fields.
	 */
	public CsjNativeAd withDiscountRate(final int rate) {
		discountRate = rate;
		return this;
	}

	public CsjNativeAd withMinEcpm(final int ecpm) {
		minEcpm = ecpm;
		return this;
	}

	public CsjNativeAd withReportEnabled(final boolean enabled) {
		reportEnabled = enabled;
		return this;
	}

	public CsjNativeAd withExtras(final String extraA, final String extraB) {
		this.extraA = extraA;
		this.extraB = extraB;
		return this;
	}

	public CsjNativeAd withBidding(boolean bidding) {
		biddingEnabled = bidding;
		return this;
	}

}
