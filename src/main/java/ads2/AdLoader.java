/*
 * Wraps one load-and-show cycle of the jy ad SDK for five ad kinds: splash, interstitial, reward
 * video, native express and banner. A load method first records the page, type and listener
 * through init and reports the request. It then arms a 3-second timeout on the main looper and
 * asks a fresh AdNative for the ad, passing a per-type load callback. The callbacks, the timeout
 * and the null-context path share the loadDone flag, so only the first outcome reaches the
 * AdLoadListener. The callbacks store the loaded ad and the discounted price back here through the
 * static accessors, and the show, bid-report and destroy methods then act on whichever ad is held.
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

import cn.jy.ad.sdk.jyapi.AdSdk;
import cn.jy.ad.sdk.jyapi.JyAdNative;
import cn.jy.ad.sdk.jyapi.JyBanner;
import cn.jy.ad.sdk.jyapi.JyInterstitial;
import cn.jy.ad.sdk.jyapi.JyNativeExpress;
import cn.jy.ad.sdk.jyapi.JyRewardVideo;
import cn.jy.ad.sdk.jyapi.JySplash;
import cn.jy.ad.sdk.model.AdCode;

import java.util.HashMap;
import java.util.Map;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.AdType;
import ads.core.Logger2;
import ads.core.SignUtil;
import ads.callback.BannerCallback;
import ads.callback.InterstitialCallback;
import ads.callback.NativeExpressCallback;
import ads.callback.RewardCallback;
import ads.callback.SplashCallback;

public class AdLoader {
    /**
     * One slot per ad kind. A load callback fills the slot for its own kind. The show and
     * bid-report methods do nothing while their slot is null. A new load does not clear the slots,
     * so an ad from an earlier load stays until it is replaced.
     */
    public JySplash splashAd;
    public JyInterstitial interstitialAd;
    public JyRewardVideo rewardVideoAd;
    public JyAdNative adNative;
    public JyNativeExpress nativeExpressAd;
    public JyBanner bannerAd;
    /**
     * Listener of the latest load. init replaces it on every load, and the timeout handler reports
     * to this field, so a timeout always goes to the listener of the most recent load.
     */
    public AdLoadListener callback;
    /**
     * True once the current load has an outcome: loaded, rejected, failed or timed out. Each load
     * method clears it before arming the timeout. The callbacks that report an outcome, and the
     * timeout, return early while it is set, which keeps the listener to one result per load.
     */
    public boolean loadDone;
    /**
     * Sent to the SDK inverted, as setMute(!soundEnabled), for banner, native express,
     * interstitial and reward loads; splash requests do not use it.
     */
    public boolean soundEnabled = false;
    /**
     * Picks the reward reporting path in RewardInteractionCallback. When true, a report task
     * starts after the ad is shown; when false, a signed report is sent from onReward. Either path
     * needs a non-empty channel.
     */
    public boolean serverReward;
    /**
     * adTypeName is the log tag that init derives from adType; pageName is the page of the latest
     * load and is used in error reports from the timeout.
     */
    public String channel, channelId, adTypeName, pageName;
    /**
     * Holds one of the AdType constants. It is compared by reference (==) in init and in both bid
     * reports, so it must be the constant itself, not an equal string.
     */
    public String adType;
    /**
     * Before a load, minPrice is the bidding floor; a successful load overwrites it with the
     * discounted price. discountRate is in ten-thousandths, so 500 turns 1000 into 950. lossReason
     * starts at 1, and a timeout or an SDK error sets it to 2; reportBidFail sends whatever value
     * it holds.
     */
    public int minPrice, discountRate, lossReason = 1;
    /**
     * When true, loads reject ads whose eCPM is below minPrice and the two bid-report methods send
     * results to the SDK; when false those reports are skipped entirely.
     */
    public boolean bidding;
    /**
     * Set by init from the load argument, so it can be null. The banner, interstitial and reward
     * loads pass this field to createAdNative.
     */
    public Context context;

    /**
     * Bound to the main looper, so the timeout is handled on the UI thread whatever thread started
     * the load. msg.obj carries the code id, which is used for the log line and the error record.
     */
    @SuppressLint("HandlerLeak")
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String codeId = (String) msg.obj;
            //回调已执行
            if (loadDone) {
                return;
            }
            // The outcome is claimed before anything is reported, so an SDK callback that arrives
            // after the timeout sees loadDone and is ignored.
            loadDone = true;
            // Records the loss cause that a later reportBidFail will send.
            lossReason = 2;
            Logger2.logVerbose(adTypeName, "jy-" + codeId + "----timeOut");
            AdReporter.addErrorRecord("jy", codeId, pageName, "timeOut");
            if (callback != null) {
                callback.onError("jy", codeId);
            }
        }
    };

    /**
     * Static accessors used by the load, render and interaction callbacks to read and change this
     * loader's shared state. Each setter returns the value it stored.
     */
    public static Context getContext(AdLoader loader) {
        return loader.context;
    }

    public static JyRewardVideo getRewardVideoAd(AdLoader loader) {
        return loader.rewardVideoAd;
    }

    public static boolean isServerReward(AdLoader loader) {
        return loader.serverReward;
    }

    public static String getChannelId(AdLoader loader) {
        return loader.channelId;
    }

    public static JyBanner getBannerAd(AdLoader loader) {
        return loader.bannerAd;
    }

    public static JyNativeExpress getNativeExpressAd(AdLoader loader) {
        return loader.nativeExpressAd;
    }

    public static String getAdTypeName(AdLoader loader) {
        return loader.adTypeName;
    }

    public static String getPageName(AdLoader loader) {
        return loader.pageName;
    }

    public static AdLoadListener getCallback(AdLoader loader) {
        return loader.callback;
    }

    public static JySplash getSplashAd(AdLoader loader) {
        return loader.splashAd;
    }

    public static boolean isBidding(AdLoader loader) {
        return loader.bidding;
    }

    public static int getMinPrice(AdLoader loader) {
        return loader.minPrice;
    }

    public static int getDiscountRate(AdLoader loader) {
        return loader.discountRate;
    }

    public static String getChannel(AdLoader loader) {
        return loader.channel;
    }

    public static int setLossReason(AdLoader loader, int lossReason) {
        loader.lossReason = lossReason;
        return lossReason;
    }

    public static JyBanner setBannerAd(AdLoader loader, JyBanner bannerAd) {
        loader.bannerAd = bannerAd;
        return bannerAd;
    }

    public static JyInterstitial setInterstitialAd(AdLoader loader, JyInterstitial interstitialAd) {
        loader.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    public static JyNativeExpress setNativeExpressAd(AdLoader loader, JyNativeExpress nativeExpressAd) {
        loader.nativeExpressAd = nativeExpressAd;
        return nativeExpressAd;
    }

    public static JyRewardVideo setRewardVideoAd(AdLoader loader, JyRewardVideo rewardVideoAd) {
        loader.rewardVideoAd = rewardVideoAd;
        return rewardVideoAd;
    }

    public static JySplash setSplashAd(AdLoader loader, JySplash splashAd) {
        loader.splashAd = splashAd;
        return splashAd;
    }

    public static boolean isLoadDone(AdLoader loader) {
        return loader.loadDone;
    }

    public static boolean setLoadDone(AdLoader loader, boolean loadDone) {
        loader.loadDone = loadDone;
        return loadDone;
    }

    public static int setMinPriceValue(AdLoader loader, int minPrice) {
        loader.minPrice = minPrice;
        return minPrice;
    }

    public static JyInterstitial getInterstitialAd(AdLoader loader) {
        return loader.interstitialAd;
    }


    /**
     * Like the other show methods, this does nothing until the matching load callback has stored
     * an ad.
     */
    public void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAd(activity);
        }
    }

    public void showSplash(ViewGroup container) {
        if (splashAd != null) {
            splashAd.showAd(container);
        }
    }

    /**
     * The fluent setters should run before a load. soundEnabled is read when the request is built,
     * while minPrice, discountRate and bidding are read when the SDK answers.
     */
    public AdLoader setMinPrice(int minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    public AdLoader setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        return this;
    }

    public AdLoader setChannelInfo(String channel, String channelId) {
        this.channel = channel;
        this.channelId = channelId;
        return this;
    }

    public AdLoader setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public AdLoader setServerReward(boolean serverReward) {
        this.serverReward = serverReward;
        return this;
    }

    public AdLoader setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
        return this;
    }


    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Sends lossPrice to the stored ad of the current adType. Nothing is sent when bidding is off,
     * when that ad is null, or when adType matches none of the five constants.
     */
    public void reportBidSuccess(int lossPrice) {
        if (bidding) {
            Map<String, Object> data = new HashMap<>();
            data.put("lossPrice", lossPrice);
            if (adType == AdType.SPLASH) {
                if (splashAd != null) {
                    splashAd.reportBiddingSuccess(data);
                }
            } else if (adType == AdType.INTERSTITIAL) {
                if (interstitialAd != null) {
                    interstitialAd.reportBiddingSuccess(data);
                }
            } else if (adType == AdType.REWARD) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.reportBiddingSuccess(data);
                }
            } else if (adType == AdType.NATIVE_EXPRESS) {
                if (nativeExpressAd != null) {
                    nativeExpressAd.reportBiddingSuccess(data);
                }
            } else if (adType == AdType.BANNER) {
                if (bannerAd != null) {
                    bannerAd.reportBiddingSuccess(data);
                }
            }
        }
    }

    /**
     * Sends winPrice, the held lossReason and an adnId derived from the winning channel to the ad
     * of the current adType. When bidding is on, reportChannel must be non-null, because a switch
     * on a null String throws NullPointerException.
     */
    public void reportBidFail(int winPrice, String reportChannel) {
        if (bidding) {
            Map<String, Object> data = new HashMap<>();
            data.put("winPrice", winPrice);
            data.put("lossReason", lossReason);
            // 渠道名转换为adnId
            int adnId = 0;
            // Names are matched exactly and are case-sensitive. Any other name leaves adnId at 0;
            // for example "KS" sends 0, not 4.
            switch (reportChannel) {
                case "ks":
                    adnId = 4;
                    break;
                case "gdt":
                    adnId = 2;
                    break;
                case "bd":
                    adnId = 5;
                    break;
                case "csj":
                    adnId = 3;
                    break;
                case "sig":
                    adnId = 11;
                    break;
            }
            data.put("adnId", adnId);
            if (adType == AdType.SPLASH) {
                if (splashAd != null) {
                    splashAd.reportBiddingFail(data);
                }
            } else if (adType == AdType.INTERSTITIAL) {
                if (interstitialAd != null) {
                    interstitialAd.reportBiddingFail(data);
                }
            } else if (adType == AdType.REWARD) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.reportBiddingFail(data);
                }
            } else if (adType == AdType.NATIVE_EXPRESS) {
                if (nativeExpressAd != null) {
                    nativeExpressAd.reportBiddingFail(data);
                }
            } else if (adType == AdType.BANNER) {
                if (bannerAd != null) {
                    bannerAd.reportBiddingFail(data);
                }
            }
        }
    }

    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showAd(activity);
        }
    }

    /**
     * 初始化聚优SDK
     */
    public void initSdk(final Context context, final String appId) {
        // Runs SDK setup on AdConfig2.executor, so this call returns before initialisation ends.
        // SdkInitTask records the result in AdConfig2.jyInitState.
        AdConfig2.executor.execute(new SdkInitTask(this, context, appId));
    }

    /**
     * Requests a banner sized by width only: adWidthDp is converted to pixels and the height is 0.
     * The listener hears once, either from BannerLoadCallback or from the timeout.
     */
    public void loadBanner(Context context, String appId, String pageName, String codeId, int adWidthDp, int adHeightDp, BannerCallback bannerCallback, AdLoadListener callback) {
        // init runs before the null check, so the error log and report already use this load's
        // type name and page.
        init(context, pageName, AdType.BANNER, callback);
        Logger2.logVerbose(bidding ? adTypeName + "-load-bidding" : adTypeName + "-load", "jy-" + codeId);
        AdReporter.addRequestRecord("jy", codeId, pageName);
        //context为空，直接回调失败
        if (context == null) {
            AdReporter.addErrorRecord("jy", codeId, pageName, "context=null");
            Logger2.logVerbose(adTypeName, "jy-" + codeId + "-context=null");
            if (callback != null) {
                callback.onError("jy", codeId);
            }
            return;
        }
        // Cleared before the timeout is armed. From here on, whichever of the SDK callback and the
        // timeout runs first sets the flag again and reports.
        loadDone = false;
        Message message = new Message();
        message.obj = codeId;
        // The timeout is not cancelled when the SDK answers first. When it later fires, it sees
        // loadDone and returns, unless a newer load has already cleared it.
        timeoutHandler.removeCallbacksAndMessages(null);
        // A 3000 ms limit. If no callback has set loadDone by then, the handler reports an error
        // and sets lossReason to 2.
        timeoutHandler.sendMessageDelayed(message, 3000L);
        adNative = AdSdk.getAdManager().createAdNative(this.context);
        // For example, soundEnabled false requests a muted ad. The pixel width comes from
        // SignUtil.dpToPx with the non-null context.
        AdCode jyAdCode = new AdCode.Builder().setCodeId(codeId).setExpressViewAcceptedSize(SignUtil.dpToPx(context, adWidthDp), 0.0F).setMute(!soundEnabled).build();
        adNative.loadBannerAd(jyAdCode, new BannerLoadCallback(this, codeId, pageName, callback, bannerCallback, context, appId));
    }


    /**
     * Uses the same steps as loadBanner. Success is reported only after the first returned ad has
     * rendered, by NativeExpressRenderCallback.
     */
    public void loadNativeExpress(Context context, String appId, String pageName, String codeId, int adWidthDp, int adHeightDp, NativeExpressCallback nativeExpressCallback, AdLoadListener callback) {
        init(context, pageName, AdType.NATIVE_EXPRESS, callback);
        Logger2.logVerbose(bidding ? adTypeName + "-load-bidding" : adTypeName + "-load", "jy-" + codeId);
        AdReporter.addRequestRecord("jy", codeId, pageName);
        //context为空，直接回调失败
        if (context == null) {
            AdReporter.addErrorRecord("jy", codeId, pageName, "context=null");
            Logger2.logVerbose(adTypeName, "jy-" + codeId + "-context=null");
            if (callback != null) {
                callback.onError("jy", codeId);
            }
            return;
        }
        loadDone = false;
        Message message = new Message();
        message.obj = codeId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 3000L);
        adNative = AdSdk.getAdManager().createAdNative(context);
        AdCode jyAdCode = new AdCode.Builder().setCodeId(codeId).setExpressViewAcceptedSize(SignUtil.dpToPx(context, adWidthDp), 0.0F).setMute(!soundEnabled).build();
        adNative.loadNativeExpressAd(jyAdCode, new NativeExpressLoadCallback(this, codeId, pageName, callback, context, appId, nativeExpressCallback));
    }


    /**
     * Unlike the other loads, the splash request passes adWidthDp and adHeightDp unconverted as
     * the image size and sets no mute flag.
     */
    public void loadSplash(Context context, String appId, String pageName, String codeId, int adWidthDp, int adHeightDp, SplashCallback splashCallback, AdLoadListener callback) {
        init(context, pageName, AdType.SPLASH, callback);
        Logger2.logVerbose(bidding ? adTypeName + "-load-bidding" : adTypeName + "-load", "jy-" + codeId);
        AdReporter.addRequestRecord("jy", codeId, pageName);
        //context为空，直接回调失败
        if (context == null) {
            AdReporter.addErrorRecord("jy", codeId, pageName, "context=null");
            Logger2.logVerbose(adTypeName, "jy-" + codeId + "-context=null");
            if (callback != null) {
                callback.onError("jy", codeId);
            }
            return;
        }
        loadDone = false;
        Message message = new Message();
        message.obj = codeId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 3000L);
        adNative = AdSdk.getAdManager().createAdNative(context);
        AdCode jyAdCode = new AdCode.Builder().setCodeId(codeId).setImgAcceptedSize(adWidthDp, adHeightDp).build();
        adNative.loadSplashAd(jyAdCode, new SplashLoadCallback(this, codeId, pageName, callback, splashCallback, context, appId));
    }


    /**
     * Takes codeId before pageName, unlike the banner, native express and splash loads. It checks
     * this.context, which init has just set from context.
     */
    public void loadInterstitial(Context context, String appId, String codeId, String pageName, InterstitialCallback interstitialCallback, AdLoadListener callback) {
        init(context, pageName, AdType.INTERSTITIAL, callback);
        Logger2.logVerbose(bidding ? adTypeName + "-load-bidding" : adTypeName + "-load", "jy-" + codeId);
        AdReporter.addRequestRecord("jy", codeId, pageName);
        //context为空，直接回调失败
        if (this.context == null) {
            AdReporter.addErrorRecord("jy", codeId, pageName, "context=null");
            Logger2.logVerbose(adTypeName, "jy-" + codeId + "-context=null");
            if (callback != null) {
                callback.onError("jy", codeId);
            }
            return;
        }
        loadDone = false;
        Message message = new Message();
        message.obj = codeId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 3000L);
        adNative = AdSdk.getAdManager().createAdNative(this.context);
        AdCode jyAdCode = new AdCode.Builder().setCodeId(codeId).setMute(!soundEnabled).build();
        adNative.loadInterstitialAd(jyAdCode, new InterstitialLoadCallback(this, codeId, pageName, callback, interstitialCallback, appId));
    }


    /**
     * Uses the same argument order as loadInterstitial. RewardLoadCallback keeps rewardCallback
     * for the playback and reward events that follow a successful load.
     */
    public void loadRewardVideo(Context context, String appId, String codeId, String pageName, RewardCallback rewardCallback, AdLoadListener callback) {
        init(context, pageName, AdType.REWARD, callback);
        Logger2.logVerbose(bidding ? adTypeName + "-load-bidding" : adTypeName + "-load", "jy-" + codeId);
        AdReporter.addRequestRecord("jy", codeId, pageName);
        //context为空，直接回调失败
        if (context == null) {
            AdReporter.addErrorRecord("jy", codeId, pageName, "context=null");
            Logger2.logVerbose(adTypeName, "jy-" + codeId + "-context=null");
            if (callback != null) {
                callback.onError("jy", codeId);
            }
            return;
        }
        loadDone = false;
        Message message = new Message();
        message.obj = codeId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 3000L);
        adNative = AdSdk.getAdManager().createAdNative(this.context);
        AdCode jyAdCode = new AdCode.Builder().setCodeId(codeId).setMute(!soundEnabled).build();
        adNative.loadRewardVideoAd(jyAdCode, new RewardLoadCallback(this, codeId, pageName, callback, context, appId, rewardCallback));
    }

    /**
     * Overwrites the listener, page, context and type left by any previous load. An adType
     * matching none of the five constants leaves adTypeName at its previous value.
     */
    private void init(Context context, String pageName, String adType, AdLoadListener callback) {
        this.callback = callback;
        this.pageName = pageName;
        this.context = context;
        this.adType = adType;
        if (adType == AdType.BANNER) {
            adTypeName = "banner";
        } else if (adType == AdType.SPLASH) {
            adTypeName = "splash";
        } else if (adType == AdType.INTERSTITIAL) {
            adTypeName = "interstitial";
        } else if (adType == AdType.REWARD) {
            adTypeName = "reward";
        } else if (adType == AdType.NATIVE_EXPRESS) {
            adTypeName = "nativeExpress";
        }
    }

    /**
     * The container is cleared first, so repeated calls leave a single banner view. viewGroup must
     * be non-null once a banner is held.
     */
    public void showBanner(ViewGroup viewGroup) {
        if (bannerAd != null) {
            viewGroup.removeAllViews();
            viewGroup.addView(bannerAd.getAdView());
        }
    }

    /**
     * The load callback stores the native express ad before rendering finishes, so a view can be
     * returned before onLoaded has been reported; the result is null until then.
     */
    public View getNativeExpressView() {
        if (nativeExpressAd != null) {
            return nativeExpressAd.getAdView();
        }
        return null;
    }
}
