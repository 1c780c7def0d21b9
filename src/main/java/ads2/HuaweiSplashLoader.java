/*
 * Loads and shows one splash ad from the HMS ads SDK, recording the request, fill, click and
 * errors through AdReporter and reporting the outcome through an AdLoadListener. loadSplash stores
 * the listener and appId, starts a 3000 ms timeout on timeoutHandler, and then asks the SDK for an
 * ad in the current screen orientation. The SplashListener callbacks and the timeout share the
 * timedOut flag, so a result arriving after the timeout is dropped and a result arriving first
 * cancels the timer. showSplash then places the SplashView made during the load into the caller's
 * container and starts the display.
 */
package ads2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.callback.SplashCallback;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.splash.SplashAd;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.hms.ads.splash.listener.SplashListener;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;

/**
 * 华为开屏广告
 */
public class HuaweiSplashLoader {

    public String appId;
    public String adType;
    public AdLoadListener listener;
    public Context context;
    public boolean timedOut;
    public boolean bidding;
    public SplashAd splashAd;
    public SplashView splashView;
    public int adWidth;
    public int adHeight;

    /**
     * Runs on the main thread, with msg.obj holding the slot id. It marks timedOut and records a
     * timeOut error, and it calls listener.onError only when a listener was given.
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
            Logger2.logVerbose(adType, "hw-" + download + "----timeOut");
            AdReporter.addErrorRecord("hw", download, appId, "timeOut");
            if (listener != null) {
                listener.onError("hw", download);
            }
        }
    };

    public HuaweiSplashLoader setAdWidth(int adWidth) {
        this.adWidth = adWidth;
        return this;
    }

    public HuaweiSplashLoader setAdHeight(int adHeight) {
        this.adHeight = adHeight;
        return this;
    }

    public HuaweiSplashLoader setBidding(boolean b) {
        this.bidding = b;
        return this;
    }

    public void destroy() {

    }

    /**
     * Converts the Configuration orientation into the ActivityInfo constant passed to setAdParam.
     * ORIENTATION_LANDSCAPE gives SCREEN_ORIENTATION_LANDSCAPE; portrait or any other value, such
     * as undefined, gives SCREEN_ORIENTATION_PORTRAIT.
     */
    public final int getOrientation(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        orientation = (orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return orientation;
    }

    public void loadSplash(final Context context, final String appKey, final String slotId, final String appId, final SplashCallback callback, final AdLoadListener listener) {

        this.listener = listener;
        this.adType = "splash";
        this.appId = appId;
        this.context = context;
        // With bidding on, the log tag becomes splash-load-bidding.
        String adTag = bidding ? adType + "-load-bidding" : adType + "-load";
        Logger2.logVerbose(adTag, "hw-" + slotId);
        AdReporter.addRequestRecord("hw", slotId, appId);
        if (this.context == null) {
            AdReporter.addErrorRecord("hw", slotId, appId, "context=null");
            Logger2.logVerbose(adType, "hw-" + slotId + "-context=null");
            if (listener != null) {
                listener.onError("hw", slotId);
            }
            return;
        }
        // Cleared before the timer is queued, so that a flag left by an earlier timeout does not
        // make this load's callbacks return early.
        timedOut = false;
        Message message = new Message();
        message.obj = slotId;
        timeoutHandler.sendMessageDelayed(message, 3000L);

        // Every request carries a BiddingParam keyed by the slot id, built with its defaults,
        // whether or not bidding is set on this loader.
        AdParam.Builder adBuilder = new AdParam.Builder();
        BiddingParam biddingParam = new BiddingParam();
        adBuilder.addBiddingParamMap(slotId, biddingParam);

        splashAd = new SplashAd(this.context);
        // Created with the same context as the ad and kept in splashView, for showSplash to
        // attach.
        splashView = new SplashView(this.context);
        splashAd.setAdParam(slotId, getOrientation(this.context), adBuilder.build());
        splashAd.setAudioFocusType(1);
        // Load results arrive only through this listener. onAdLoaded and onAdFailedToLoad settle
        // the load against the timer, while the shown, clicked and dismissed callbacks only log or
        // record a click.
        splashAd.setSplashListener(new SplashListener() {
            @Override
            public void onAdLoaded() {
                if (timedOut) {
                    return;
                }
                // Removes every pending message on timeoutHandler, so the 3000 ms timer cannot
                // report an error after this success. The listener then receives priority 0.
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "hw-" + slotId + "----loadSuccess");
                AdReporter.addBidWinRecord("hw", slotId, appId);
                AdReporter.addFillRecord("hw", slotId, appId, adType);
                listener.onLoaded("hw", slotId, 0);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                if (timedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                Logger2.logVerbose(adType, "hw-" + slotId + "-" + i);
                // The SDK's integer error code is recorded as text; for example, 3 becomes "3".
                AdReporter.addErrorRecord("hw", slotId, appId, i + "");
                if (listener != null) {
                    listener.onError("hw", slotId);
                }
            }

            @Override
            public void onAdShowed() {
                Logger2.logVerbose(adType, "广告展示");
            }

            @Override
            public void onAdClicked() {
                Logger2.logVerbose(adType, "广告点击");
                AdReporter.addClickRecord("hw", slotId, appId, adType);
            }

            @Override
            public void onAdDismissed() {
                Logger2.logVerbose(adType, "广告消失");
            }
        });

        // The SplashLoadListener given to loadAd does nothing, so load outcomes are handled only
        // by the SplashListener set above.
        splashAd.loadAd(new SplashLoadListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail() {
            }
        });

    }

    /**
     * Does nothing if no load has created a SplashAd. Otherwise it adds splashView to the
     * container, filling it in both directions, before showAd. A view can have only one parent, so
     * call it once per load.
     */
    public void showSplash(ViewGroup splashContainer) {
        if (splashAd != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // splashView is the view made with the SplashAd in loadSplash.
            splashContainer.addView(splashView, params);
            splashAd.showAd(false);
        }
    }

    /**
     * Initialises the SDK on the calling thread, and only then sets AdConfig2.huaweiInitState to
     * 1.
     */
    public void init(Context context) {
        HwAds.init(context);
        AdConfig2.huaweiInitState = 1;
    }
}
