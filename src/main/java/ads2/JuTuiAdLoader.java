/*
 * Wraps the JuTui ad SDK for splash, interstitial and self-rendered native ads. initSdk configures
 * the SDK on a background executor. Each load method records the request, arms a three-second
 * timeout and starts an SDK request, and the SDK callbacks report the outcome to an
 * AdLoadListener. Whichever comes first, the timeout message or a load callback, decides the
 * outcome through the shared timeoutFlag, which every path checks and then sets. On success, ecpm
 * is replaced by the bid when bidding is on, then cut by discountRate and passed to onLoaded. The
 * caller then shows or binds the ad, may report the auction result, and can destroy the SDK
 * objects.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.jt.core.JuTuiAdSdk;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.JuTuiInitConfig;
import cj.mobile.jt.core.JuTuiPrivacyController;
import cj.mobile.jt.core.interstitial.JuTuiInterstitialAd;
import cj.mobile.jt.core.interstitial.JuTuiInterstitialListener;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.IJuTuiBiddingAdData;
import cj.mobile.jt.core.nativead.JuTuiNativeAd;
import cj.mobile.jt.core.nativead.JuTuiNativeAdData;
import cj.mobile.jt.core.nativead.JuTuiNativeAdLoadListener;
import cj.mobile.jt.core.nativead.NativeAdEventListener;
import cj.mobile.jt.core.splash.JuTuiSplashAd;
import cj.mobile.jt.core.splash.JuTuiSplashListener;

import java.util.List;

import ads.callback.InterstitialCallback;
import ads.callback.NativeAdListener2;
import ads.callback.SplashCallback;
import reportdata.AdInfo2;
import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;

/**
 * Holds the state of one load at a time. Each load method overwrites callback, pageTag, tag and
 * adTypeName, and once its checks pass it resets timeoutFlag and clears pending timeouts. A new
 * load on the same instance therefore replaces the earlier request's listener.
 */
public class JuTuiAdLoader {
    /**
     * Switches between bidding, where the SDK's bid is checked against ecpm as a floor and then
     * replaces it, and a fixed price taken from ecpm as configured. It also gates reportWin and
     * reportLoss.
     */
    public boolean biddingEnabled;
    /**
     * Set true by whichever comes first, the timeout message or an SDK load callback; every later
     * arrival sees it and returns, so the listener hears once per load. This class resets it to
     * false only when a load arms its timer.
     */
    public boolean timeoutFlag;
    /**
     * Set true only by the timeout handler.
     */
    public boolean loadFlag;
    /**
     * Log tag for the current load (splash, interstitial or RenderNative), also read by the
     * timeout handler and the SDK callbacks.
     */
    public String adTypeName;
    public String pageTag;
    public String tag;
    /**
     * Receives onLoaded or onError for the current load; when null, results are only logged and
     * recorded.
     */
    public AdLoadListener callback;
    /**
     * Reused across native loads; fillMaterial overwrites its fields from each accepted ad.
     */
    public AdInfo2 nativeMaterial = new AdInfo2();

    /**
     * Created on the main thread after SDK init completes, so it stays null for a while after
     * loadSplash returns.
     */
    public JuTuiSplashAd splashAd;
    public JuTuiInterstitialAd interstitialAd;
    public JuTuiNativeAd nativeAd;
    /**
     * First ad of the latest native load that returned a list; bindNativeView dereferences it, so
     * binding must wait until a native load has succeeded.
     */
    public JuTuiNativeAdData nativeAdData;

    /**
     * Before a load, the configured price, which acts as the floor when bidding. After a
     * successful load, the discounted price passed to onLoaded.
     */
    public int ecpm;
    /**
     * Parts of 10000 taken off the price: 0 leaves it unchanged, and 10000 makes it zero.
     */
    public int discountRate;
    /**
     * The SDK ad object from the last load that returned one, kept so the auction result can be
     * sent back to it.
     */
    public IJuTuiBiddingAdData bidAd;
    /**
     * Sent with notifyLoss; it stays OTHER unless a splash or interstitial bid fell below the
     * floor, which sets PRICE_FILTER.
     */
    public IJuTuiBiddingAdData.LOSS_REASON lossReason = IJuTuiBiddingAdData.LOSS_REASON.OTHER;

    /**
     * Runs on the main looper. Each message carries the slot id as obj and ends the load with
     * onError if no SDK callback arrived first.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String slotId = (String) msg.obj;
            if (isTimeout(JuTuiAdLoader.this)) {
                return;
            }
            // Both flags are set before reporting, so a late SDK callback sees timeoutFlag and is
            // ignored.
            setLoadFlag(JuTuiAdLoader.this, true);
            setTimeout(JuTuiAdLoader.this,true);
            Logger2.logVerbose(getAdTypeName(JuTuiAdLoader.this), "jt-" + slotId + "----timeOut");
            AdReporter.addErrorRecord("jt", slotId, getTag(JuTuiAdLoader.this), "timeOut");
            if (getCallback(JuTuiAdLoader.this) != null) {
                getCallback(JuTuiAdLoader.this).onError("jt", slotId);
            }
        }
    };

    /**
     * 获取原生广告数据的方法。
     */
    public static JuTuiNativeAdData getNativeAdData(JuTuiAdLoader ref) {
        return ref.nativeAdData;
    }

    /**
     * The static accessors here read or write a field of the given instance, and the setters
     * return the value written; the SDK listeners use them to reach this loader's state.
     */
    public static String getPageTag(JuTuiAdLoader ref) { return ref.pageTag; }

    public static String getAdTypeName(JuTuiAdLoader ref) {
        return ref.adTypeName;
    }

    public static String getTag(JuTuiAdLoader ref) {
        return ref.tag;
    }

    public static AdLoadListener getCallback(JuTuiAdLoader ref) { return ref.callback; }

    public static boolean isBiddingEnabled(JuTuiAdLoader ref) {
        return ref.biddingEnabled;
    }

    public static int getEcpm(JuTuiAdLoader ref) { return ref.ecpm; }

    public static int getDiscountRate(JuTuiAdLoader ref) {
        return ref.discountRate;
    }

    public static int setEcpm(JuTuiAdLoader ref, int ecpm) {
        ref.ecpm = ecpm;
        return ecpm;
    }

    public static IJuTuiBiddingAdData.LOSS_REASON setLossReason(JuTuiAdLoader ref, IJuTuiBiddingAdData.LOSS_REASON lossReason) {
        ref.lossReason = lossReason;
        return lossReason;
    }

    public static IJuTuiBiddingAdData setBidAd(JuTuiAdLoader ref, IJuTuiBiddingAdData bidAd) {
        ref.bidAd = bidAd;
        return bidAd;
    }

    public static JuTuiNativeAdData setNativeAdData(JuTuiAdLoader ref, JuTuiNativeAdData nativeAdData) {
        ref.nativeAdData = nativeAdData;
        return nativeAdData;
    }

    public static JuTuiSplashAd setSplashAd(JuTuiAdLoader ref, JuTuiSplashAd splashAd) {
        ref.splashAd = splashAd;
        return splashAd;
    }

    public static boolean isTimeout(JuTuiAdLoader ref) {
        return ref.timeoutFlag;
    }

    public static boolean setTimeout(JuTuiAdLoader ref, boolean timeoutFlag) {
        ref.timeoutFlag = timeoutFlag;
        return timeoutFlag;
    }

    public static Handler getTimeoutHandler(JuTuiAdLoader ref) {
        return ref.timeoutHandler;
    }

    /**
     * 将加载到的原生广告素材填充到内部素材对象中。
     */
    public static void applyNativeMaterial(JuTuiAdLoader ref, JuTuiNativeAdData nativeAdData) {
        // Delegates to fillMaterial, so nativeAdData must be non-null.
        ref.fillMaterial(nativeAdData);
    }

    public static boolean setLoadFlag(JuTuiAdLoader ref, boolean flag) {
        ref.loadFlag = flag;
        return flag;
    }

    public static JuTuiSplashAd getSplashAd(JuTuiAdLoader ref) {
        return ref.splashAd;
    }

    /**
     * 销毁开屏广告视图，释放相关资源。
     */
    public void destroySplash() {
        // Acts only once loadSplash has created the ad. It is also called from onAdDismissed, so
        // the ad is released as soon as it is closed.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    /**
     * 获取原生广告的内部素材对象。
     */
    public AdInfo2 getNativeMaterial() {
        // Filled only when a native load passes its price check; until then this class has not
        // written to it.
        return nativeMaterial;
    }

    /**
     * 将原生广告绑定到外部传入的容器视图中。
     */
    public View bindNativeView(final Context context, final ViewGroup adContainer, List<View> clickableViews, final String slotId, final int ecpm, final int discountRate, final NativeAdListener2 listener) {
        // Replaces the loaded ad's event listener with one that records show and click events
        // using the price and discount passed in, then forwards them to listener. Close and
        // show-error events are ignored.
        nativeAdData.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdExposed() {
                AdReporter.reportClick(context, getPageTag(JuTuiAdLoader.this), "jt", slotId, ecpm, discountRate, "", getTag(JuTuiAdLoader.this), "", "", "");
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onAdClicked() {
                AdReporter.reportExposure(context, getPageTag(JuTuiAdLoader.this), "jt", slotId, ecpm, discountRate, "", getTag(JuTuiAdLoader.this));
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onShowError(AdError adError) {
            }
        });
        // Hands the container and clickable views to the SDK with null as the last argument, and
        // returns the same container it was given.
        nativeAdData.bindAdToView(context, adContainer, clickableViews, null);
        return adContainer;
    }

    /**
     * Returns this so it can be chained with setEcpm and setDiscountRate before a load.
     */
    public JuTuiAdLoader setBiddingEnabled(boolean bidding) {
        this.biddingEnabled = bidding;
        return this;
    }

    /**
     * 销毁插屏广告实例，释放资源。
     */
    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * 向聚推上报广告竞价胜利的结果，仅当启用竞价时调用有效。
     */
    public void reportWin(int ecpm) {
        // Does nothing unless a load has produced an ad and bidding is on; with bidding off the
        // call is a no-op even after a successful load.
        if (bidAd != null && biddingEnabled) {
            bidAd.notifyWin(ecpm);
        }
    }

    /**
     * 向聚推上报广告竞价失败的结果，仅当启用竞价时调用有效。
     */
    public void reportLoss(int ecpm, String cjEcpm) {
        if (bidAd != null && biddingEnabled) {
            // cjEcpm is passed to the SDK unchanged, together with the current lossReason.
            bidAd.notifyLoss(ecpm, lossReason, cjEcpm);
        }
    }

    /**
     * 展示插屏广告。
     */
    public void showInterstitial(Activity activity) {
        // A no-op until loadInterstitial has created the ad; the SDK shows it in the given
        // activity.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    /**
     * 初始化聚推（JuTui）广告SDK的核心方法。
     */
    public void initSdk(final Context context, final String appId, final String token) {
        // Runs on AdConfig2.executor, so the caller returns at once; loadSplash polls
        // JuTuiAdSdk.isInitComplete to wait for this work to finish.
        AdConfig2.executor.execute(new Runnable() {
            @Override
            public void run() {
                long startTimeJt = System.currentTimeMillis();
                // Personalised recommendation is on unless personalRecommendDisabled is set. The
                // privacy answers read AdConfig2 each time the SDK queries the controller.
                JuTuiInitConfig adConfig = new JuTuiInitConfig.Builder()
                        .setEnable(true)
                        .setAppId(appId)
                        .setToken(token)
                        .setNeedPersonalRecommend(!AdConfig2.personalRecommendDisabled)
                        .setPrivateController(new JuTuiPrivacyController() {
                            @Override
                            public boolean isCanGetAppList() {
                                // App list access follows appListAllowed directly, while
                                // deviceInfoRestricted turns off all four device checks below
                                // together.
                                return AdConfig2.appListAllowed;
                            }

                            @Override
                            public boolean isCanUseWifiState() {
                                return !AdConfig2.deviceInfoRestricted;
                            }

                            @Override
                            public boolean isCanUseWriteExternal() {
                                return !AdConfig2.deviceInfoRestricted;
                            }

                            @Override
                            public boolean isCanGetMacAddress() {
                                return !AdConfig2.deviceInfoRestricted;
                            }

                            @Override
                            public boolean isCanUsePhoneState() {
                                return !AdConfig2.deviceInfoRestricted;
                            }
                        })
                        .build();
                JuTuiAdSdk.getInstance().init(context, adConfig);
                long endTimeJt = System.currentTimeMillis();
                // Logs the SDK version and how long init took in milliseconds; a start of 1000 and
                // an end of 1250 log :250.
                Logger2.logVerbose("init-jt", "success-" + "version-" + JuTuiAdSdk.getVersionName() + ":" + (endTimeJt - startTimeJt));
            }
        });
    }

    /**
     * 加载开屏广告，等待SDK初始化完成后再发起请求。
     */
    public void loadSplash(final Context context, String pageTag, final String slotId, String tag, int width, int height, final SplashCallback splashCallback, final AdLoadListener callback) {
        // The request is recorded before any check, so a null context or disabled shake still
        // counts as a request, followed by an error record.
        AdReporter.addRequestRecord("jt", slotId, tag);
        this.callback = callback;
        this.pageTag = pageTag;
        this.tag = tag;
        this.adTypeName = "splash";

        if (biddingEnabled) {
            Logger2.logVerbose(adTypeName + "-load-bidding", "jt-" + slotId);
        } else {
            Logger2.logVerbose(adTypeName + "-load", "jt-" + slotId);
        }
        // Returns before the timer is armed, so this onError is the only callback for this load.
        if (context == null) {
            AdReporter.addErrorRecord("jt", slotId, tag, "context=null");
            Logger2.logVerbose(adTypeName, "jt-" + slotId + "-context=null");
            if (callback != null) {
                callback.onError("jt", slotId);
            }
            return;
        }
        // Splash loads are refused while AdConfig2.shakeEnabled is false.
        if(!AdConfig2.shakeEnabled){
            AdReporter.addErrorRecord("jt", slotId, tag, "shake=false,off");
            Logger2.logVerbose(adTypeName, "jt-" + slotId+"-shake=false,off");
            if (callback != null) {
                callback.onError("jt", slotId);
            }
            return;
        }
        // Order matters: clear the flag, drop any pending timeout from an earlier load on this
        // instance, then arm a fresh three-second one. Without the removal, an old message could
        // end this new load early.
        timeoutFlag = false;
        final Message message = new Message();
        message.obj = slotId;
        timeoutHandler.removeCallbacksAndMessages(null);
        // This first timer starts before the SDK init wait below, so time spent waiting for init
        // counts against it.
        timeoutHandler.sendMessageDelayed(message,3*1000);

        // Width and height are passed as given; the fetch time matches the three-second timeout.
        final JuTuiAdSlot slot = new JuTuiAdSlot.Builder()
                .setSlotId(slotId)
                .setAdType(5)
                .setHeight(height)
                .setWidth(width)
                .setFetchTime(3000)
                .build();

        final JuTuiSplashListener listener = new JuTuiSplashListener() {
            @Override
            public void onAdLoaded(IJuTuiBiddingAdData splashAd) {
                // Ignores the result if the timeout or another callback already ended the load,
                // then claims the load.
                if (isTimeout(JuTuiAdLoader.this)) {
                    return;
                }
                setTimeout(JuTuiAdLoader.this, true);
                if (splashAd == null) {
                    AdReporter.addErrorRecord("jt", slotId, tag, "ad=null");
                    Logger2.logVerbose(getAdTypeName(JuTuiAdLoader.this), "jt-" + slotId+"-ad=null");
                    if (callback != null) {
                        callback.onError("jt", slotId);
                    }
                    return;
                }

                setBidAd(JuTuiAdLoader.this, splashAd);
                if (isBiddingEnabled(JuTuiAdLoader.this)) {
                    // Floor check: with ecpm 300, a bid of 250 is rejected with PRICE_FILTER,
                    // while a bid of 500 replaces ecpm. The bid is kept in bidAd either way, so
                    // reportLoss can reach it.
                    if (splashAd.getEcpm() < getEcpm(JuTuiAdLoader.this)) {
                        setLossReason(JuTuiAdLoader.this, IJuTuiBiddingAdData.LOSS_REASON.PRICE_FILTER);
                        AdReporter.addErrorRecord("jt", slotId, tag, "bidding-eCpm<后台设定");
                        Logger2.logVerbose(getAdTypeName(JuTuiAdLoader.this), "jt-" + slotId+"-" + splashAd.getEcpm() + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError("jt", slotId);
                        }
                        return;
                    } else {
                        setEcpm(JuTuiAdLoader.this, (int) splashAd.getEcpm());
                    }
                }
                // Applies the discount: ecpm 500 with discountRate 1000 gives 500 * 9000 / 10000.0
                // = 450. The cast truncates, so 333 at 1000 gives 299. This runs with or without
                // bidding, and ecpm holds the discounted value afterwards.
                setEcpm(JuTuiAdLoader.this, (int) (getEcpm(JuTuiAdLoader.this) * ((10000 - getDiscountRate(JuTuiAdLoader.this)) / 10000.0)));
                AdReporter.addLoadRecord("jt", getEcpm(JuTuiAdLoader.this), getDiscountRate(JuTuiAdLoader.this), slotId, tag, "", "");
                if (callback != null) {
                    callback.onLoaded("jt", slotId, getEcpm(JuTuiAdLoader.this));
                }
            }

            @Override
            public void onNoAd(AdError adError) {
                // 加载失败回调
                if (isTimeout(JuTuiAdLoader.this)) {
                    return;
                }
                // Claims the load, so the pending timeout is ignored when it fires.
                setTimeout(JuTuiAdLoader.this, true);
                AdReporter.addErrorRecord("jt", slotId, tag, adError.getCode());
                Logger2.logVerbose(getAdTypeName(JuTuiAdLoader.this), "jt-" + slotId+"-" + adError.getCode() + "---" + adError.getMessage());
                if (callback != null) {
                    callback.onError("jt", slotId);
                }
            }

            @Override
            public void onAdPresent() {
                // Show and click reports use the discounted ecpm stored by onAdLoaded, and the
                // pageTag and tag captured for this load.
                AdReporter.reportClick(context, pageTag, "jt", slotId, getEcpm(JuTuiAdLoader.this), getDiscountRate(JuTuiAdLoader.this), "", tag,"","","");
                if (splashCallback != null) {
                    splashCallback.onShow();
                }
            }

            @Override
            public void onAdClicked() {
                AdReporter.reportExposure(context, pageTag, "jt", slotId, getEcpm(JuTuiAdLoader.this), getDiscountRate(JuTuiAdLoader.this), "", tag);
                if (splashCallback != null) {
                    splashCallback.onClick();
                }
            }

            @Override
            public void onAdDismissed() {
                if (splashCallback != null) {
                    splashCallback.onClose();
                }
                // The caller hears onClose before the SDK ad is destroyed.
                destroySplash();
            }
        };

        // Waits off the main thread for SDK init by polling every 50 ms. An interrupt is swallowed
        // and polling continues, so this loop ends only once init completes.
        AdConfig2.executor.execute(new Runnable() {
            @Override
            public void run() {
                // 在开屏广告加载前，确保SDK初始化已完成。
                while (true) {
                    if (JuTuiAdSdk.isInitComplete()) {
                        break;
                    } else {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                // Creation and loadAd run on the main looper. A second three-second timeout is
                // queued first, counted from the moment init finished, and whichever timeout
                // message runs first ends the load unless a callback already did.
                getTimeoutHandler(JuTuiAdLoader.this).post(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.obj = slotId;
                        getTimeoutHandler(JuTuiAdLoader.this).sendMessageDelayed(message, 3 * 1000);
                        // splashAd is assigned only here, which is why showSplash and
                        // destroySplash check for null.
                        setSplashAd(JuTuiAdLoader.this, new JuTuiSplashAd(context, slot, listener));
                        getSplashAd(JuTuiAdLoader.this).loadAd();
                    }
                });
            }
        });
    }

    /**
     * 加载插屏广告。
     */
    public void loadInterstitial(final Context context, String pageTag, final String slotId, String tag, final InterstitialCallback interstitialCallback, final AdLoadListener callback) {
        // Same flow as loadSplash, without the shake check or the init wait; the SDK ad is created
        // and loaded directly on the calling thread.
        AdReporter.addRequestRecord("jt", slotId, tag);
        this.callback = callback;
        this.pageTag = pageTag;
        this.tag = tag;
        this.adTypeName = "interstitial";

        if (biddingEnabled) {
            Logger2.logVerbose(adTypeName + "-load-bidding", "jt-" + slotId);
        } else {
            Logger2.logVerbose(adTypeName + "-load", "jt-" + slotId);
        }
        if (context == null) {
            AdReporter.addErrorRecord("jt", slotId, tag, "context=null");
            Logger2.logVerbose(adTypeName, "jt-" + slotId + "-context=null");
            if (callback != null) {
                callback.onError("jt", slotId);
            }
            return;
        }

        timeoutFlag = false;
        final Message message = new Message();
        message.obj = slotId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message,3*1000);

        final JuTuiAdSlot slot = new JuTuiAdSlot.Builder()
                .setSlotId(slotId)
                .setAdType(2)
                .setFetchTime(3000)
                .build();

        // The interstitial is stored before loading, so showInterstitial and destroyInterstitial
        // can reach it. Its listener applies the same timeout claim, floor check and discount as
        // the splash listener.
        interstitialAd = new JuTuiInterstitialAd(context, slot, new JuTuiInterstitialListener() {
            @Override
            public void onAdLoaded(IJuTuiBiddingAdData adData) {
                if (isTimeout(JuTuiAdLoader.this)) {
                    return;
                }
                setTimeout(JuTuiAdLoader.this, true);

                if (adData == null) {
                    AdReporter.addErrorRecord("jt", slotId, tag, "ad=null");
                    Logger2.logVerbose(getAdTypeName(JuTuiAdLoader.this), "jt-" + slotId + "-ad=null");
                    if (callback != null) {
                        callback.onError("jt", slotId);
                    }
                    return;
                }

                setBidAd(JuTuiAdLoader.this, adData);
                if (isBiddingEnabled(JuTuiAdLoader.this)) {
                    if (adData.getEcpm() < getEcpm(JuTuiAdLoader.this)) {
                        setLossReason(JuTuiAdLoader.this, IJuTuiBiddingAdData.LOSS_REASON.PRICE_FILTER);
                        AdReporter.addErrorRecord("jt", slotId, tag, "bidding-eCpm<后台设定");
                        Logger2.logVerbose(getAdTypeName(JuTuiAdLoader.this), "jt-" + slotId + "-" + adData.getEcpm() + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError("jt", slotId);
                        }
                        return;
                    } else {
                        setEcpm(JuTuiAdLoader.this, (int) adData.getEcpm());
                    }
                }
                setEcpm(JuTuiAdLoader.this, (int) (getEcpm(JuTuiAdLoader.this) * ((10000 - getDiscountRate(JuTuiAdLoader.this)) / 10000.0)));
                AdReporter.addLoadRecord("jt", getEcpm(JuTuiAdLoader.this), getDiscountRate(JuTuiAdLoader.this), slotId, tag, "", "");
                if (callback != null) {
                    callback.onLoaded("jt", slotId, getEcpm(JuTuiAdLoader.this));
                }
            }

            @Override
            public void onNoAd(AdError adError) {
                // 加载失败回调
                if (isTimeout(JuTuiAdLoader.this)) {
                    return;
                }
                setTimeout(JuTuiAdLoader.this, true);
                AdReporter.addErrorRecord("jt", slotId, tag, adError.getCode());
                Logger2.logVerbose(getAdTypeName(JuTuiAdLoader.this), "jt-" + slotId+"-" + adError.getCode() + "---" + adError.getMessage());
                if (callback != null) {
                    callback.onError("jt", slotId);
                }
            }

            @Override
            public void onAdPresent() {
                AdReporter.reportClick(context, pageTag, "jt", slotId, getEcpm(JuTuiAdLoader.this), getDiscountRate(JuTuiAdLoader.this), "", tag,"","","");
                if (interstitialCallback != null) {
                    interstitialCallback.onShow();
                }
            }

            @Override
            public void onAdClicked() {
                AdReporter.reportExposure(context, pageTag, "jt", slotId, getEcpm(JuTuiAdLoader.this), getDiscountRate(JuTuiAdLoader.this), "", tag);
                if (interstitialCallback != null) {
                    interstitialCallback.onClick();
                }
            }

            @Override
            public void onAdDismissed() {
                if (interstitialCallback != null) {
                    interstitialCallback.onClose();
                }
                // Destroyed right after onClose is delivered.
                destroyInterstitial();
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * 加载自渲染原生广告。
     */
    public void loadNative(Context context, String pageTag, String slotId, String tag, final NativeAdListener2 callback2, final AdLoadListener callback) {
        // Native loads mirror the interstitial flow, asking for at most one ad and taking the
        // first ad of the returned list.
        AdReporter.addRequestRecord("jt", slotId, tag);
        this.callback = callback;
        this.pageTag = pageTag;
        this.tag = tag;
        this.adTypeName = "RenderNative";

        if (biddingEnabled) {
            Logger2.logVerbose(adTypeName + "-load-bidding", "jt-" + slotId);
        } else {
            Logger2.logVerbose(adTypeName + "-load", "jt-" + slotId);
        }
        if (context == null) {
            AdReporter.addErrorRecord("jt", slotId, tag, "context=null");
            Logger2.logVerbose(adTypeName, "jt-" + slotId + "-context=null");
            if (callback != null) {
                callback.onError("jt", slotId);
            }
            return;
        }

        timeoutFlag = false;
        final Message message = new Message();
        message.obj = slotId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message,3*1000);

        final JuTuiAdSlot slot = new JuTuiAdSlot.Builder()
                .setSlotId(slotId)
                .setMaxAdNum(1)
                .setAdType(1)
                .setFetchTime(3000)
                .build();

        nativeAd = new JuTuiNativeAd(context, slot, new JuTuiNativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(List<JuTuiNativeAdData> list) {
                if (isTimeout(JuTuiAdLoader.this)) {
                    return;
                }
                setTimeout(JuTuiAdLoader.this, true);

                // A null or empty list is treated like a failed load.
                if (list == null || list.size() == 0) {
                    AdReporter.addErrorRecord("jt", slotId, tag, "list=null");
                    Logger2.logVerbose(getAdTypeName(JuTuiAdLoader.this), "jt---list=null");
                    if (callback != null) {
                        callback.onError("jt", slotId);
                    }
                    return;
                }
                // The ad is stored before the floor check, so after a rejected bid nativeAdData
                // and bidAd still point at it.
                setNativeAdData(JuTuiAdLoader.this, list.get(0));
                setBidAd(JuTuiAdLoader.this, getNativeAdData(JuTuiAdLoader.this));
                if (isBiddingEnabled(JuTuiAdLoader.this)) {
                    if (getNativeAdData(JuTuiAdLoader.this).getEcpm() < getEcpm(JuTuiAdLoader.this)) {
                        AdReporter.addErrorRecord("jt", slotId, tag, "bidding-eCpm<后台设定");
                        Logger2.logVerbose(getAdTypeName(JuTuiAdLoader.this), "jt-" + slotId + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError("jt", slotId);
                        }
                        return;
                    } else {
                        setEcpm(JuTuiAdLoader.this, (int) getNativeAdData(JuTuiAdLoader.this).getEcpm());
                    }
                }

                setEcpm(JuTuiAdLoader.this, (int) (getEcpm(JuTuiAdLoader.this) * ((10000 - getDiscountRate(JuTuiAdLoader.this)) / 10000.0)));
                // Material is copied into nativeMaterial only after the price passes, so a
                // rejected ad leaves nativeMaterial as the last accepted ad left it.
                applyNativeMaterial(JuTuiAdLoader.this, getNativeAdData(JuTuiAdLoader.this));
                AdReporter.addLoadRecord("jt", getEcpm(JuTuiAdLoader.this), getDiscountRate(JuTuiAdLoader.this), slotId, tag, "", "");
                if (callback != null) {
                    callback.onLoaded("jt", slotId, getEcpm(JuTuiAdLoader.this));
                }
            }

            @Override
            public void onAdLoadFail(AdError adError) {
                if (isTimeout(JuTuiAdLoader.this)) {
                    return;
                }
                setTimeout(JuTuiAdLoader.this, true);
                AdReporter.addErrorRecord("jt", slotId, tag, adError.getCode());
                Logger2.logVerbose(getAdTypeName(JuTuiAdLoader.this), "jt-" + slotId + "-" + adError.getCode() + "---" + adError.getMessage());
                if (callback != null) {
                    callback.onError("jt", slotId);
                }
            }
        });
        nativeAd.loadAd();
    }

    /**
     * 显示开屏广告。
     */
    public void showSplash(ViewGroup adContainer) {
        // Does nothing until the splash ad has been created after SDK init; the SDK draws into
        // adContainer.
        if (splashAd != null) {
            splashAd.show(adContainer);
        }
    }

    /**
     * 从JuTui的原生广告数据中提取素材信息并填充到内部的 AdInfo2 对象中。
     */
    public final void fillMaterial(JuTuiNativeAdData adData) {
        // Copies text and images straight from the SDK data; adData must be non-null.
        nativeMaterial.setTitle(adData.getTitle());
        nativeMaterial.setDescription(adData.getDescription());
        nativeMaterial.setImageList(adData.getImgUrls());
        nativeMaterial.setImageUrl(adData.getImgUrl());
        nativeMaterial.setAdLogo("https://static.cdn.example/assets/images/logo/plat_logo/ly_jt_icon.png");
        Logger2.logInfo("jt-native-type", adData.getAdMaterialType() + "");

        // Style 2 is chosen for more than one image URL, and one URL, none or a null list gives
        // style 1; three URLs give 2 and a single URL gives 1.
        if (adData.getImgUrls() != null && adData.getImgUrls().size() > 1) {
            // 多张图
            nativeMaterial.setStyleType(2);
        } else {
            // 一张图
            nativeMaterial.setStyleType(1);
        }

        // The button label is fixed. Publisher and version are copied only when the ad carries app
        // information; otherwise the values from an earlier ad stay in place.
        nativeMaterial.setButtonText("去查看");
        if (adData.getAppInformation() != null) {
            nativeMaterial.setAuthorName(adData.getAppInformation().getPublisher());
            nativeMaterial.setVersionName(adData.getAppInformation().getAppVersion());
        }
        nativeMaterial.setAppName(adData.getAppName());
        nativeMaterial.setIconUrl(adData.getLogoUrl());
    }

    /**
     * The argument is stored as discountRate in parts of 10000; 1500 takes 15 percent off the
     * price in the next load.
     */
    public JuTuiAdLoader setDiscountRate(int higherEcpm) {
        this.discountRate = higherEcpm;
        return this;
    }

    /**
     * A no-op until loadNative has created the ad.
     */
    public void destroyNative() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }


    /**
     * Sets the price before a load: the floor when bidding is on, the reported price otherwise. A
     * successful load overwrites it with the discounted value.
     */
    public JuTuiAdLoader setEcpm(int ecpm) {
        this.ecpm = ecpm;
        return this;
    }


}
