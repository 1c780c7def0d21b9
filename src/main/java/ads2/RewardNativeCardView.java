/*
 * Loads and shows five kinds of ad through the AnyThink SDK: reward video, interstitial, splash,
 * native express and banner. Each request, result and event is reported to AdReporter and to the
 * caller's AdLoadListener. Every load follows the same path: record the request, reject a null
 * context, clear the finished flag, arm a main-thread timeout, then build the SDK object and start
 * loading. The finished flag is shared by the timeout handler and all load listeners, so only the
 * first of success, failure or timeout reports. Fields such as ecpm, callback, unitId and adType
 * are overwritten by each new load.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import java.util.HashMap;
import java.util.Map;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.util.AnythinkVersion;
import ads.callback.BannerCallback;
import ads.callback.InterstitialCallback;
import ads.callback.NativeExpressCallback;
import ads.callback.RewardCallback;
import ads.callback.SplashCallback;

public class RewardNativeCardView {
    /**
     * Sent with every exposure, click and reward report; RewardVideoListener skips reward
     * reporting when it is null or empty.
     */
    public String userId;
    public String customData;
    /**
     * Holds the floor set by withEcpm before a load. After a successful load it holds the bid
     * (when bidding) reduced by discountRate, and later event reports send that value.
     */
    public int ecpm;
    public String unitId;
    public String adType;

    /**
     * Chooses the reward reporting route in RewardVideoListener: when true, a
     * RewardVideoReportTask is queued at play start; when false, the reward is reported from
     * onReward.
     */
    public boolean reportEnabled;
    /**
     * When true, a loaded ad's own eCPM is compared with the floor in ecpm and replaces it, and
     * load log tags gain a -bidding suffix.
     */
    public boolean bidding = false;
    /**
     * False from the start of a load until the first of success, failure or timeout sets it; every
     * load and timeout path returns early once it is true.
     */
    public boolean finished;
    /**
     * Subtracted from 10000 to scale the eCPM after each successful load; 0 leaves the eCPM
     * unchanged and 10000 makes it 0.
     */
    public int discountRate;
    /**
     * Listener of the latest load, used by timeoutHandler because the delayed message only carries
     * the placement id.
     */
    public AdLoadListener callback;

    /**
     * Set by NativeLoadListener on success; nativeAdView is the view that listener rendered the ad
     * into.
     */
    public NativeAd nativeAd;
    public ATNative nativeLoader;
    public ATNativeAdView nativeAdView;
    public ATBannerView bannerView;
    public ATRewardVideoAd rewardVideoAd;
    public ATSplashAd splashAd;
    public ATInterstitial interstitialAd;

    // Reports a load timeout unless the current load has already finished.
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each load method puts its placement id into msg.obj before sending the message.
            String placementId = (String) msg.obj;
            if (finished) {
                return;
            }
            // Setting finished here makes any later SDK success or failure callback for this load
            // return without reporting.
            finished = true;
            Logger2.logVerbose(adType, "tk" + "-" + placementId + "----" + "timeOut");
            AdReporter.addErrorRecord("tk", placementId, unitId, "timeOut");
            if (callback != null) {
                callback.onError("tk",placementId);
            }
        }
    };



    /**
     * Builder-style setters return this so configuration calls can be chained; each value holds
     * for every later load until it is changed again.
     */
    public RewardNativeCardView withDiscountRate(int discountRate){
        this.discountRate = discountRate;
        return this;
    }

    public RewardNativeCardView withUserData(String userId,String customData){
        this.userId = userId;
        this.customData = customData;
        return this;
    }

    public RewardNativeCardView withBidding(boolean bidding){
        this.bidding = bidding;
        return this;
    }

    /**
     * Runs SDK initialisation on AdConfig2.executor and returns at once. AdConfig2.tkInitState
     * becomes 1 only after ATSDK.init returns, and the log records the time init took in
     * milliseconds.
     */
    public void initSdk(final Context context,final String appId,final String appKey){
        {
            AdConfig2.executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            long startTime = System.currentTimeMillis();
                            // Device-info denial and the personalisation setting depend on
                            // AdConfig2 flags read when the task runs, not when initSdk is called.
                            if(AdConfig2.denyDeviceInfoUpload){
                                ATSDK.deniedUploadDeviceInfo("mac", "wifi_name");
                            }

                            ATSDK.init(context, appId, appKey);

                            if(AdConfig2.limitPersonalizedAds){
                                ATSDK.setPersonalizedAdStatus(2);
                            }

                            AdConfig2.tkInitState = 1;

                            long endTime = System.currentTimeMillis();
                            Logger2.logVerbose("init-tk","version-"+new AnythinkVersion().getVersion()+":"+(endTime-startTime));
                        }
                    }
            );
        }

    }

    /**
     * Starts a reward video load whose result and playback events go through RewardVideoListener;
     * its timeout is 3500 ms, against 3000 ms for the other ad kinds.
     */
    public void loadRewardVideo(final Context context,final String channelId,final String unitId, final String placementId,RewardCallback rewardCallback,final AdLoadListener loadListener){
        // callback, unitId and adType are set before the context check, so the log and error
        // record for a null context already use this load's values.
        this.callback = loadListener;
        this.unitId = unitId;
        this.adType = "reward";
        AdReporter.addRequestRecord("tk", placementId, unitId);
        String style = adType+"-load";
        // For example, a bidding reward load logs under the tag reward-load-bidding.
        style = isBidding()?style+"-bidding":style;
        Logger2.logVerbose(style, "tk" + "-" + placementId);
        // A null context fails at once, before finished is reset or any timeout is armed, so the
        // previous load's finished state is left as it was.
        if (context == null) {
            AdReporter.addErrorRecord("tk", placementId, unitId, "context=null");
            Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + "context=null");
            if (loadListener != null) {
                loadListener.onError("tk",placementId);
            }
            return;
        }

        // Reset before the timer is armed and the SDK object is built, so neither the new timeout
        // nor the new listener sees the last load's finished state.
        finished = false;

        Message msg = new Message();
        msg.obj = placementId;
        // Clears any timeout still pending from an earlier load; without this, that message could
        // end this load early and report the earlier placement.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3500);

        // A new ATRewardVideoAd replaces the previous one, so showRewardVideo shows the ad from
        // the latest load.
        rewardVideoAd = new ATRewardVideoAd(context, placementId);
        RewardVideoListener listener =
                new RewardVideoListener(this, placementId, unitId, loadListener, context, channelId, rewardCallback);
        rewardVideoAd.setAdListener(listener);
        rewardVideoAd.load();
    }

    /**
     * Does nothing until a load has built rewardVideoAd; it does not check whether that load
     * succeeded.
     */
    public void showRewardVideo(Activity activity){
        if (rewardVideoAd != null) {
            rewardVideoAd.show(activity);
        }
    }

    /**
     * Follows the same flow as loadRewardVideo with a 3000 ms timeout; the anonymous listener
     * reads this object's fields directly instead of going through a separate listener class.
     */
    public void loadInterstitial(final Context context,final String channelId,final String unitId, final String placementId,InterstitialCallback interstitialCallback,final AdLoadListener loadListener){
        this.callback = loadListener;
        this.unitId = unitId;
        adType = "interstitial";
        AdReporter.addRequestRecord("tk", placementId, unitId);
        String style = adType+"-load";
        style = isBidding()?style+"-bidding":style;
        Logger2.logVerbose(style, "tk" + "-" + placementId);
        if (context == null) {
            AdReporter.addErrorRecord("tk", placementId, unitId, "context=null");
            Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + "context=null");
            if (loadListener != null) {
                loadListener.onError("tk",placementId);
            }
            return;
        }

        finished = false;

        Message msg = new Message();
        msg.obj = placementId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000);

        interstitialAd = new ATInterstitial(context, placementId);
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // Same first-wins guard as every load path: once a timeout or failure has been
                // reported, this callback does nothing.
                if (finished) {
                    return;
                }
                finished = true;

                if(isBidding()){
                    // checkAdStatus is called up to three times here; when it or its top ad info
                    // is null, the configured floor is kept unchanged.
                    if(interstitialAd.checkAdStatus()!=null&&interstitialAd.checkAdStatus().getATTopAdInfo()!=null){
                        int eCPM = (int) interstitialAd.checkAdStatus().getATTopAdInfo().getEcpm(ATAdConst.CURRENCY.RMB_CENT);
                        // For example, a floor of 200 with a top-ad eCPM of 180 fails the load,
                        // while 260 becomes the new eCPM before the discount.
                        if(eCPM< getEcpm()){
                            AdReporter.addErrorRecord("tk", placementId, unitId, "bidding-eCpm<后台设定");
                            Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + "bidding-eCpm<后台设定");
                            if (loadListener != null) {
                                loadListener.onError("tk",placementId);
                            }
                            return;
                        }else {
                            setEcpm(eCPM);
                        }
                    }
                }

                // discount rate is given in ten-thousandths
                setEcpm((int)(getEcpm()*((10000-getDiscountRate())/10000d)));
                // For example, an eCPM of 260 with a rate of 500 gives 260 × 0.95 = 247 after
                // truncation to int, which the load record and onLoaded both receive.
                AdReporter.addLoadRecord("tk",getEcpm(),getDiscountRate(),placementId,unitId,"","");
                if (loadListener != null) {
                    loadListener.onLoaded("tk",placementId,getEcpm());
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (finished) {
                    return;
                }
                Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + adError.getCode() + "-" + adError.getDesc());
                finished = true;
                AdReporter.addErrorRecord("tk", placementId, unitId, adError.getCode());
                if (loadListener != null) {
                    loadListener.onError("tk", placementId);
                }
            }

            // Event callbacks run after loading and report the eCPM and discount rate current at
            // event time.
            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                if (interstitialCallback != null) {
                    interstitialCallback.onClick();
                }

                AdReporter.reportExposure(context, channelId, "tk", placementId, getEcpm(), getDiscountRate(), getUserId(),unitId);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                if (interstitialCallback != null) {
                    interstitialCallback.onShow();
                }
                AdReporter.reportClick(context,channelId,"tk", placementId, getEcpm(), getDiscountRate(), getUserId(), unitId, "", "", "");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                if (interstitialCallback != null) {
                    interstitialCallback.onClose();
                }
            }

            // Video start, end and error events of the interstitial are ignored.
            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });
        interstitialAd.load();
    }

    /**
     * Does nothing unless loadInterstitial has run with a non-null context.
     */
    public void showInterstitial(Activity activity){
        if(interstitialAd != null){
            interstitialAd.show(activity);
        }
    }

    /**
     * A splash load has two timers: timeoutHandler at 3000 ms, and the 3000 ms fetch timeout
     * passed to ATSplashAd, whose onAdLoadTimeout is handled the same way. The finished flag lets
     * only the first of them report.
     */
    public void loadSplash(final Context context,final String channelId,final String unitId,final String placementId, SplashCallback splashCallback,final AdLoadListener loadListener){
        this.callback = loadListener;
        this.unitId = unitId;
        adType = "splash";
        AdReporter.addRequestRecord("tk", placementId, unitId);
        String style = adType+"-load";
        style = isBidding()?style+"-bidding":style;
        Logger2.logVerbose(style, "tk" + "-" + placementId);
        if (context == null) {
            AdReporter.addErrorRecord("tk", placementId, unitId, "context=null");
            Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + "context=null");
            if (loadListener != null) {
                loadListener.onError("tk",placementId);
            }
            return;
        }

        finished = false;

        Message msg = new Message();
        msg.obj = placementId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000);

        splashAd = new ATSplashAd(context,placementId,new ATSplashAdListener(){

            @Override
            public void onAdLoaded(boolean b) {
                if (finished) {
                    return;
                }

                finished = true;

                // A null splashAd here is reported as a load error instead of being dereferenced.
                if(splashAd == null){
                    AdReporter.addErrorRecord("tk", placementId, unitId, "splashAd=null");
                    Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + "splashAd=null");
                    if (loadListener != null) {
                        loadListener.onError("tk",placementId);
                    }
                    return;
                }

                // Unlike the other ad kinds, a bidding splash load fails when the status or top ad
                // info is missing, instead of keeping the configured floor.
                if(isBidding()){

                    ATAdStatusInfo adStatusInfo = splashAd.checkAdStatus();
                    if(adStatusInfo != null){
                        ATAdInfo atAdInfo = adStatusInfo.getATTopAdInfo();
                        if(atAdInfo != null){
                            int eCPM = (int) atAdInfo.getEcpm(ATAdConst.CURRENCY.RMB_CENT);
                            if(eCPM<getEcpm()){
                                AdReporter.addErrorRecord("tk", placementId, unitId, "bidding-eCpm<后台设定");
                                Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + "bidding-eCpm<后台设定");
                                if (loadListener != null) {
                                    loadListener.onError("tk",placementId);
                                }
                                return;
                            }else {
                                setEcpm(eCPM);
                            }
                        }else{
                            AdReporter.addErrorRecord("tk", placementId, unitId, "adinfo=null");
                            Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + "adinfo=null");
                            if (loadListener != null) {
                                loadListener.onError("tk",placementId);
                            }
                            return;
                        }
                    }else{
                        AdReporter.addErrorRecord("tk", placementId, unitId, "adStatusInfo=null");
                        Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + "adStatusInfo=null");
                        if (loadListener != null) {
                            loadListener.onError("tk",placementId);
                        }
                        return;
                    }
                }

                setEcpm((int)(getEcpm()*((10000-getDiscountRate())/10000d)));
                AdReporter.addLoadRecord("tk",getEcpm(),getDiscountRate(),placementId,unitId,"","");
                if (loadListener != null) {
                    loadListener.onLoaded("tk",placementId, getEcpm());
                }
            }

            // The SDK-side fetch timeout is recorded with the error text TimeOut, while
            // timeoutHandler records timeOut.
            @Override
            public void onAdLoadTimeout() {
                if (finished) {
                    return;
                }
                Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + "TimeOut");
                finished = true;
                AdReporter.addErrorRecord("tk", placementId, unitId, "TimeOut");
                if (loadListener != null) {
                    loadListener.onError("tk",placementId);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (finished) {
                    return;
                }
                Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + adError.getCode() + "-" + adError.getDesc());
                finished = true;
                AdReporter.addErrorRecord("tk", placementId, unitId, adError.getCode());
                if (loadListener != null) {
                    loadListener.onError("tk",placementId);
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                if (splashCallback != null) {
                    splashCallback.onShow();
                }
                AdReporter.reportClick(context, channelId, "tk", placementId, getEcpm(), getDiscountRate(), getUserId(),unitId, "", "", "");
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                if (splashCallback != null) {
                    splashCallback.onClick();
                }
                AdReporter.reportExposure(context, channelId, "tk", placementId, getEcpm(), getDiscountRate(), getUserId(),unitId);
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                if (splashCallback != null) {
                    splashCallback.onClose();
                }
            }
        },3000);
        splashAd.loadAd();
    }

    /**
     * Shows the splash inside the given container; does nothing if loadSplash never built
     * splashAd.
     */
    public void showSplash(Activity activity,ViewGroup container){
        if(splashAd != null){
            splashAd.show(activity,container);
        }
    }

    /**
     * Starts a native express load whose result is handled by NativeLoadListener, which stores the
     * ad and the rendered view on this object through its setters.
     */
    public void loadNativeExpress(final Context context,final String channelId, final String unitId, final String placementId, int width, int height, NativeExpressCallback nativeCallback,final AdLoadListener loadListener){
        this.callback = loadListener;
        this.unitId = unitId;
        this.adType = "nativeExpress";
        AdReporter.addRequestRecord("tk", placementId, unitId);
        String style = adType+"-load";
        style = isBidding()?style+"-bidding":style;
        Logger2.logVerbose(style, "tk" + "-" + placementId);
        if (context == null) {
            AdReporter.addErrorRecord("tk", placementId, unitId, "context=null");
            Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + "context=null");
            if (loadListener != null) {
                loadListener.onError("tk",placementId);
            }
            return;
        }
        finished = false;
        Message msg = new Message();
        msg.obj = placementId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000);

        nativeLoader = new ATNative(context, placementId, new NativeLoadListener(this,placementId,unitId,loadListener,nativeCallback, context,channelId));
        // The requested size goes to the SDK as local extras under key_width and key_height, set
        // before makeAdRequest so the request carries them.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", width);
        localMap.put("key_height", height);
        nativeLoader.setLocalExtra(localMap);

        nativeLoader.makeAdRequest();
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Returns the ATNativeAdView rendered by NativeLoadListener, or null before a native load
     * succeeds.
     */
    public View getAdView(){
        return nativeAdView;
    }

    /**
     * Only nativeAdView is destroyed; nativeAd and nativeLoader stay referenced.
     */
    public void destroyNativeAdView(){
        if(nativeAdView != null){
            nativeAdView.destory();
        }
    }

    /**
     * Adds the banner with the layout params set in loadBanner; Android's addView throws if the
     * banner already has a parent, so a second attach needs it removed first.
     */
    public void attachBanner(ViewGroup container){
        if(bannerView != null){
            container.addView(bannerView);
        }
    }

    /**
     * Sets the floor that bids are compared against and the base for the discount. Set it before
     * each load, because a successful load overwrites ecpm with the discounted value.
     */
    public RewardNativeCardView withEcpm(int ecpm){
        this.ecpm = ecpm;
        return this;
    }

    /**
     * Unlike the other loads, the request record is written before callback, unitId and adType are
     * set; otherwise the flow and the 3000 ms timeout match loadInterstitial.
     */
    public void loadBanner(final Context context,final String channelId,final String unitId, final String placementId, int width, int height,BannerCallback bannerCallback,final AdLoadListener loadListener){
        AdReporter.addRequestRecord("tk", placementId, unitId);
        this.callback = loadListener;
        this.unitId = unitId;
        this.adType = "banner";
        String style = adType+"-load";
        style = isBidding()?style+"-bidding":style;
        Logger2.logVerbose(style, "tk" + "-" + placementId);
        if (context == null) {
            AdReporter.addErrorRecord("tk", placementId, unitId, "context=null");
            Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + "context=null");
            if (loadListener != null) {
                loadListener.onError("tk",placementId);
            }
            return;
        }

        finished = false;

        Message msg = new Message();
        msg.obj = placementId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000);

        bannerView = new ATBannerView(context);
        bannerView.setPlacementId(placementId);

        // A zero height is derived from the width: width 640 gives 640 / 6.4 = 100, and width 600
        // gives 93 after truncation.
        if(height == 0){
            height = (int) (width/6.4f);
        }
        // LayoutParams takes pixel sizes, so width and height are used here as pixels.
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                if (finished) {
                    return;
                }
                finished = true;
                if(isBidding()){
                    // Missing status or top ad info keeps the configured floor, as in the
                    // interstitial path.
                    if(bannerView.checkAdStatus()!=null&&bannerView.checkAdStatus().getATTopAdInfo()!=null){
                        ATAdStatusInfo ADStatusInfo = bannerView.checkAdStatus();
                        double timeWheelAdPrice = ADStatusInfo.getATTopAdInfo().getEcpm(ATAdConst.CURRENCY.RMB_CENT);
                        int eCPM = (int)timeWheelAdPrice;
                        if(eCPM<getEcpm()){
                            AdReporter.addErrorRecord("tk", placementId, unitId, "bidding-eCpm<后台设定");
                            Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + "bidding-eCpm<后台设定");
                            if (loadListener != null) {
                                loadListener.onError("tk",placementId);
                            }
                            return;
                        }else {
                            setEcpm(eCPM);
                        }
                    }
                }

                setEcpm((int)(getEcpm()*((10000-getDiscountRate())/10000d)));

                AdReporter.addLoadRecord("tk",getEcpm(),getDiscountRate(),placementId,unitId,"","");
                if (loadListener != null) {
                    loadListener.onLoaded("tk",placementId,getEcpm());
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                if (finished) {
                    return;
                }
                Logger2.logVerbose(adType, "tk" + "-" + placementId + "-" + adError.getCode());
                finished = true;
                AdReporter.addErrorRecord("tk", placementId, unitId, adError.getCode());
                if (loadListener != null) {
                    loadListener.onError("tk",placementId);
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                if (bannerCallback != null) {
                    bannerCallback.onClick();
                }

                AdReporter.reportExposure(context, channelId, "tk", placementId, getEcpm(), getDiscountRate(), getUserId(), unitId);
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                if (bannerCallback != null) {
                    bannerCallback.onShow();
                }
                AdReporter.reportClick(context, channelId, "tk", placementId, getEcpm(), getDiscountRate(), getUserId(), unitId, "", "", "");
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                if (bannerCallback != null) {
                    bannerCallback.onClose();
                }
            }

            // Auto-refresh, deeplink and download-confirm events are accepted but ignored, so a
            // refreshed banner neither updates ecpm nor reports a new load.
            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }

            @Override
            public void onDeeplinkCallback(boolean refresh, ATAdInfo atAdInfo, boolean success) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });
        bannerView.loadAd();
    }

    /**
     * Destroys the banner view; bannerView still points at it afterwards.
     */
    public void destroyBanner(){
        if(bannerView != null){
            bannerView.destroy();
        }
    }

    public void onResume(){
    }
    public void onPause(){
    }

    public void onStop(){
    }

    public RewardNativeCardView withReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomData() {
        return customData;
    }

    public int getEcpm() {
        return ecpm;
    }

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public boolean isBidding(){
        return bidding;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    /**
     * NativeLoadListener and RewardVideoListener read and set this to share the first-wins guard
     * with timeoutHandler.
     */
    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getAdType() {
        return adType;
    }

    public ATRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    public ATNative getNativeLoader() {
        return nativeLoader;
    }

    /**
     * Called by NativeLoadListener, which also stores a null ad before reporting the error.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public ATNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public void setNativeAdView(ATNativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }
}
