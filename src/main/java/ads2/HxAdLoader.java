/*
 * Drives one ad SDK for splash, interstitial, native express and rewarded video ads. Each load
 * method records the request, starts a 3000 ms timer on timeoutHandler and builds a request config
 * for the placement; the SDK listener then reports success with priority, or failure, to an
 * AdLoadListener. The timedOut flag, shared by the timer and the callbacks, drops results that
 * arrive after a timeout. In bidding mode a success records the ad's eCPM, and notifyWin and
 * notifyLoss later send the auction outcome to the splash or interstitial ad chosen by adKind.
 * Show and destroy methods act on the latest ad of each kind.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.AdType;
import ads.core.Logger2;
import ads.util.HxVersion;
import ads.callback.InterstitialCallback;
import ads.callback.NativeExpressCallback;
import ads.callback.RewardCallback;
import ads.callback.SplashCallback;

import com.hxad.sdk.HXSDK;
import com.hxad.sdk.ad.interstitial.HXInterstitialAd;
import com.hxad.sdk.ad.interstitial.inner.HXInterstitialListener;
import com.hxad.sdk.ad.nativead.HXNativeAd;
import com.hxad.sdk.ad.nativead.HXNativeAdData;
import com.hxad.sdk.ad.nativead.inner.HXNativeAdEventListener;
import com.hxad.sdk.ad.nativead.inner.HXNativeAdListener;
import com.hxad.sdk.ad.rewardvideo.HXRewardVideoAd;
import com.hxad.sdk.ad.rewardvideo.inner.HXRewardVideoListener;
import com.hxad.sdk.ad.splash.HXSplashAd;
import com.hxad.sdk.ad.splash.inner.HXSplashListener;
import com.hxad.sdk.config.HXInitConfig;
import com.hxad.sdk.config.HXPrivacyConfig;
import com.hxad.sdk.config.HXRequestConfig;

import java.util.HashMap;
import java.util.Map;

public class HxAdLoader {
    public String adType;
    public String appId;
    public AdLoadListener listener;
    /**
     * False at the start of each load that passes the context check, and set to true only by the
     * timer; while it is true, load and show-failure callbacks return without reporting.
     */
    public boolean timedOut;
    public boolean bidding;
    public HXSplashAd splashAd;
    public HXInterstitialAd interstitialAd;
    public HXNativeAd nativeAd;
    public View view;
    public HXRewardVideoAd rewardVideoAd;
    /**
     * Passed unchanged as the last argument of listener.onLoaded on every successful load; it
     * stays 0 until setPriority is called.
     */
    public int priority;
    public int timeout;
    public boolean audioOn;
    /**
     * Holds the AdType constant stored by the latest load method. notifyWin and notifyLoss compare
     * it by reference with AdType.splash and AdType.interstitial, which matches because the load
     * methods store those same constants.
     */
    public String adKind;
    public String appKey;
    public String appSecret;
    /**
     * Starts at 0 and becomes 2 only when the timer fires, and notifyLoss forwards whatever value
     * it holds. No load method resets it.
     */
    public int lossReason;
    /**
     * Runs on the main thread, and msg.obj is the placement id of the load that queued the
     * message. It marks timedOut, sets lossReason to 2, records a timeOut error and then calls
     * listener.onError.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String download = (String) msg.obj;
            if (timedOut) {
                return;
            }
            timedOut = true;
            lossReason = 2;
            Logger2.logVerbose(adType, "hx-" + download + "----timeOut");
            AdReporter.addErrorRecord("hx", download, appId, "timeOut");
            listener.onError("hx", download);
        }
    };

    /**
     * Builder-style setters that return this for chaining; each only stores its values in fields.
     */
    public HxAdLoader setAppCredentials(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        return this;
    }

    public HxAdLoader setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public HxAdLoader setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public HxAdLoader setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public HxAdLoader setAudioOn(boolean audioOn) {
        this.audioOn = audioOn;
        return this;
    }

    /**
     * Releases the native ad from the latest native express load, if one was created.
     */
    public void destroyNative() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Requests a native express ad of the given width and height. A null context is reported at
     * once as a request followed by a context=null error, and no timer is started. Otherwise the
     * request config gives the SDK the same 3000 ms limit as the timer, and the result arrives
     * through the HXNativeAdListener below.
     */
    public void loadNativeExpress(final Context context, final String appKey, final String placeId, final String appId, int width, int height, NativeExpressCallback callback, final AdLoadListener listener) {
        this.listener = listener;
        this.appId = appId;
        this.adKind = AdType.nativeExpress;
        this.adType = "nativeExpress";
        String adTag = bidding ? adType + "-load-bidding" : adType + "-load";
        Logger2.logVerbose(adTag, "hx-" + placeId);
        AdReporter.addRequestRecord("hx", placeId, appId);
        if (context == null) {
            AdReporter.addErrorRecord("hx", placeId, appId, "context=null");
            Logger2.logVerbose(adType, "hx-" + placeId + "-context=null");
            if (listener != null) {
                listener.onError("hx", placeId);
            }
            return;
        }
        // Reset before the timer is queued, so that a flag left by an earlier timeout does not
        // silence this load.
        timedOut = false;
        Message message = new Message();
        message.obj = placeId;
        timeoutHandler.sendMessageDelayed(message, 3000L);
        HXRequestConfig.Builder nativeRequest = new HXRequestConfig.Builder();
        nativeRequest.setSpaceId(placeId);
        nativeRequest.setTimeout(3000);
        nativeRequest.setWidth(width);
        nativeRequest.setHeight(height);
        nativeAd = new HXNativeAd(context, nativeRequest.build(), new HXNativeAdListener() {
            @Override
            public void onAdLoadSuccess(HXNativeAdData hxNativeAdData) {
                if (timedOut) {
                    return;
                }
                // Removes every pending message on timeoutHandler, so the timer cannot report an
                // error after this success.
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "hx-" + placeId + "----loadSuccess");
                // In bidding mode the win record carries the eCPM read from nativeAd after
                // loading; otherwise the win is recorded with no price.
                if (bidding) {
                    int eCPM = nativeAd.getECPM();
                    AdReporter.addBidWinRecord("hx", placeId, appId, eCPM);
                } else {
                    AdReporter.addBidWinRecord("hx", placeId, appId);
                }
                AdReporter.addFillRecord("hx", placeId, appId, adType);
                listener.onLoaded("hx", placeId, priority);
                // The event listener is attached to the returned ad data only after a success that
                // beat the timer, so clicks and show failures are seen only for such an ad.
                hxNativeAdData.setHXNativeAdEventListener(new HXNativeAdEventListener() {
                    @Override
                    public void onAdClick() {
                        Logger2.logVerbose(adType, "hx-" + placeId + "-onAdClick");
                        AdReporter.addClickRecord("hx", placeId, appId, adType);
                    }

                    // A show failure after a successful load still reaches listener.onError: the
                    // success cancelled the timer without setting timedOut, so this guard passes.
                    @Override
                    public void onAdFailedToShow(int i) {
                        if (timedOut) {
                            return;
                        }
                        timeoutHandler.removeCallbacksAndMessages(null);
                        Logger2.logVerbose(adType, "hx-" + placeId + "-" + i);
                        AdReporter.addErrorRecord("hx", placeId, appId, i + "");
                        listener.onError("hx", placeId);
                    }

                    @Override
                    public void onAdShow() {
                        Logger2.logVerbose(adType, "hx-" + placeId + "-onAdShow");
                    }
                });
            }

            @Override
            public void onAdLoadFailed(int i) {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "hx-" + placeId + "-" + i);
                AdReporter.addErrorRecord("hx", placeId, appId, i + "");
                listener.onError("hx", placeId);
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Splash load with the same flow as loadNativeExpress, except that the log tag is splash-load
     * whatever bidding holds. The ad is shown later with showSplash into a container.
     */
    public void loadSplash(final Context context, String appKey, final String appId, String placeId, int width, int height, SplashCallback callback, final AdLoadListener listener) {
        this.listener = listener;
        this.appId = appId;
        this.adKind = AdType.splash;
        this.adType = "splash";
        Logger2.logVerbose(adType + "-load", "hx-" + placeId);
        AdReporter.addRequestRecord("hx", placeId, appId);
        if (context == null) {
            AdReporter.addErrorRecord("hx", placeId, appId, "context=null");
            Logger2.logVerbose(adType, "hx-" + placeId + "-context=null");
            if (listener != null) {
                listener.onError("hx", placeId);
            }
            return;
        }
        timedOut = false;
        Message message = new Message();
        message.obj = placeId;
        timeoutHandler.sendMessageDelayed(message, 3000L);
        HXRequestConfig.Builder splashRequest = new HXRequestConfig.Builder();
        splashRequest.setSpaceId(placeId);
        splashRequest.setTimeout(3000);
        splashRequest.setWidth(width);
        splashRequest.setHeight(height);

        // Replaced by each load that passes the context check, so showSplash, destroySplash and
        // the notify methods act on the latest one.
        splashAd = new HXSplashAd(context, splashRequest.build(), new HXSplashListener() {
            @Override
            public void onAdLoaded() {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "hx-" + placeId + "----loadSuccess");
                if (bidding) {
                    int eCPM = splashAd.getECPM();
                    AdReporter.addBidWinRecord("hx", placeId, appId, eCPM);
                } else {
                    AdReporter.addBidWinRecord("hx", placeId, appId);
                }
                AdReporter.addFillRecord("hx", placeId, appId, adType);
                listener.onLoaded("hx", placeId, priority);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "hx-" + placeId + "-" + i);
                AdReporter.addErrorRecord("hx", placeId, appId, i + "");
                listener.onError("hx", placeId);
            }

            @Override
            public void onAdShow() {
                Logger2.logVerbose(adType, "hx-" + placeId + "-onAdShow");
            }

            @Override
            public void onAdClick() {
                Logger2.logVerbose(adType, "hx-" + placeId + "-onAdClick");
                AdReporter.addClickRecord("hx", placeId, appId, adType);
            }

            // As with the native show failure, this reaches listener.onError after a successful
            // load, because timedOut is still false at that point.
            @Override
            public void onAdFailedToShow(int i) {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "hx-" + placeId + "-" + i);
                AdReporter.addErrorRecord("hx", placeId, appId, i + "");
                listener.onError("hx", placeId);
            }

            // Closing and the end of the display time are only logged and do not call the
            // listener.
            @Override
            public void onAdClosed() {
                Logger2.logVerbose(adType, "hx-" + placeId + "-onAdClosed");
            }

            @Override
            public void onAdTimeOver() {
                Logger2.logVerbose(adType, "hx-" + placeId + "-onAdTimeOver");
            }
        });
        splashAd.loadAd();
    }

    /**
     * Interstitial load with no size in the request config. In this signature placeId comes after
     * appKey and before appId.
     */
    public void loadInterstitial(final Context context, String appKey, String placeId, final String appId, InterstitialCallback callback, final AdLoadListener listener) {
        this.listener = listener;
        this.appId = appId;
        this.adKind = AdType.interstitial;
        this.adType = "interstitial";
        String adTag = bidding ? adType + "-load-bidding" : adType + "-load";
        Logger2.logVerbose(adTag, "hx-" + placeId);
        AdReporter.addRequestRecord("hx", placeId, appId);
        if (context == null) {
            AdReporter.addErrorRecord("hx", placeId, appId, "context=null");
            Logger2.logVerbose(adType, "hx-" + placeId + "-context=null");
            if (listener != null) {
                listener.onError("hx", placeId);
            }
            return;
        }
        timedOut = false;
        Message message = new Message();
        message.obj = placeId;
        timeoutHandler.sendMessageDelayed(message, 3000L);
        HXRequestConfig.Builder interstitialRequest = new HXRequestConfig.Builder();
        interstitialRequest.setSpaceId(placeId);
        interstitialRequest.setTimeout(3000);

        interstitialAd = new HXInterstitialAd(context, interstitialRequest.build(), new HXInterstitialListener() {
            public void onAdLoaded() {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "hx-" + placeId + "----loadSuccess");
                // In bidding mode the price comes from interstitialAd.getECPM(); without bidding
                // the win is recorded with no price.
                if (bidding) {
                    int eCPM = interstitialAd.getECPM();
                    AdReporter.addBidWinRecord("hx", placeId, appId, eCPM);
                } else {
                    AdReporter.addBidWinRecord("hx", placeId, appId);
                }
                AdReporter.addFillRecord("hx", placeId, appId, adType);
                listener.onLoaded("hx", placeId, priority);
            }

            public void onAdFailedToLoad(int errorCode) {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "hx-" + placeId + "-" + errorCode);
                AdReporter.addErrorRecord("hx", placeId, appId, errorCode + "");
                listener.onError("hx", placeId);
            }

            public void onAdShow() {
                Logger2.logVerbose(adType, "hx-" + placeId + "-onAdShow");
            }

            public void onAdClick() {
                Logger2.logVerbose(adType, "hx-" + placeId + "-onAdClick");
                AdReporter.addClickRecord("hx", placeId, appId, adType);
            }

            // A show failure after a successful load reaches listener.onError, because the success
            // cleared the timer but left timedOut false.
            public void onAdFailedToShow(int errorCode) {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "hx-" + placeId + "-" + errorCode);
                AdReporter.addErrorRecord("hx", placeId, appId, errorCode + "");
                listener.onError("hx", placeId);
            }

            public void onAdClosed() {
                Logger2.logVerbose(adType, "hx-" + placeId + "-onAdClosed");
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Rewarded video load with the same timer, request config and reporting as the interstitial
     * load; the show callbacks carry the onRewardAd prefix but are handled the same way.
     */
    public void loadRewardVideo(final Context context, String appKey, String placeId, final String appId, RewardCallback callback, final AdLoadListener listener) {
        this.listener = listener;
        this.appId = appId;
        this.adKind = AdType.reward;
        this.adType = "reward";
        String adTag = bidding ? adType + "-load-bidding" : adType + "-load";
        Logger2.logVerbose(adTag, "hx-" + placeId);
        AdReporter.addRequestRecord("hx", placeId, appId);
        if (context == null) {
            AdReporter.addErrorRecord("hx", placeId, appId, "context=null");
            Logger2.logVerbose(adType, "hx-" + placeId + "-context=null");
            if (listener != null) {
                listener.onError("hx", placeId);
            }
            return;
        }
        timedOut = false;
        Message message = new Message();
        message.obj = placeId;
        timeoutHandler.sendMessageDelayed(message, 3000L);
        HXRequestConfig.Builder builder = new HXRequestConfig.Builder();
        builder.setSpaceId(placeId);
        builder.setTimeout(3000);
        rewardVideoAd = new HXRewardVideoAd(context, builder.build(), new HXRewardVideoListener() {
            public void onAdLoaded() {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "hx-" + placeId + "----loadSuccess");
                // Same bidding split as the other loads: the eCPM is taken from rewardVideoAd only
                // when bidding is on.
                if (bidding) {
                    int eCPM = rewardVideoAd.getECPM();
                    AdReporter.addBidWinRecord("hx", placeId, appId, eCPM);
                } else {
                    AdReporter.addBidWinRecord("hx", placeId, appId);
                }
                AdReporter.addFillRecord("hx", placeId, appId, adType);
                listener.onLoaded("hx", placeId, priority);
            }

            public void onAdFailedToLoad(int errorCode) {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "hx-" + placeId + "-" + errorCode);
                AdReporter.addErrorRecord("hx", placeId, appId, errorCode + "");
                listener.onError("hx", placeId);
            }

            public void onRewardAdShow() {
                Logger2.logVerbose(adType, "hx-" + placeId + "-onAdShow");
            }

            public void onRewardAdClick() {
                Logger2.logVerbose(adType, "hx-" + placeId + "-onAdClick");
                AdReporter.addClickRecord("hx", placeId, appId, adType);
            }

            public void onRewardAdFailedToShow(int errorCode) {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "hx-" + placeId + "-" + errorCode);
                AdReporter.addErrorRecord("hx", placeId, appId, errorCode + "");
                listener.onError("hx", placeId);
            }

            public void onRewardAdClosed() {
                Logger2.logVerbose(adType, "hx-" + placeId + "-onAdClosed");
            }
        });
        rewardVideoAd.loadAd();
    }

    /**
     * Sends the winning price to the SDK in a map under the key winPrice. Only splash and
     * interstitial ads are notified; after a native express or reward load, adKind matches neither
     * branch and nothing is sent. For example, after loadSplash, notifyWin(150) calls
     * splashAd.sendWinNotice with {winPrice=150}.
     */
    public void notifyWin(int ecpmPrice) {
        Map<String, Object> notifyParams = new HashMap<>();
        notifyParams.put("winPrice", ecpmPrice);
        if (adKind == AdType.splash) {
            if (splashAd != null) {
                splashAd.sendWinNotice(notifyParams);
                return;
            }
        }
        if (adKind == AdType.interstitial) {
            if (interstitialAd != null) {
                interstitialAd.sendWinNotice(notifyParams);
            }
        }
    }

    /**
     * Sends a loss notice carrying the given price under winPrice together with the current
     * lossReason, to the same ad that notifyWin would pick. For example, after a splash load that
     * timed out, notifyLoss(200, adn) sends {winPrice=200, lossReason=2}.
     */
    public void notifyLoss(int ecpmPrice, String adn) {
        Map<String, Object> notifyParams = new HashMap<>();
        notifyParams.put("winPrice", ecpmPrice);
        notifyParams.put("lossReason", lossReason);
        if (adKind == AdType.splash) {
            if (splashAd != null) {
                splashAd.sendLossNotice(notifyParams);
                return;
            }
        }
        if (adKind == AdType.interstitial) {
            if (interstitialAd != null) {
                interstitialAd.sendLossNotice(notifyParams);
            }
        }
    }

    /**
     * Each destroy method releases the SDK ad of its kind from the latest load, if any, and leaves
     * the field pointing at the released object.
     */
    public void destroyRewardVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }

    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    public void destroySplash() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    /**
     * Each show method does nothing when no ad of its kind was created, and none checks whether
     * the load succeeded.
     */
    public void showSplash(ViewGroup container) {
        if (splashAd != null) {
            splashAd.showAd(container);
        }
    }

    public void showInterstitial(Context context) {
        if (interstitialAd != null) {
            interstitialAd.showAd(context);
        }
    }

    public void showRewardVideo(Activity context) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAd(context);
        }
    }

    public View getView() {
        return view;
    }

    /**
     * Initialises the SDK on the calling thread with the given app id and an HXPrivacyConfig
     * subclass that overrides nothing. It then logs the version from HxVersion and the time init
     * took, in milliseconds.
     */
    public void init(Context context, String appId) {
        long start = System.currentTimeMillis();
        HXPrivacyConfig hxPrivacyConfig = new HXPrivacyConfig() {

        };
        HXInitConfig.Builder initConfig = new HXInitConfig.Builder();
        initConfig.setAppId(appId);
        initConfig.setPrivacyConfig(hxPrivacyConfig);
        HXSDK.init(context, initConfig.build());
        long end = System.currentTimeMillis();
        String tag = "init-hx";
        Logger2.logVerbose(tag, "success-version-" + new HxVersion().getVersion() + ":" + (end - start));
    }
}
