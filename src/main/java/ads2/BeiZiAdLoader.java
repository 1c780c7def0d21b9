/*
 * Wraps one ad SDK so the caller can load a native express, interstitial or splash ad, record each
 * request, fill, click and error through AdReporter, and learn the outcome through an
 * AdLoadListener. Each load method stores the listener, appId and context in fields, posts a 3000
 * ms timeout message to timeoutHandler, then starts the SDK request. The SDK callbacks and the
 * timeout handler share the timedOut flag: a timeout makes later results return early, and an SDK
 * result that comes first cancels the timer. After a load, showInterstitial, showSplash or getView
 * act on the ad object the latest load stored, and init sets up the SDK on a background executor.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.core.SignUtil;
import ads.callback.InterstitialCallback;
import ads.callback.NativeExpressCallback;
import ads.callback.SplashCallback;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.InterstitialAdListener;
import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;
import com.beizi.fusion.SplashAd;

public class BeiZiAdLoader {
    public String appId;
    public String adType;
    public AdLoadListener listener;
    public Context context;
    /**
     * Set to false at the start of each load that passes the context check, and set to true only
     * by timeoutHandler; once true, this load's success and failure callbacks return without
     * reporting, so a result arriving after the 3000 ms limit is dropped.
     */
    public boolean timedOut;
    /**
     * Only changes the log tag of a load, adding -bidding; the rest of the load path is the same
     * either way.
     */
    public boolean bidding;
    public SplashAd splashAd;
    /**
     * Filled from nativeAd.getView() when a native express load succeeds, and returned by getView;
     * until then it is null, or the view of an earlier successful native load.
     */
    public View view;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public int adWidth;
    public int adHeight;
    /**
     * Runs on the main thread, and msg.obj is the placement id the load method put in the message.
     * If the timer fires before any SDK result, it marks timedOut, records a timeOut error and
     * calls listener.onError; if an SDK result came first, that callback removed this message, so
     * it never arrives.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String download = (String) msg.obj;
            // Stops a second queued message from reporting the same timeout twice.
            if (timedOut) {
                return;
            }
            timedOut = true;
            Logger2.logVerbose(adType, "as-" + download + "----timeOut");
            AdReporter.addErrorRecord("as", download, appId, "timeOut");
            listener.onError("as", download);
        }
    };

    /**
     * Builder-style setters that return this so they can be chained; the load methods take their
     * sizes from their own width and height arguments.
     */
    public BeiZiAdLoader setAdWidth(int adWidth) {
        this.adWidth = adWidth;
        return this;
    }

    public BeiZiAdLoader setAdHeight(int adHeight) {
        this.adHeight = adHeight;
        return this;
    }

    public BeiZiAdLoader setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public void destroy() {

    }

    /**
     * Requests one native express ad. A null context is reported at once as a request followed by
     * a context=null error and listener.onError, and no timer is started. Otherwise the timer and
     * the SDK race, and success, failure or timeout, whichever comes first, is what the listener
     * hears.
     */
    public void loadNativeExpress(final Context context, String uuid, final String appId, final String placeId, int width, int height, NativeExpressCallback callback, final AdLoadListener listener) {
        this.listener = listener;
        this.appId = appId;
        this.context = context;
        adType = "nativeExpress";
        // With bidding on, a native express load logs under the tag nativeExpress-load-bidding
        // instead of nativeExpress-load.
        String adTag = bidding ? adType + "-load-bidding" : adType + "-load";
        Logger2.logVerbose(adTag, "as-" + placeId);
        // The request is recorded before the context check, so a null context still counts as one
        // request followed by one error.
        AdReporter.addRequestRecord("as", placeId, appId);
        if (this.context == null) {
            AdReporter.addErrorRecord("as", placeId, appId, "context=null");
            Logger2.logVerbose(adType, "as-" + placeId + "-context=null");
            if (listener != null) {
                listener.onError("as", placeId);
            }
            return;
        }
        // Reset before the timer is queued; without it, a flag left true by an earlier timeout
        // would make every callback of this load return early.
        timedOut = false;
        Message message = new Message();
        message.obj = placeId;
        timeoutHandler.sendMessageDelayed(message, 3000L);
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onAdDataLoaded() {

            }

            @Override
            public void onLoadSuccess() {
                if (timedOut) {
                    return;
                }
                // A null token removes every pending message on timeoutHandler, not only this
                // load's, so the timer cannot also report an error after this result.
                timeoutHandler.removeCallbacksAndMessages(null);
                // Runs before onLoaded so that a listener calling getView inside onLoaded already
                // sees the new view.
                BeiZiAdLoader.this.view = nativeAd.getView();
                Logger2.logVerbose(adType, "as-" + placeId + "----loadSuccess");
                // Every success records both a win, with no price, and a fill, and the listener
                // receives priority 0.
                AdReporter.addBidWinRecord("as", placeId, appId);
                AdReporter.addFillRecord("as", placeId, appId, adType);
                listener.onLoaded("as", placeId, 0);
            }

            @Override
            public void onLoadFailed() {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "as-" + placeId + "----loadFail");
                AdReporter.addErrorRecord("as", placeId, appId, "onLoadFailed");
                listener.onError("as", placeId);
            }

            @Override
            public void onAdShow() {
            }

            // Handled like onLoadFailed, but the SDK's message goes into the log and the error
            // record is labelled onAdFailed.
            @Override
            public void onAdFailed(String msg) {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "as-" + placeId + "-error-" + msg);
                AdReporter.addErrorRecord("as", placeId, appId, "onAdFailed");
                listener.onError("as", placeId);
            }

            @Override
            public void onAdClick() {
                // Clicks are recorded whatever timedOut holds.
                AdReporter.addClickRecord("as", placeId, appId, adType);
            }

            @Override
            public void onAdClosed() {
            }
        };
        // The SDK is given the same 3000 ms as the handler timer, so both limits end at about the
        // same time and either may report first.
        nativeAd = new NativeAd(this.context, placeId, adListener, 3000L, 1);
        // loadAd receives the width converted by SignUtil.convertSize as its first value and 0 as
        // its second.
        float adWidth = SignUtil.convertSize(context, width);
        nativeAd.loadAd(adWidth, 0);
    }

    /**
     * Same flow as loadNativeExpress, for an interstitial that is later shown with
     * showInterstitial. Here placeId comes before appId in the parameters, the reverse of
     * loadNativeExpress and loadSplash.
     */
    public void loadInterstitial(final Context context, String uuid, final String placeId, final String appId, InterstitialCallback callback, final AdLoadListener listener) {
        this.listener = listener;
        this.appId = appId;
        this.context = context;
        adType = "interstitial";
        String adTag = bidding ? adType + "-load-bidding" : adType + "-load";
        Logger2.logVerbose(adTag, "as-" + placeId);
        AdReporter.addRequestRecord("as", placeId, appId);
        if (this.context == null) {
            AdReporter.addErrorRecord("as", placeId, appId, "context=null");
            Logger2.logVerbose(adType, "as-" + placeId + "-context=null");
            if (listener != null) {
                listener.onError("as", placeId);
            }
            return;
        }
        timedOut = false;
        Message message = new Message();
        message.obj = placeId;
        timeoutHandler.sendMessageDelayed(message, 3000L);
        InterstitialAdListener adListener = new InterstitialAdListener() {

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdLoaded() {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "as-" + placeId + "----loadSuccess");
                AdReporter.addBidWinRecord("as", placeId, appId);
                AdReporter.addFillRecord("as", placeId, appId, adType);
                listener.onLoaded("as", placeId, 0);
            }

            @Override
            public void onAdFailed(String msg) {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "as-" + placeId + "-" + msg);
                AdReporter.addErrorRecord("as", placeId, appId, "onAdFailed");
                listener.onError("as", placeId);
            }

            @Override
            public void onAdClick() {
                AdReporter.addClickRecord("as", placeId, appId, adType);
            }
        };
        // Replaced by every load that gets past the context check, so showInterstitial acts on the
        // ad of the latest such load.
        interstitialAd = new InterstitialAd(this.context, placeId, adListener, 3000L);
        interstitialAd.loadAd();
    }

    /**
     * Splash version of the same flow. Both width and height are converted with
     * SignUtil.convertSize before loadAd, and the ad is shown later through showSplash with a
     * container.
     */
    public void loadSplash(final Context context, String uuid, final String appId, final String placeId, int width, int height, SplashCallback callback, final AdLoadListener listener) {
        this.listener = listener;
        this.appId = appId;
        this.context = context;
        adType = "splash";
        String adTag = bidding ? adType + "-load-bidding" : adType + "-load";
        Logger2.logVerbose(adTag, "as-" + placeId);
        AdReporter.addRequestRecord("as", placeId, appId);
        if (this.context == null) {
            AdReporter.addErrorRecord("as", placeId, appId, "context=null");
            Logger2.logVerbose(adType, "as-" + placeId + "-context=null");
            if (listener != null) {
                listener.onError("as", placeId);
            }
            return;
        }
        timedOut = false;
        Message message = new Message();
        message.obj = placeId;
        timeoutHandler.sendMessageDelayed(message, 3000L);
        AdListener adListener = new AdListener() {

            @Override
            public void onAdShow() {
                // 广告曝光回调
            }

            @Override
            public void onAdLoaded() {
                // 广告拉取成功
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "as-" + placeId + "----loadSuccess");
                AdReporter.addBidWinRecord("as", placeId, appId);
                AdReporter.addFillRecord("as", placeId, appId, adType);
                listener.onLoaded("as", placeId, 0);
            }

            @Override
            public void onAdFailed(String msg) {
                // 广告拉取失败，原因：msg
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "as-" + placeId + "-" + msg);
                AdReporter.addErrorRecord("as", placeId, appId, "onAdFailed");
                listener.onError("as", placeId);
            }

            @Override
            public void onAdClick() {
                // 广告点击回调
                AdReporter.addClickRecord("as", placeId, appId, adType);
            }

            @Override
            public void onAdDismiss() {
                // 广告关闭回调
            }
        };
        // The SDK is given the same 3000 ms limit as the handler timer.
        splashAd = new SplashAd(this.context, null, placeId, adListener, 3000L);
        float adWidth = SignUtil.convertSize(context, width);
        float adHeight = SignUtil.convertSize(context, height);
        splashAd.loadAd(adWidth, adHeight);
    }

    /**
     * Does nothing when no interstitial load has created an ad, and does not check whether that ad
     * finished loading.
     */
    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showAd(activity);
        }
    }

    public void showSplash(ViewGroup container) {
        if (splashAd != null) {
            splashAd.show(container);
        }
    }

    /**
     * Returns the view of the latest successful native express load, or null if none has
     * succeeded.
     */
    public View getView() {
        return view;
    }

    /**
     * Runs the SDK setup on AdConfig2.executor and returns at once, so beiziInitState becomes 1
     * only later, after BeiZis.init has finished on the executor thread. The log line carries the
     * SDK version and the setup time in milliseconds, measured from just before the app key is
     * stored to just after the personalization setting.
     */
    public void init(final Context context, final String appKey) {
        AdConfig2.executor.execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                AdConfig2.beiziAppKey = appKey;
                BeiZis.init(context, appKey);
                AdConfig2.beiziInitState = 1;
                //个性化推荐开关 false:开  true:关
                BeiZis.setSupportPersonalized(!AdConfig2.personalizedDisabled);
                long end = System.currentTimeMillis();
                String tag = "init-as";
                Logger2.logVerbose(tag, "version-" + BeiZis.getSdkVersion() + ":" + (end - start));
            }
        });
    }
}
