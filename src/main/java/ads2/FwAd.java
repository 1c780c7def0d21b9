/*
 * Puts one ad SDK account behind a single object that loads, shows and destroys splash, banner,
 * interstitial, reward video, express native and self-render native ads, and passes bid results
 * back to the SDK. Each load method stores the caller's load listener, app id and report key, and
 * sets platform and adType. It records the request, arms a 3000 ms timeout on the main looper and
 * hands a slot to the SDK. The listener it passes writes the loaded ad, price and creative fields
 * back into this object. The shared responded flag lets the first answer settle a load. Show and
 * bid-notify methods act on whatever the last load stored.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.R;

import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.PtgSDKConfig;
import com.ptg.adsdk.lib.interf.PtgCustomController;
import com.ptg.adsdk.lib.interf.PtgInteractionAd;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.interf.PtgRewardVideoAd;
import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.interf.PtgVideoAdListener;
import com.ptg.adsdk.lib.model.AdBidLossReason;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.model.PtgImageInfo;
import com.ptg.adsdk.lib.provider.PtgAdNative;

import ads.callback.BannerCallback;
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
import ads.core.DeviceInfo;
import ads.core.Logger2;

import java.util.ArrayList;
import java.util.List;

public class FwAd {
    public boolean serverVerify;
    /**
     * Set false by each load that reaches the SDK, and set true by the first answer or by the
     * timeout. Later answers check it and return.
     */
    public boolean responded;
    /**
     * When true, bidPrice is read as a floor during load, and an accepted ad replaces it with its
     * eCPM.
     */
    public boolean bidding;
    public boolean soundEnabled = true;
    /**
     * AdType constant of the most recent load. notifyBidWin and notifyBidLoss use it to pick which
     * stored ad to address.
     */
    public String platform;
    /**
     * Holds the floor or the fixed price given to setPrice before a load. After a successful load
     * it holds the discounted price that was passed to onLoaded.
     */
    public int bidPrice;
    /**
     * Parts per 10000 taken off the price. For example, 1500 keeps 85 percent.
     */
    public int discountRate;
    public String appId;
    public String title;
    public String description;
    public String imageUrl;
    public String adId;
    public String userId;
    public String userExtra;
    public String reportKey;
    public String adType;
    /**
     * Sent with notifyBidLoss. It stays 1002 until a load path sets 1001 (floor passed), 1003
     * (timeout), or 1004 or 1005 (SDK errors).
     */
    public String lossCode = "1002";
    public PtgNativeExpressAd nativeExpressAd;
    public PtgNativeExpressAd bannerExpressAd;
    public PtgInteractionAd interactionAd;
    public PtgRewardVideoAd rewardAd;
    public PtgSplashAd splashAd;
    /**
     * Filled by BannerInteractionListener on render success and added to a container by
     * attachBannerView.
     */
    public View bannerView;
    /**
     * Filled by NativeExpressInteractionListener on render success. The native express callbacks
     * receive it on show, click and close.
     */
    public View nativeView;
    /**
     * Filled by fillNativeData for self-render native ads.
     */
    public AdInfo2 adData = new AdInfo2();
    /**
     * Load listener of the most recent load. The timeout handler reads it when it fires.
     */
    public AdLoadListener callback;
    // Fires when a load has not answered within the timeout
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message carries the posId of the load that armed it. Only a newer load cancels
            // the message, so it also fires 3000 ms after loads that already answered. The
            // responded check turns those into no-ops.
            String posId = (String) msg.obj;
            if (isResponded()) {
                return;
            }
            setResponded(true);
            // Loss code 1003 marks a timeout, the same code SplashLoadListener.onTimeout sets.
            setLossCode("1003");
            Logger2.logVerbose(getAdType(), "fw-" + posId + "----timeOut");
            // The report key and the callback are read when the message fires, so they are those
            // of the latest load.
            AdReporter.addErrorRecord("fw", posId, getReportKey(), "timeOut");
            if (getCallback() != null) {
                getCallback().onError("fw", posId);
            }
        }
    };

    public AdInfo2 getAdData() {
        return adData;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same field as getImageUrl2.
     */
    public String getImageUrl3() {
        return imageUrl;
    }

    public String getAdId() {
        return adId;
    }

    String getAppId() {
        return appId;
    }

    String getReportKey() {
        return reportKey;
    }

    String getUserId() {
        return userId;
    }

    String getUserExtra() {
        return userExtra;
    }

    PtgInteractionAd getInteractionAd() {
        return interactionAd;
    }

    String getAdType() {
        return adType;
    }

    PtgNativeExpressAd getNativeExpressAd() {
        return nativeExpressAd;
    }

    PtgNativeExpressAd getBannerExpressAd() {
        return bannerExpressAd;
    }

    PtgRewardVideoAd getRewardAd() {
        return rewardAd;
    }

    PtgSplashAd getSplashAd() {
        return splashAd;
    }

    AdLoadListener getCallback() {
        return callback;
    }

    boolean isResponded() {
        return responded;
    }

    /**
     * Like the other package-private setters, this returns the value it assigned.
     */
    boolean setResponded(boolean responded) {
        return this.responded = responded;
    }

    boolean isBidding() {
        return bidding;
    }

    /**
     * Chained setters such as this one configure the next load and return this object.
     */
    public FwAd setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public FwAd setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        return this;
    }

    boolean isServerVerify() {
        return serverVerify;
    }

    public FwAd setServerVerify(boolean serverVerify) {
        this.serverVerify = serverVerify;
        return this;
    }

    public FwAd setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
        return this;
    }

    /**
     * Writes the same field that the load listeners overwrite. If a floor of 500 with discount
     * 2000 loads at 400, the next load uses 400 as its floor unless setPrice is called again.
     */
    public FwAd setPrice(int price) {
        this.bidPrice = price;
        return this;
    }

    int getDiscountRate() {
        return discountRate;
    }

    int getBidPrice() {
        return bidPrice;
    }

    PtgSplashAd setSplashAd(PtgSplashAd splashAd) {
        return this.splashAd = splashAd;
    }

    PtgNativeExpressAd setNativeExpressAd(PtgNativeExpressAd nativeExpressAd) {
        return this.nativeExpressAd = nativeExpressAd;
    }

    PtgInteractionAd setInteractionAd(PtgInteractionAd interactionAd) {
        return this.interactionAd = interactionAd;
    }

    PtgRewardVideoAd setRewardAd(PtgRewardVideoAd rewardAd) {
        return this.rewardAd = rewardAd;
    }

    String setImageUrl(String imageUrl) {
        return this.imageUrl = imageUrl;
    }

    int setBidPrice(int bidPrice) {
        return this.bidPrice = bidPrice;
    }

    String setTitle(String title) {
        return this.title = title;
    }

    String setDescription(String description) {
        return this.description = description;
    }

    String setAdId(String adId) {
        return this.adId = adId;
    }

    String setLossCode(String lossCode) {
        return this.lossCode = lossCode;
    }

    View setBannerView(View bannerView) {
        return this.bannerView = bannerView;
    }

    View setNativeView(View nativeView) {
        return this.nativeView = nativeView;
    }

    PtgNativeExpressAd setBannerExpressAd(PtgNativeExpressAd bannerExpressAd) {
        return this.bannerExpressAd = bannerExpressAd;
    }

    //================ 统一接口
    public View getNativeView() {
        return nativeView;
    }

    public FwAd setUserInfo(String userId, String userExtra) {
        this.userId = userId;
        this.userExtra = userExtra;
        return this;
    }

    /**
     * The loss reason carries the current loss code, the fixed win id 904 and the winning price.
     * Only a splash or interstitial ad stored by a matching last load is notified; other platforms
     * get no call.
     */
    public void notifyBidLoss(int winPrice) {
        AdBidLossReason adBidLossReason = new AdBidLossReason();
        adBidLossReason.setLossCode(lossCode);
        adBidLossReason.setWinAdnId("904");
        adBidLossReason.setWinPrice(winPrice);
        if (platform == AdType.SPLASH && splashAd != null) {
            splashAd.notifyBidLoss(adBidLossReason);
        }
        if (platform == AdType.INTERACTION && interactionAd != null) {
            interactionAd.notifyBidLoss(adBidLossReason);
        }
    }

    /**
     * Only the ad stored for the platform of the last load is told. Native and native express
     * share nativeExpressAd.
     */
    public void notifyBidWin(int winPrice, int lossPrice) {
        if (platform == AdType.SPLASH && splashAd != null) {
            splashAd.notifyBidWin(winPrice, lossPrice);
        }
        if (platform == AdType.INTERACTION && interactionAd != null) {
            interactionAd.notifyBidWin(winPrice, lossPrice);
        }
        if ((platform == AdType.NATIVE || platform == AdType.NATIVE_EXPRESS) && nativeExpressAd != null) {
            nativeExpressAd.notifyBidWin(winPrice, lossPrice);
        }
        if (platform == AdType.REWARD && rewardAd != null) {
            rewardAd.notifyBidWin(winPrice, lossPrice);
        }
        if (platform == AdType.BANNER && bannerExpressAd != null) {
            bannerExpressAd.notifyBidWin(winPrice, lossPrice);
        }
    }

    /**
     * Registers the SDK with the media id, the secret and the logo. Each controller answer reads
     * DeviceInfo or AdConfig2 at the moment the SDK calls it.
     */
    public void initSdk(Context context, String appId, String adKey) {
        // Used only to log how long SDK init took.
        long start = System.currentTimeMillis();
        PtgAdSdk.init(context, new PtgSDKConfig.Builder()
                .setMediaId(appId)
                .setSdkLogo(R.mipmap.ly_fw_icon)
                .setMediaSecret(adKey)
                .setPtgCustomController(new PtgCustomController() {
                    @Override
                    public boolean isAllowSDKInstallList() {
                        // Permission to read the install list follows AdConfig2.active at the
                        // moment the SDK asks.
                        return AdConfig2.active;
                    }

                    @Override
                    public String getMediaDeviceImei() {
                        return DeviceInfo.getImei(context);
                    }

                    @Override
                    public String getMediaAndroidId() {
                        return AdConfig2.androidId;
                    }

                    @Override
                    public boolean isAllowSDKObtainMacAddress() {
                        // Like the rest of the device-data permissions below, this is refused
                        // while AdConfig2.paused is true.
                        return !AdConfig2.paused;
                    }

                    @Override
                    public boolean isAllowSDKObtainLocation() {
                        return !AdConfig2.paused;
                    }

                    @Override
                    public boolean isAllowSDKObtainPhoneInfo() {
                        return !AdConfig2.paused;
                    }

                    @Override
                    public boolean isAllowSDKObtainAndroidId() {
                        return !AdConfig2.paused;
                    }

                    @Override
                    public boolean isAllowSDKObtainWifiState() {
                        return !AdConfig2.paused;
                    }
                })
                .build());
        long end = System.currentTimeMillis();
        // Logs the SDK version name and the init duration in milliseconds.
        Logger2.logVerbose("init-fw", "success-version-" + (new PtgSDKConfig()).getSdkVersionName() + ":" + (end - start));
        // The SDK sensor status follows AdConfig2.showToast.
        PtgAdSdk.setSensorStatus(AdConfig2.showToast);
    }

    public void loadNativeExpress(Context context, String appId, String posId, String adKey, int slotWidth, int slotHeight, NativeExpressCallback callback, AdLoadListener loadListener) {
        this.callback = loadListener;
        this.appId = appId;
        reportKey = adKey;
        platform = AdType.NATIVE_EXPRESS;
        adType = "nativeExpress";
        String adType2 = adType + "-load";
        // The log tag becomes, for example, "nativeExpress-load-bidding" when bidding is on.
        if (isBidding()) {
            adType2 = adType2 + "-bidding";
        }
        Logger2.logVerbose(adType2, "fw-" + posId);
        AdReporter.addRequestRecord("fw", posId, adKey);
        // With a null context the error is reported at once. No timeout is armed and the responded
        // flag is left unchanged.
        if (context == null) {
            AdReporter.addErrorRecord("fw", posId, adKey, "context=null");
            Logger2.logVerbose(adType, "fw-" + posId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("fw", posId);
            }
            return;
        }
        // Reset before the timeout is armed, so both the timeout and the SDK listener treat this
        // load as open.
        setResponded(false);
        Message message = new Message();
        message.obj = posId;
        // A single handler serves every load on this object, so clearing it cancels the pending
        // timeout of any earlier load. Only the newest load is timed.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, (long) (3000));
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(posId)
                .setPlayMuted(!soundEnabled)
                .setSelfRender(false)
                .build();
        // NativeExpressLoadListener stores the ad and renders it. NativeExpressInteractionListener
        // settles the load on the render outcome.
        PtgAdSdk.get().loadNativeExpressAd(context, adSlot, new NativeExpressLoadListener(this,posId,adKey,loadListener,callback,context,appId));
    }

    /**
     * The bidding flag is not added to the log tag here, but SplashLoadListener still applies the
     * bidding floor. Slot width and height reach the slot as the dp size it takes.
     */
    public void loadSplash(Context context, String appId, String adKey, String posId, int slotWidth, int slotHeight, SplashCallback callback, AdLoadListener loadListener) {
        this.callback = loadListener;
        this.appId = appId;
        this.reportKey = adKey;
        platform = AdType.SPLASH;
        adType = "splash";
        String adType2 = adType + "-load";
        Logger2.logVerbose(adType2, "fw-" + posId);
        AdReporter.addRequestRecord("fw", posId, adKey);
        if (context == null) {
            AdReporter.addErrorRecord("fw", posId, adKey, "context=null");
            Logger2.logVerbose(adType, "fw-" + posId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("fw", posId);
            }
            return;
        }
        setResponded(false);
        Message message = new Message();
        message.obj = posId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, (long) (3000));
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(posId)
                .setExpressViewAcceptedDpSize(slotWidth, slotHeight)
                .build();
        PtgAdSdk.get().loadSplashAd(context, adSlot, new SplashLoadListener(this,posId,adKey,loadListener,context,appId,callback));
    }

    /**
     * The banner is settled only after render, through BannerLoadListener and
     * BannerInteractionListener. After onLoaded, attachBannerView places the rendered view.
     */
    public void loadBanner(Context context, String appId, String adKey, String posId, BannerCallback callback, AdLoadListener loadListener) {
        this.callback = loadListener;
        this.appId = appId;
        this.reportKey = adKey;
        platform = AdType.BANNER;
        adType = "banner";
        String adType2 = adType + "-load";
        if (isBidding()) {
            adType2 = adType2 + "-bidding";
        }
        Logger2.logVerbose(adType2, "fw-" + posId);
        AdReporter.addRequestRecord("fw", posId, adKey);
        if (context == null) {
            AdReporter.addErrorRecord("fw", posId, adKey, "context=null");
            Logger2.logVerbose(adType, "fw-" + posId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("fw", posId);
            }
            return;
        }
        setResponded(false);
        Message message = new Message();
        message.obj = posId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, (long) (3000));
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(posId)
                .setPlayMuted(!soundEnabled)
                .build();
        PtgAdSdk.get().loadBannerExpressAd(context, adSlot, new BannerLoadListener(this,posId,adKey,loadListener,callback,context,appId));

    }

    public void loadInteraction(Context context, String appId, String posId, String adKey, InterstitialCallback callback, AdLoadListener loadListener) {
        this.callback = loadListener;
        this.appId = appId;
        this.reportKey = adKey;
        platform = AdType.INTERACTION;
        adType = "interstitial";
        String adType2 = adType + "-load";
        if (isBidding()) {
            adType2 = adType2 + "-bidding";
        }
        Logger2.logVerbose(adType2, "fw-" + posId);
        AdReporter.addRequestRecord("fw", posId, adKey);
        if (context == null) {
            AdReporter.addErrorRecord("fw", posId, adKey, "context=null");
            Logger2.logVerbose(adType, "fw-" + posId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("fw", posId);
            }
            return;
        }
        setResponded(false);
        Message message = new Message();
        message.obj = posId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, (long) (3000));
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(posId)
                .setPlayMuted(!soundEnabled)
                .build();
        // InteractionLoadListener settles the load when the ad arrives. showInteraction displays
        // it later.
        PtgAdSdk.get().loadInteractionExpressAd(context, adSlot, new InteractionLoadListener(this,posId,adKey,loadListener,context,appId,callback));
    }

    /**
     * Unlike loadNativeExpress, this path settles the load as soon as the ad arrives, with no
     * render step. The listener below closes over posId, adKey and loadListener.
     */
    public void loadNative(Context context, String appId, String posId, String adKey, NativeAdListener2 listener, AdLoadListener loadListener) {
        this.callback = loadListener;
        this.appId = appId;
        this.reportKey = adKey;
        platform = AdType.NATIVE;
        adType = "renderNative";
        String adType2 = adType + "-load";
        if (isBidding()) {
            adType2 = adType2 + "-bidding";
        }
        Logger2.logVerbose(adType2, "fw-" + posId);
        AdReporter.addRequestRecord("fw", posId, adKey);
        if (context == null) {
            AdReporter.addErrorRecord("fw", posId, adKey, "context=null");
            Logger2.logVerbose(adType, "fw-" + posId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("fw", posId);
            }
            return;
        }
        setResponded(false);
        Message message = new Message();
        message.obj = posId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, (long) (3000));
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(posId)
                .setPlayMuted(!soundEnabled)
                .setSelfRender(true)
                .build();
        PtgAdSdk.get().loadNativeExpressAd(context, adSlot, new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onError(AdError adError) {
                if (isResponded()) {
                    return;
                }
                setResponded(true);
                setLossCode("1005");
                AdReporter.addErrorRecord("fw", posId, adKey, adError.getErrorCode());
                if (loadListener != null) {
                    loadListener.onError("fw", posId);
                }
                Logger2.logVerbose(getAdType(), "fw-" + posId + "-" + adError.getErrorCode() + "-" + adError.getMessage());
            }

            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ptgNativeExpressAd) {
                // The responded check makes a late answer after the 3000 ms timeout a no-op.
                if (isResponded()) {
                    return;
                }
                setResponded(true);
                if (ptgNativeExpressAd == null) {
                    AdReporter.addErrorRecord("fw", posId, adKey, "ad=null");
                    Logger2.logVerbose(getAdType(), "fw-" + posId + "-ad=null");
                    if (loadListener != null) {
                        loadListener.onError("fw", posId);
                    }
                    return;
                }
                setNativeExpressAd(ptgNativeExpressAd);
                // An ad is accepted only when it reports self-render and has advert data. Any
                // other ad falls through to the error below.
                if (getNativeExpressAd().isSelfRender() && getNativeExpressAd().getAdvertData() != null) {
                    if (isBidding()) {
                        // In bidding mode an eCPM below the floor in bidPrice is reported as an
                        // error. Otherwise the eCPM becomes the price and the loss code becomes
                        // 1001.
                        if (ptgNativeExpressAd.getEcpm() < getBidPrice()) {
                            AdReporter.addErrorRecord("fw", posId, adKey, "bidding-eCpm<后台设定");
                            Logger2.logVerbose(getAdType(), "fw-" + posId + "-bidding-eCpm<后台设定");
                            if (loadListener != null) {
                                loadListener.onError("fw", posId);
                            }
                            return;
                        }
                        setLossCode("1001");
                        try {
                            setBidPrice((int) ptgNativeExpressAd.getEcpm());
                        } catch (Exception e) {
                            setBidPrice(0);
                        }
                    }
                    // Discount in parts per 10000, truncated. For example, 600 at rate 500 gives
                    // (int)(600 × 0.95) = 570.
                    setBidPrice((int) (getBidPrice() * ((10000 - getDiscountRate()) / 10000.0)));
                    if (getNativeExpressAd().getAdvertData() != null) {
                        // adData is filled before the shared creative fields. Those fields are
                        // copied only when the image list is non-empty.
                        fillNativeData(nativeExpressAd);
                        List<PtgImageInfo> imageList = nativeExpressAd.getAdvertData().getImageList();
                        if (imageList != null && imageList.size() > 0) {
                            setImageUrl(imageList.get(0).getImageUrl());
                            setTitle(getNativeExpressAd().getAdvertData().getTitle());
                            setDescription(getNativeExpressAd().getAdvertData().getDesc());
                            setAdId(getNativeExpressAd().getAdvertData().getAid() + "");
                        }
                    }
                    AdReporter.addLoadRecord("fw", getBidPrice(), getDiscountRate(), posId, adKey, getImageUrl2(), getAdId());
                    if (loadListener != null) {
                        loadListener.onLoaded("fw", posId, getBidPrice());
                    }
                    return;
                }
                // The error text names both failing conditions, because either one leads here.
                AdReporter.addErrorRecord("fw", posId, adKey, "ad-no-render|getAdvertData=null");
                Logger2.logVerbose(getAdType(), "fw-" + posId + "-ad-no-render|getAdvertData=null");
                if (loadListener != null) {
                    loadListener.onError("fw", posId);
                }
            }
        });
    }

    /**
     * RewardLoadListener settles the load when the ad arrives. showRewardVideo displays it later.
     */
    public void loadRewardVideo(Context context, String appId, String posId, String adKey, RewardCallback callback, AdLoadListener loadListener) {
        this.callback = loadListener;
        this.appId = appId;
        this.reportKey = adKey;
        platform = AdType.REWARD;
        adType = "reward";
        String adType2 = adType + "-load";
        if (isBidding()) {
            adType2 = adType2 + "-bidding";
        }
        Logger2.logVerbose(adType2, "fw-" + posId);
        AdReporter.addRequestRecord("fw", posId, adKey);
        if (context == null) {
            AdReporter.addErrorRecord("fw", posId, adKey, "context=null");
            Logger2.logVerbose(adType, "fw-" + posId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("fw", posId);
            }
            return;
        }
        setResponded(false);
        Message message = new Message();
        message.obj = posId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, (long) (3000));
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(posId)
                .setPlayMuted(!soundEnabled)
                .build();
        PtgAdSdk.get().loadRewardVideoAd(context, adSlot, new RewardLoadListener(this,posId,adKey,loadListener,context,appId,callback));
    }

    public void attachBannerView(ViewGroup container) {
        // Nothing is added until a banner render success has stored the view.
        if (bannerView != null) {
            container.addView(bannerView);
        }
    }

    /**
     * Needs a native ad stored by a previous load, because nativeExpressAd is dereferenced without
     * a check.
     */
    public void playNativeVideo(ViewGroup container, VideoCallback callback) {
        View mediaView = nativeExpressAd.getMediaView();
        if (mediaView != null) {
            // An Android View can have only one parent, so the media view is detached from any
            // earlier container before it is added here.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            container.addView(mediaView);
        }
        nativeExpressAd.setVideoAdListener(new PtgVideoAdListener() {
            @Override
            public void onVideoStart() {
                if (callback != null) {
                    callback.onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (callback != null) {
                    callback.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (callback != null) {
                    callback.onVideoResume();
                }
            }

            @Override
            public void onVideoError(int code, String message) {
                if (callback != null) {
                    callback.onVideoError(code + "", message);
                }
            }

            @Override
            public void onVideoComplete() {
                if (callback != null) {
                    callback.onVideoCompleted();
                }
            }

            // Progress updates are not forwarded to the VideoCallback.
            @Override
            public void onVideoProgressUpdate(long current, long duration) {

            }
        });
        nativeExpressAd.startVideo();
    }

    /**
     * Needs an ad stored by loadNative. The method registers the container and clickable views,
     * attaches the listener and renders, then returns the same container it was given.
     */
    public View renderNativeExpress(Context context, ViewGroup container, List<View> clickedViews, String posId, int slotWidth, int slotHeight, NativeAdListener2 listener) {
        nativeExpressAd.registerAdvertViews(container, clickedViews, null, null);
        nativeExpressAd.setExpressInteractionListener(new PtgNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                // Shows are reported with slotWidth and slotHeight in the argument positions where
                // the other listeners pass bid price and discount rate, with empty user id and
                // creative fields.
                AdReporter.reportClick(context,getAppId(), "fw",posId, slotWidth,slotHeight,"", getReportKey(),"","","");
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onAdClicked() {
                AdReporter.reportExposure(context,getAppId(), "fw",posId, slotWidth,slotHeight,"", getReportKey());
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onRenderFail(AdError adError) {

            }

            // The render outcome is ignored here, because loadNative already settled the load when
            // the ad arrived.
            @Override
            public void onRenderSuccess(View view) {

            }
        });
        nativeExpressAd.render();
        return container;
    }

    public void showSplash(ViewGroup container) {
        if (splashAd != null) {
            splashAd.showAd(container);
        }
    }

    public void showInteraction(Activity activity) {
        if (interactionAd != null) {
            interactionAd.showInteractionAd(activity);
        }
    }

    public void showRewardVideo(Activity activity) {
        if (rewardAd != null) {
            rewardAd.showRewardVideoAd(activity);
        }
    }

    public void destroyNativeExpress() {
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
        }
    }

    public void destroySplash() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    public void destroyInteraction() {
        if (interactionAd != null) {
            interactionAd.destroy();
        }
    }

    String getImageUrl2() {
        return imageUrl;
    }

    /**
     * Copies the self-render advert data into adData. Title and description go into message and
     * description. Height goes into retryCount and width into statusCode.
     */
    public final void fillNativeData(PtgNativeExpressAd nativeExpressAd) {
        adData.setMessage(nativeExpressAd.getAdvertData().getTitle());
        adData.setDescription(nativeExpressAd.getAdvertData().getDesc());
        adData.setRetryCount(nativeExpressAd.getAdvertData().getHeight());
        adData.setStatusCode(nativeExpressAd.getAdvertData().getWidth());
        // Every image url is collected in order into tags. The first one is also stored as region.
        if (nativeExpressAd.getAdvertData().getImageList() != null) {
            List<String> urls = new ArrayList<String>();
            for (int j = 0; j < nativeExpressAd.getAdvertData().getImageList().size(); j++) {
                urls.add(nativeExpressAd.getAdvertData().getImageList().get(j).getImageUrl());
            }
            adData.setTags(urls);
            if (nativeExpressAd.getAdvertData().getImageList().size() > 0) {
                adData.setRegion(nativeExpressAd.getAdvertData().getImageList().get(0).getImageUrl());
            }
        }
        // The logo goes into sessionId.
        adData.setSessionId(nativeExpressAd.getAdvertData().getLogo());
        // Creative kind: a video ad gives 3, more than one image gives 2, and anything else gives
        // 1. For example, a non-video ad with 3 images gets 2.
        if (nativeExpressAd.isVideo()) {
            adData.setErrorCode(3);
        } else if (nativeExpressAd.getAdvertData().getImageList() != null && nativeExpressAd.getAdvertData().getImageList().size() > 1) {
            adData.setErrorCode(2);
        } else {
            adData.setErrorCode(1);
        }
        // An action-based label is set first. The next statement sets the platform field again
        // from the button text, and that value remains.
        if (nativeExpressAd.getAdvertData().getAction() == 0) {
            adData.setPlatform("下载");
        } else {
            adData.setPlatform("去查看");
        }
        adData.setPlatform(nativeExpressAd.getAdvertData().getButtonText());
        // App name, developers, version and icon url are copied only when app info is present.
        if (nativeExpressAd.getAdvertData().getApp() != null) {
            adData.setEventType(nativeExpressAd.getAdvertData().getApp().getName());
            adData.setCategory(nativeExpressAd.getAdvertData().getApp().getDevelopers());
            adData.setSource(nativeExpressAd.getAdvertData().getApp().getAppVersion());
            adData.setChannel(nativeExpressAd.getAdvertData().getApp().getIcon_url());
        }
    }
}
