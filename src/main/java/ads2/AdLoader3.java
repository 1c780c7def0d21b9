/*
 * Wraps one ad network SDK, tagged "wm", in a loader that fetches one ad of a chosen kind (splash,
 * interstitial, reward video, native express or self-rendered native), prices it and reports
 * requests, loads, errors, shows and clicks through AdReporter. A load method records the request,
 * stores the kind in adTypeCode and adType, clears the shared finished flag, arms a 3-second
 * timeout on the main-looper handler and builds the SDK object with a listener. Whichever of
 * success, no-ad or timeout comes first sets finished and calls the AdLoadListener. A loader keeps
 * only its latest load: another load overwrites slotId, adTypeCode, the price and the ad info
 * fields. After a load, reportWin sends a win notice and the show, addVideoView or
 * bindNativeAdView methods present the ad. Splash loads wait, through InitWaitTask, until
 * initSdk's callback moves AdConfig2.initStatus off 0.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.wm.appsdkdex.WMAdSdk;
import cj.mobile.wm.appsdkdex.WMCustomPrivateController;
import cj.mobile.wm.appsdkdex.ads.WMAdInterstitial;
import cj.mobile.wm.appsdkdex.ads.WMAdNativeExpress;
import cj.mobile.wm.appsdkdex.ads.WMAdNativePot;
import cj.mobile.wm.appsdkdex.ads.WMAdRewardVideo;
import cj.mobile.wm.appsdkdex.ads.WMAdSplashad;
import cj.mobile.wm.common.Ilistener.XAdInterstitialListener;
import cj.mobile.wm.common.Ilistener.XAdNativeExpressListener;
import cj.mobile.wm.common.Ilistener.XAdNativePotListener;
import cj.mobile.wm.common.Ilistener.XAdSplashListener;
import cj.mobile.wm.common.bean.WMAdSlot;
import cj.mobile.wm.common.nativepot.AdBaseInfo;
import cj.mobile.wm.common.nativepot.NativeWMResponse;
import cj.mobile.wm.common.nativepot.WMVideoListener;
import cj.mobile.wm.common.nativepot.WMVideoOption;

import java.util.List;

import ads.callback.InterstitialCallback;
import ads.callback.NativeAdListener2;
import ads.callback.NativeExpressCallback;
import ads.callback.RewardCallback;
import ads.callback.SplashCallback;
import ads.callback.VideoCallback;
import reportdata.AdInfo2;
import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.AdType;
import ads.core.Logger2;
import ads.util.WmVersion;

public class AdLoader3 {
    /**
     * Passed as the network name to every AdReporter and AdLoadListener call, and used as the
     * prefix of every log line.
     */
    public String sdkName = "wm";
    public WMAdSplashad splashAd;
    public WMAdInterstitial interstitialAd;
    public WMAdRewardVideo rewardVideoAd;
    public WMAdNativeExpress nativeExpressAd;
    public WMAdNativePot nativePotAd;
    public AdLoadListener loadListener;
    /**
     * Selects which SDK object reportWin notifies; each load method assigns it from an AdType
     * constant.
     */
    public String adTypeCode;
    public String slotId;
    /**
     * Inverted into setMuted for interstitial, reward and native loads and into setSilence for
     * native video, so ads play with sound unless withSound(false) is called.
     */
    public boolean sound = true;
    /**
     * Before a load this is the configured floor; after a successful one it holds the price given
     * to the listener, which is the SDK eCPM when bidding, then discounted by discountRate.
     */
    public int biddingFloor;
    public boolean bidding;
    /**
     * Discount in ten-thousandths of the price: 1500 keeps (10000 - 1500) / 10000 = 85%.
     */
    public int discountRate;
    public String userId;
    public String extraData;
    /**
     * Decides where a reward video's reward is reported: from onExposure when true, from
     * onRewarded when false.
     */
    public boolean reportOnExposure;
    /**
     * The creative fields start empty, are overwritten from the ad info of a successful load and
     * go into load and exposure reports.
     */
    public String creativeId = "";
    public String adTitle = "";
    public String adDescription = "";
    public String materialUrls = "";
    /**
     * Set by the first outcome of the current load; every SDK success and no-ad callback returns
     * early once it is set.
     */
    public boolean finished;
    public boolean timedOut;
    /**
     * Timeout handler bound to the main looper, so timeouts, SplashLoadTask and the SDK callbacks
     * posted here all run on one thread. A plain new Message has what == 0, so every timeout
     * message passes the what != 111 check. The finished flag makes the first outcome win: if a
     * load, no-ad or error already set it, a late timeout does nothing. In the same way, once the
     * timeout fires, later SDK callbacks return early. Timeout messages are never removed; they
     * simply become no-ops, as does one left from an earlier load (its arg1 is not timeoutSerial).
     */
    public int timeoutSerial;
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 111){
                String spaceID = (String)msg.obj;
                if (finished || msg.arg1 != timeoutSerial) return;
                timedOut = true;
                finished = true;
                Logger2.logVerbose(adType,sdkName+"-"+spaceID+"----timeOut");
                AdReporter.addErrorRecord(sdkName,spaceID,slotId,"timeOut");
                if (loadListener != null) loadListener.onError(sdkName,spaceID);
            }
        }
    };
    /**
     * Passed to the splash slot as its countdown duration; 0 unless withCountdown is called.
     */
    public int countdown = 0;
    /**
     * The view rendered by a native express load, handed back to NativeExpressCallback on click,
     * close and show.
     */
    public View adView;

    // Static accessors used by the listener and task classes
    public static boolean isFinished(AdLoader3 loader) {
        return loader.finished;
    }

    public static boolean setFinished(AdLoader3 loader, boolean finished) {
        loader.finished = finished;
        return finished;
    }

    public static String getCreativeId(AdLoader3 loader) {
        return loader.creativeId;
    }

    public static String setAdDescription(AdLoader3 loader, String adDescription) {
        loader.adDescription = adDescription;
        return adDescription;
    }

    public static String materialUrlsOf(AdLoader3 loader) {
        return loader.materialUrls;
    }

    public static String setMaterialUrls(AdLoader3 loader, String materialUrls) {
        loader.materialUrls = materialUrls;
        return materialUrls;
    }

    public static int getDiscountRate(AdLoader3 loader) {
        return loader.discountRate;
    }

    public static String getUserId(AdLoader3 loader) {
        return loader.userId;
    }

    public static WMAdRewardVideo getRewardVideoAd(AdLoader3 loader) {
        return loader.rewardVideoAd;
    }

    public static boolean isReportOnExposure(AdLoader3 loader) {
        return loader.reportOnExposure;
    }

    public static String getExtraData(AdLoader3 loader) {
        return loader.extraData;
    }

    public static int setBiddingFloor(AdLoader3 loader, int biddingFloor) {
        loader.biddingFloor = biddingFloor;
        return biddingFloor;
    }

    public static String getAdType(AdLoader3 loader) {
        return loader.adType;
    }

    public static String getSdkName(AdLoader3 loader) {
        return loader.sdkName;
    }

    public static String setCreativeId(AdLoader3 loader, String creativeId) {
        loader.creativeId = creativeId;
        return creativeId;
    }

    public static Handler getTimeoutHandler(AdLoader3 loader) {
        return loader.timeoutHandler;
    }

    public static boolean isBidding(AdLoader3 loader) {
        return loader.bidding;
    }

    public static int getBiddingFloor(AdLoader3 loader) {
        return loader.biddingFloor;
    }

    public static String setAdTitle(AdLoader3 loader, String adTitle) {
        loader.adTitle = adTitle;
        return adTitle;
    }

    /**
     * Records the request and clears finished here, then hands the rest to an InitWaitTask on
     * AdConfig2.executor, so the calling thread never waits for SDK initialisation. Splash takes
     * no new timeoutSerial; the timeout InitWaitTask schedules carries arg1 0.
     */
    public void loadSplash(final Context context, final String appId, final String userId, final String slotId, int width, int height, final SplashCallback callback, final AdLoadListener listener) {
        AdReporter.addRequestRecord(sdkName,userId,slotId);
        loadListener = listener;
        this.slotId = slotId;
        adTypeCode = AdType.SPLASH;
        adType = "splash";
        finished = false;
        AdConfig2.executor.execute(new InitWaitTask(this,userId,context,appId,slotId,width,height,callback,listener));
    }

    /**
     * Performs the splash request once initialisation is no longer pending. initStatus 2 is the
     * value initSdk's onFail stores, so a failed init ends the load with an error; any other value
     * proceeds. Both early exits check finished first, so they stay silent if the timeout already
     * reported.
     */
    public void loadSplashAd(final Context context, final String appId, final String slotId, String userId, int width, int height, final SplashCallback callback, final AdLoadListener listener) {
        String cg = adType+"-load";
        // The log category gains a -bidding suffix when bidding is on, for example
        // splash-load-bidding.
        if(AdLoader3.this.bidding) cg += "-bidding";
        Logger2.logVerbose(cg,sdkName+"-"+slotId);
        if (AdConfig2.initStatus == 2){
            if (finished) return;
            finished = true;
            AdReporter.addErrorRecord(sdkName,slotId,userId,"初始化失败");
            Logger2.logVerbose(adType,sdkName+"-"+slotId+"-初始化失败");
            if (listener != null) listener.onError(sdkName,slotId);
            return;
        }
        if (context == null){
            if (finished) return;
            finished = true;
            AdReporter.addErrorRecord(sdkName,slotId,userId,"context=null");
            Logger2.logVerbose(adType,sdkName+"-"+slotId+"-context=null");
            if (listener != null) listener.onError(sdkName,slotId);
            return;
        }
        // Width and height size the splash; the countdown is 0 unless withCountdown set it.
        WMAdSlot slot = new WMAdSlot.Builder().setSlotId(slotId).setAdSize(width,height).setCountDownDuration(countdown).builder();
        splashAd = new WMAdSplashad();
        splashAd.load(slot, new XAdSplashListener() {
            @Override
            public void onAdDismissed() {
                callback.onClose();
            }

            @Override
            public void onAdRequest() {
                if (finished) return;
                finished = true;
                if (splashAd == null){
                    AdReporter.addErrorRecord(sdkName,slotId,userId,"ad=null");
                    Logger2.logVerbose(adType,sdkName+"-"+slotId+"-ad=null");
                    if (listener != null) listener.onError(sdkName,slotId);
                    return;
                }
                // When bidding, an eCPM below the floor ends the load as an error; otherwise the
                // eCPM replaces the floor. Example: floor 300 with eCPM 450 continues with 450,
                // with eCPM 250 it fails.
                if (bidding){
                    if (splashAd.getECPM() < biddingFloor){
                        AdReporter.addErrorRecord(sdkName,slotId,userId,"bidding-eCpm<后台设定");
                        Logger2.logVerbose(adType,sdkName+"-"+slotId+"-"+splashAd.getECPM()+"-bidding-eCpm<后台设定");
                        if (listener != null) listener.onError(sdkName,slotId);
                        return;
                    } else {
                        biddingFloor = splashAd.getECPM();
                    }
                }
                // The ad info map is read by the keys crid, adTitle, AdDescription and
                // materialUrls; a missing key leaves that field at its earlier value.
                if (splashAd.getAdInfo() != null){
                    Object cridObj = splashAd.getAdInfo().get("crid"),adTitleObj = splashAd.getAdInfo().get("adTitle");
                    Object adDescriptionObj = splashAd.getAdInfo().get("AdDescription"),materialUrlsObj = splashAd.getAdInfo().get("materialUrls");
                    if(cridObj != null) creativeId = cridObj.toString(); if (adTitleObj != null) adTitle = adTitleObj.toString();
                    if (adDescriptionObj != null) adDescription = adDescriptionObj.toString(); if (materialUrlsObj != null) materialUrls = materialUrlsObj.toString();
                }
                // Truncating discount: 450 with discountRate 1000 gives (int)(450 * 0.9) = 405.
                // The result overwrites biddingFloor, so without bidding a second load on this
                // loader discounts the already discounted floor again.
                biddingFloor = (int) (biddingFloor * ((10000 - discountRate) / 10000.0));
                AdReporter.addLoadRecord(sdkName,biddingFloor,discountRate,slotId,userId,materialUrls,creativeId);
                // The listener receives the discounted price, the same value written to the load
                // record.
                if (listener != null) listener.onLoaded(sdkName,slotId,biddingFloor);
            }

            @Override
            public void onClick() {
                AdReporter.reportExposure(context,appId,sdkName,slotId,biddingFloor,discountRate,AdLoader3.this.userId,userId);
                if (callback != null){
                    callback.onClick();
                }
            }

            @Override
            public void onAdZoomOut() {

            }

            @Override
            public void onAdZoomOutClick() {

            }

            @Override
            public void onAdZoomOutDismissed() {

            }

            @Override
            public void onExposure() {
                String sessionInfo;
                // getRequestId is guarded so any exception there still lets the show be reported
                // and the callback run, with "unknown" as the request id.
                try {sessionInfo = splashAd.getRequestId();} catch (Exception e){sessionInfo = "unknown";}
                AdReporter.reportClick(context,appId,sdkName,slotId,biddingFloor,discountRate,AdLoader3.this.userId,userId,sessionInfo,materialUrls,creativeId);
                if (callback != null){
                    callback.onShow();
                }
            }

            @Override
            public void onNoAd(String s) {
                if (finished) return;
                finished = true;
                // The SDK's reason string becomes the error record's message.
                AdReporter.addErrorRecord(sdkName,slotId,userId,s);
                Logger2.logVerbose(adType,sdkName+"-"+slotId+"-"+s);
                if (listener != null) listener.onError(sdkName,slotId);
            }
        });
    }

    /**
     * No initialisation check is made here, unlike splash. The context check runs before finished
     * is cleared, so a null context ends the call with onError and arms no timeout.
     */
    public void loadInterstitial(final Context context, final String appId, final String slotId, final String userId, final InterstitialCallback callback, final AdLoadListener listener) {
        loadListener = listener;
        this.slotId = userId;
        adTypeCode = AdType.INTERSTITIAL;
        adType = "interstitial";
        AdReporter.addRequestRecord(sdkName,slotId,userId);
        String cg = adType+"-load";
        if(AdLoader3.this.bidding) cg += "-bidding";
        Logger2.logVerbose(cg,sdkName+"-"+slotId);
        if (context == null){
            AdReporter.addErrorRecord(sdkName,slotId,userId,"context=null");
            Logger2.logVerbose(adType,sdkName+"-"+slotId+"-context=null");
            if (listener != null) listener.onError(sdkName,slotId);
            return;
        }
        // finished is cleared before the timeout is armed and the SDK object is built, so this
        // load's callbacks are not skipped.
        finished = false;
        Message message = new Message();
        message.obj = slotId;
        // Incrementing timeoutSerial turns any timeout still queued from an earlier load on this
        // loader into a no-op; this one ends the load after 3000 ms unless an outcome came first.
        message.arg1 = ++timeoutSerial;
        timeoutHandler.sendMessageDelayed(message,3000);
        WMAdSlot slot = new WMAdSlot.Builder().setSlotId(slotId).setMuted(!sound).builder();
        interstitialAd = new WMAdInterstitial(slot, new XAdInterstitialListener() {
            @Override
            public void onAdRequest() {
                if (finished) return;
                finished = true;
                if (interstitialAd == null){
                    AdReporter.addErrorRecord(sdkName,slotId,userId,"ad=null");
                    Logger2.logVerbose(adType,sdkName+"-"+slotId+"-ad=null");
                    if (listener != null) listener.onError(sdkName,slotId);
                    return;
                }
                if (bidding){
                    if (interstitialAd.getECPM() < biddingFloor){
                        AdReporter.addErrorRecord(sdkName,slotId,userId,"bidding-eCpm<后台设定");
                        Logger2.logVerbose(adType,sdkName+"-"+slotId+"-"+interstitialAd.getECPM()+"-bidding-eCpm<后台设定");
                        listener.onError(sdkName,slotId);
                        return;
                    } else {
                        biddingFloor = interstitialAd.getECPM();
                    }
                }
                biddingFloor = (int) (biddingFloor * ((10000 - discountRate) / 10000.0));
                if (interstitialAd.getAdInfo() != null){
                    Object cridObj = interstitialAd.getAdInfo().get("crid"),adTitleObj = interstitialAd.getAdInfo().get("adTitle");
                    Object adDescriptionObj = interstitialAd.getAdInfo().get("AdDescription"),materialUrlsObj = interstitialAd.getAdInfo().get("materialUrls");
                    if(cridObj != null) creativeId = cridObj.toString(); if (adTitleObj != null) adTitle = adTitleObj.toString();
                    if (adDescriptionObj != null) adDescription = adDescriptionObj.toString(); if (materialUrlsObj != null) materialUrls = materialUrlsObj.toString();
                }
                AdReporter.addLoadRecord(sdkName,biddingFloor,discountRate,slotId,userId,materialUrls,creativeId);
                if (listener != null) listener.onLoaded(sdkName,slotId,biddingFloor);
            }

            @Override
            public void onAdClose() {
                if (callback != null){
                    callback.onClose();
                }
            }

            @Override
            public void onClick() {
                AdReporter.reportExposure(context,appId,sdkName,slotId,biddingFloor,discountRate,AdLoader3.this.userId,userId);
                if (callback != null){
                    callback.onClick();
                }
            }

            @Override
            public void onExposure() {
                String sessionInfo;
                try {sessionInfo = interstitialAd.getRequestId();} catch (Exception e){sessionInfo = "unknown";}
                AdReporter.reportClick(context,appId,sdkName,slotId,biddingFloor,discountRate,AdLoader3.this.userId,userId,sessionInfo,materialUrls,creativeId);
                if (callback != null){
                    callback.onShow();
                }
            }

            @Override
            public void onNoAd(String s) {
                if (finished) return;
                finished = true;
                AdReporter.addErrorRecord(sdkName,slotId,userId,s);
                if (listener != null) listener.onError(sdkName,slotId);
                Logger2.logVerbose("interstitial",sdkName+"-"+slotId+"-"+s);
            }
        });
        // The request starts only after the listener and the timeout are in place.
        interstitialAd.load();
    }

    /**
     * Same setup as loadInterstitial; the SDK events go to a RewardVideoCallback that shares this
     * loader's state through its static accessors.
     */
    public void loadRewardVideo(final Context context, final String appId, final String slotId, final String userId, final RewardCallback callback, final AdLoadListener listener) {
        AdReporter.addRequestRecord(sdkName,slotId,userId);
        this.loadListener = listener;
        this.slotId = userId;
        this.adTypeCode = AdType.REWARD_VIDEO;
        adType = "reward";
        String cg = adType+"-load";
        if(AdLoader3.this.bidding) cg += "-bidding";
        Logger2.logVerbose(cg,sdkName+"-"+slotId);
        if (context == null){
            AdReporter.addErrorRecord(sdkName,slotId,userId,"context=null");
            Logger2.logVerbose(adType,sdkName+"-"+slotId+"-context=null");
            if (listener != null) listener.onError(sdkName,slotId);
            return;
        }
        finished = false;
        Message message = new Message();
        message.obj = slotId;
        message.arg1 = ++timeoutSerial;
        timeoutHandler.sendMessageDelayed(message,3000);
        WMAdSlot slot = new WMAdSlot.Builder().setSlotId(slotId).setMuted(!sound).setOrientation(2).builder();
        rewardVideoAd = new WMAdRewardVideo(slot, new RewardVideoCallback(this, slotId, userId, listener, callback, appId, context));
        rewardVideoAd.load();
    }

    /**
     * The argument named userId is what becomes the SDK slot id, the timeout message's space id
     * and the id passed to listener calls.
     */
    public void loadNativeExpress(final Context context, final String appId, final String userId, final String slotId, int width, int height, final NativeExpressCallback callback, final AdLoadListener listener) {
        AdReporter.addRequestRecord(sdkName,userId,slotId);
        this.loadListener = listener;
        this.slotId = slotId;
        adTypeCode = AdType.NATIVE_EXPRESS;
        adType = "nativeExpress";
        String cg = adType+"-load";
        if(AdLoader3.this.bidding) cg += "-bidding";
        Logger2.logVerbose(cg,sdkName+"-"+userId);
        if (context == null){
            AdReporter.addErrorRecord(sdkName,userId,slotId,"context=null");
            Logger2.logVerbose(adType,sdkName+"-"+userId+"-context=null");
            if (listener != null) listener.onError(sdkName,userId);
            return;
        }
        finished = false;
        Message message = new Message();
        message.obj = userId;
        message.arg1 = ++timeoutSerial;
        timeoutHandler.sendMessageDelayed(message,3000);
        // Width and height set the requested express size.
        WMAdSlot slot = new WMAdSlot.Builder().setSlotId(userId).setMuted(!sound).setAdSize(width,height).builder();
        nativeExpressAd = new WMAdNativeExpress(slot, new XAdNativeExpressListener() {
            @Override
            public void onAdRequest() {

            }

            @Override
            public void onRenderSuccess(View view, int renderedWidth, int renderedHeight) {
                if (finished) return;
                finished = true;
                if (view == null){
                    Logger2.logVerbose(adType,sdkName+"---list.size()=0");
                    listener.onError(sdkName,userId);
                    return;
                } else{
                    adView = view;
                }
                if (bidding){
                    if (nativeExpressAd.getECPM() < biddingFloor){
                        AdReporter.addErrorRecord(sdkName,userId,slotId,"bidding-eCpm<后台设定");
                        Logger2.logVerbose(adType,sdkName+"-"+userId+"-bidding-eCpm<后台设定");
                        if (listener != null) listener.onError(sdkName,userId);
                        return;
                    } else {
                        biddingFloor = nativeExpressAd.getECPM();
                    }
                }
                // Same truncating discount as splash: floor 800 with discountRate 2500 gives 600.
                biddingFloor = (int) (biddingFloor * ((10000 - discountRate) / 10000.0));
                if (nativeExpressAd.getAdInfo() != null){
                    Object cridObj = nativeExpressAd.getAdInfo().get("crid"),adTitleObj = nativeExpressAd.getAdInfo().get("adTitle");
                    Object adDescriptionObj = nativeExpressAd.getAdInfo().get("AdDescription"),materialUrlsObj = nativeExpressAd.getAdInfo().get("materialUrls");
                    if(cridObj != null) creativeId = cridObj.toString(); if (adTitleObj != null) adTitle = adTitleObj.toString();
                    if (adDescriptionObj != null) adDescription = adDescriptionObj.toString(); if (materialUrlsObj != null) materialUrls = materialUrlsObj.toString();
                }
                AdReporter.addLoadRecord(sdkName,biddingFloor,discountRate,userId,slotId,materialUrls,creativeId);
                listener.onLoaded(sdkName,userId,biddingFloor);
            }

            @Override
            public void onClick() {
                AdReporter.reportExposure(context,appId,sdkName,userId,biddingFloor,discountRate,AdLoader3.this.userId,slotId);
                callback.onClick(adView);
            }

            @Override
            public void onAdClose() {
                callback.onClose(adView);

            }

            @Override
            public void onExposure() {
                String sessionInfo;
                try {sessionInfo = nativeExpressAd.getRequestId();} catch (Exception e){sessionInfo = "unknown";}
                AdReporter.reportClick(context,appId,sdkName,userId,biddingFloor,discountRate,AdLoader3.this.userId,slotId,sessionInfo,materialUrls,creativeId);
                callback.onShow(adView);
            }

            @Override
            public void onNoAd(String s) {
                if (finished) return;
                finished = true;
                AdReporter.addErrorRecord(sdkName,userId,slotId,s);
                Logger2.logVerbose(adType,sdkName+"---"+s);
                listener.onError(sdkName,userId);
            }

            @Override
            public void onADIsVideo(boolean b) {

            }
        });
    }

    /**
     * Builder-style options that return this for chaining; set them before calling a load method,
     * which reads these fields.
     */
    public AdLoader3 withBidding(final boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    /**
     * Compared with the eCPM when bidding; without bidding this value itself is discounted and
     * reported as the price.
     */
    public AdLoader3 withBiddingFloor(int biddingFloor) {
        this.biddingFloor = biddingFloor;
        return this;
    }

    public AdLoader3 withDiscountRate(int discountRate) {
        this.discountRate = discountRate;
        return this;
    }

    /**
     * userId and extra feed the reward report in RewardVideoCallback, and userId also goes into
     * show and click reports.
     */
    public AdLoader3 withUser(String userId, String extra) {
        this.userId = userId;
        this.extraData = extra;
        return this;
    }

    public AdLoader3 withReportOnExposure(boolean reportOnExposure) {
        this.reportOnExposure = reportOnExposure;
        return this;
    }

    /**
     * Sends a win notice with no extra info to the SDK object of the kind named by adTypeCode,
     * that is, the latest load's kind; nothing happens when bidding is off or that object is null.
     * The == tests match because the load methods assign adTypeCode straight from these AdType
     * constants.
     */
    public void reportWin() {
        if (bidding) {
            if (adTypeCode == AdType.REWARD_VIDEO) {//激励视频
                if (rewardVideoAd != null) {
                    rewardVideoAd.sendWinNotificationWithInfo(null);
                }
            } else if (adTypeCode == AdType.SPLASH) { //开屏
                if (splashAd != null) {
                    splashAd.sendWinNotificationWithInfo(null);
                }
            } else if (adTypeCode == AdType.INTERSTITIAL) {  //插屏
                if (interstitialAd != null) {
                    interstitialAd.sendWinNotificationWithInfo(null);
                }
            } else if (adTypeCode == AdType.NATIVE_EXPRESS) { //自渲染模板
                if (nativeExpressAd != null) {
                    nativeExpressAd.sendWinNotificationWithInfo(null);
                }
            } else if (adTypeCode == AdType.NATIVE_POT) { //Native Ad
                if (nativePotAd != null) {
                    nativePotAd.sendWinNotificationWithInfo(null);
                }
            }
        }
    }

    public AdLoader3 withCountdown(int countdown) {
        this.countdown = countdown;
        return this;
    }

    /**
     * Show methods need an Activity and do nothing until the matching load has created the ad
     * object.
     */
    public void showRewardVideo(Activity context) {
        if (rewardVideoAd != null) rewardVideoAd.show(context);
    }

    public void showInterstitial(Activity context) {
        if (interstitialAd != null) interstitialAd.show(context);
    }
    /**
     * Needs nativeResponse from loadRenderNative. Builds an auto-playing video view, silent when
     * sound is false, adds it to container and forwards video events to the callback; an SDK error
     * arrives with an empty code and the SDK message.
     */
    public void addVideoView(final Context context, final ViewGroup container, final VideoCallback callback){
        WMVideoOption videoOption = new WMVideoOption();
        videoOption.setAutoPlay(true);
        videoOption.setSilence(!sound);
        container.addView(nativeResponse.buildVideoView(videoOption, new WMVideoListener() {
            @Override
            public void onStart() {
                if(callback != null) callback.onVideoStart();
            }

            @Override
            public void onStop() {
                if(callback != null) callback.onVideoStop();
            }

            @Override
            public void onComplete() {
                if(callback != null) callback.onVideoCompleted();
            }

            @Override
            public void onError(String msg) {
                if(callback != null) callback.onVideoError("",msg);
            }
        }).getVideoView());
    }

    /**
     * Wraps the caller's view in a container built by the SDK, registers the views that react to
     * clicks, tells the SDK the ad is showing and returns the SDK container.
     */
    public View bindNativeAdView(Context context, View container, List<View> clickViews, String id, int width, int height, NativeAdListener2 listener) {
        ViewGroup ttad = nativeResponse.buildContainer();
        nativeResponse.bindToAdContainer(ttad, container);
        nativeResponse.registerClickableViews(clickViews);
        nativeResponse.notifyAdViewShow();
        return ttad;
    }

    /**
     * The destroy runs on the main-looper handler 1000 ms later; splashAd is read only when the
     * task runs, so a splash loaded in the meantime is the one destroyed.
     */
    public void destroySplashDelayed() {
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null) splashAd.destroy();
            }
        },1000);
    }

    public void destroyNativeExpress() {
        if (nativeExpressAd != null) nativeExpressAd.destroy();
    }

    public void destroyRewardVideo() {
        if (rewardVideoAd != null) rewardVideoAd.destroy();
    }

    public void destroyInterstitial() {
        if (interstitialAd != null) interstitialAd.destroy();
    }
    public void destroyNativePot() {
        if (nativePotAd != null) nativePotAd.destroy();
    }

    /**
     * Assigned in onNativePresent once the response passes the null and HTML checks, before the
     * bid check; addVideoView and bindNativeAdView both read it.
     */
    public NativeWMResponse nativeResponse;
    /**
     * Loads a native ad whose fields the caller renders itself; the setup mirrors
     * loadNativeExpress, including taking the userId argument as the SDK slot id.
     */
    public void loadRenderNative(final Context context, final String appId, final String userId, final String slotId, final NativeAdListener2 callback, final AdLoadListener listener) {
        AdReporter.addRequestRecord(sdkName,userId,slotId);
        loadListener = listener;
        this.slotId = slotId;
        adTypeCode = AdType.NATIVE_POT;
        adType = "RenderNative";
        String cg = adType+"-load";
        if(AdLoader3.this.bidding) cg += "-bidding";
        Logger2.logVerbose(cg,sdkName+"-"+userId);
        if (context == null){
            AdReporter.addErrorRecord(sdkName,userId,slotId,"context=null");
            Logger2.logVerbose(adType,sdkName+"-"+userId+"-context=null");
            if (listener != null) listener.onError(sdkName,userId);
            return;
        }
        finished = false;
        Message message = new Message();
        message.obj = userId;
        message.arg1 = ++timeoutSerial;
        timeoutHandler.sendMessageDelayed(message,3000);
        WMAdSlot slot = new WMAdSlot.Builder().setSlotId(userId).setMuted(!sound).builder();
        nativePotAd = new WMAdNativePot(slot, new XAdNativePotListener() {
            @Override
            public void onAdRequest() {

            }

            @Override
            public void onNativePresent(NativeWMResponse nativeWMResponse) {
                if (finished) return;
                finished = true;
                if (nativeWMResponse == null){
                    AdReporter.addErrorRecord(sdkName,userId,slotId,"nativeWMResponse=null");
                    Logger2.logVerbose(adType,sdkName+"---nativeWMResponse=null");
                    listener.onError(sdkName,userId);
                    return;
                } else if (nativeWMResponse.getBaseInfo() != null && nativeWMResponse.getBaseInfo().getMaterialType() == AdBaseInfo.MaterialType.HTML){
                    AdReporter.addErrorRecord(sdkName,userId,slotId,"BaseInfo=null|Type=html");
                    Logger2.logVerbose(adType,sdkName+"---BaseInfo=null|Type=html");
                    listener.onError(sdkName,userId);
                    return;
                } else{
                    nativeResponse = nativeWMResponse;
                }
                if (AdLoader3.this.bidding){
                    if (nativePotAd.getECPM() < biddingFloor){
                        AdReporter.addErrorRecord(sdkName,userId,slotId,"bidding-eCpm<后台设定");
                        Logger2.logVerbose(adType,sdkName+"-"+userId+"-bidding-eCpm<后台设定");
                        if (listener != null) listener.onError(sdkName,userId);
                        return;
                    } else {
                        biddingFloor = nativePotAd.getECPM();
                    }
                }
                biddingFloor = (int) (biddingFloor * ((10000 - discountRate) / 10000.0));
                // The creative fields are assigned directly here, so null values in the base info
                // replace earlier ones; fillAdInfo then copies the rest into adInfo.
                if (nativeWMResponse.getBaseInfo() != null){
                    creativeId = nativeWMResponse.getBaseInfo().getCrid();
                    adTitle = nativeWMResponse.getBaseInfo().getTitle();
                    adDescription = nativeWMResponse.getBaseInfo().getDesc();
                    materialUrls = nativeWMResponse.getBaseInfo().getImageUrl();
                    fillAdInfo(nativeResponse.getBaseInfo());
                }
                AdReporter.addLoadRecord(sdkName,biddingFloor,discountRate,userId,slotId,materialUrls,creativeId);
                listener.onLoaded(sdkName,userId,biddingFloor);
            }

            @Override
            public void onClick() {
                AdReporter.reportExposure(context,appId,sdkName,userId,biddingFloor,discountRate,"",slotId);
                if (callback != null){
                    callback.onClick();
                }
            }

            @Override
            public void onNoAd(String s) {
                if (finished) return;
                finished = true;
                AdReporter.addErrorRecord(sdkName,userId,slotId,s);
                Logger2.logVerbose(adType,sdkName+"---"+s);
                listener.onError(sdkName,userId);
            }

            @Override
            public void onExposure() {
                String sessionInfo;
                try {sessionInfo = nativePotAd.getRequestId();} catch (Exception e){sessionInfo = "unknown";}
                AdReporter.reportClick(context,appId,sdkName,userId,biddingFloor,discountRate,AdLoader3.this.userId,slotId,sessionInfo,materialUrls,creativeId);
                callback.onShow();
            }

        });
        // The request starts only after the listener and the timeout are in place.
        nativePotAd.loadAd();
    }

    /**
     * Copies base info into the shared adInfo; bi must not be null, which the only caller checks.
     * Style type: NORMAL material with more than one image URL gives 2, NORMAL with one or none
     * gives 1, VIDEO gives 3, and any other material leaves the previous style in place.
     */
    public final void fillAdInfo(AdBaseInfo bi) {
        adInfo.setTitle(bi.getTitle());
        adInfo.setDesc(bi.getDesc());
        adInfo.setImageList(bi.getImageUrls());
        adInfo.setImageUrl(bi.getImageUrl());
        adInfo.setAdLogo(bi.getAdLogoUrl());
        adInfo.setImageWidth(bi.getPictureWidth());
        adInfo.setImageHeight(bi.getPictureHeight());
        if(bi.getMaterialType() == AdBaseInfo.MaterialType.NORMAL){
            if(bi.getImageUrls() != null && bi.getImageUrls().size() > 1){
                adInfo.setStyleType(2);
            } else {
                adInfo.setStyleType(1);
            }
        }else if(bi.getMaterialType() == AdBaseInfo.MaterialType.VIDEO){
            adInfo.setStyleType(3);
        }
        // DOWNLOAD interactions get a download label and every other interaction gets a view
        // label.
        if( bi.getInteractionType() == AdBaseInfo.InteractionType.DOWNLOAD){
            adInfo.setButtonText("下载");
        }else{
            adInfo.setButtonText("去查看");
        }
        // App fields change only when download app info exists, so values from an earlier ad can
        // remain in adInfo.
        if(bi.getDownloadAppInfo() != null){
            adInfo.setAppName(bi.getDownloadAppInfo().getAppName());
            adInfo.setAuthorName(bi.getDownloadAppInfo().getAppDeveloper());
            adInfo.setVersionName(bi.getDownloadAppInfo().getAppVersion());
            adInfo.setIconUrl(bi.getDownloadAppInfo().getAppIconUrl());
        }
    }

    public AdLoader3 withSound(boolean sound) {
        this.sound = sound;
        return this;
    }

    public void showSplash(ViewGroup container) {
        if (splashAd != null) splashAd.show(container);
    }

    public String getMaterialUrls() {
        return materialUrls;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getCrid() {
        return creativeId;
    }

    public View getAdView() {
        return adView;
    }

    public String adType;
    /**
     * One instance serves every load; fillAdInfo overwrites its fields in place.
     */
    public AdInfo2 adInfo = new AdInfo2();
    public AdInfo2 getAdInfo() {return adInfo;}

    /**
     * Builds and initialises the SDK with appKey as token and appId as key, applying AdConfig2's
     * privacy flags. The outcome is published only through AdConfig2.initStatus, 1 on success and
     * 2 on failure, which InitWaitTask waits for and loadSplashAd checks.
     */
    public void initSdk(Context context, String appId, String appKey){
        long startTime = System.currentTimeMillis();
        WMAdSdk.Builder builder = new WMAdSdk.Builder();
        WMAdSdk sdk = builder
                .setToken(appKey)
                .setkey(appId)
                .enablePersonalized(!AdConfig2.limitPersonalized)//是否开启个性化推荐
                .enableSensor(AdConfig2.sensorEnabled)
                .setPrivateController(new WMCustomPrivateController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return !AdConfig2.limitDeviceInfo;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return !AdConfig2.limitDeviceInfo;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return !AdConfig2.limitDeviceInfo;
                    }

                    @Override
                    public boolean isCanUseAppList() {
                        return AdConfig2.canUseAppList;
                    }

                    @Override
                    public boolean isCanUseBootId() {
                        return !AdConfig2.limitDeviceInfo;
                    }
                })
                .build(context);
        sdk.init(new WMAdSdk.IInitCallback() {
            @Override
            public void onSuccess() {
                long endTime = System.currentTimeMillis();
                AdConfig2.initStatus = 1;
                // The log line ends with the milliseconds elapsed since initSdk started.
                Logger2.logVerbose("init-wm","success-version-"+new WmVersion().getVersion()+":"+(endTime-startTime));
                //初始化成功
            }

            @Override
            public void onFail(String s) {
                AdConfig2.initStatus = 2;
                long endTime = System.currentTimeMillis();
                Logger2.logVerbose("init-wm","error-"+s+"-version-"+new WmVersion().getVersion()+":"+(endTime-startTime));
                //初始化失败
            }
        });
    }

}
