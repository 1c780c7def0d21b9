/*
 * Loads, prices, shows and destroys GDT ads of several kinds: SDK splash, self-rendered splash,
 * banner, interstitial, reward video, native express, self-rendered native and video flow. Each
 * holds its result in its own field. Each load method records the request, stores the listener and
 * context, clears loadFinished and arms a 3-second message on timeoutHandler tagged with a fresh
 * timeoutSerial. Whichever of the shown SDK callbacks or that message arrives first sets
 * loadFinished and reports onLoaded with a price or onError. Splash loads first go through an
 * executor task that waits for initSdk to settle AdConfig2.gdtInitState. adSource then tells
 * reportBidWin and reportBidLoss which ad object to notify.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.AdType;
import ads.core.Logger2;
import ads.core.SignUtil;
import ads.download.DownloadConfirmHelper;
import reportdata.AdInfo2;
import ads.callback.AdListener2;
import ads.callback.BannerCallback;
import ads.callback.InterstitialCallback;
import ads.callback.NativeExpressCallback;
import ads.callback.RenderNativeCallback;
import ads.callback.RewardCallback;
import ads.callback.SplashCallback;
import ads.callback.VideoCallback;

import cj.mobile.R;

import com.bumptech.glide.Glide;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GdtAdLoader {

    /**
     * Set by every load method before its null check, and a null value ends that load with an
     * error. loadNativeAd stores the application context here rather than the caller's context.
     */
    public Context appContext;
    /**
     * First-wins flag shared by the timeout handler, the inline SDK listeners and the listener
     * classes. Each load clears it just before arming its timeout, and every result path checks it
     * before doing anything else.
     */
    public boolean loadFinished;
    /**
     * Set when the timeout fires or when NativeFlowListener gets onNoAD, and nothing shown here
     * clears it. reportBidLoss reads it to choose lossReason 2 instead of 1.
     */
    public boolean lossRecorded;
    public String adCodeId;
    /**
     * Starts as the floor set by setFloorPrice. A successful load overwrites it: with bidding it
     * becomes the eCPM, and it is then scaled by rateDiscount. The result is passed to onLoaded,
     * to the reports and to reportBidWin.
     */
    public int price;
    /**
     * Discount in ten-thousandths: 500 keeps 9500/10000 of the price, and 10000 would drive the
     * price to 0.
     */
    public int rateDiscount;
    /**
     * Holds one of the AdType constants, assigned by the load method. reportBidWin and
     * reportBidLoss compare it by reference to pick which ad object gets the notification.
     */
    public String adSource;
    /**视频展示策略*/
    public int autoPlayPolicy = 0;
    public boolean reportEnabled;// 是否自己上报
    public String appId;
    public String placementId;
    /**
     * When true, the splash countdown text joins the ad's click views, and NativeAdEventListener2
     * closes the splash after any click. When false, that text gets a plain close listener
     * instead.
     */
    public boolean skipEnabled = false;// 跳过按钮计入广告点击区域
    /**
     * Inverted into the auto-play mute flag for interstitial, express and playVideoInto video, and
     * passed as-is to the RewardVideoAD constructor.
     */
    public boolean soundEnabled = false;// 声音
    /**
     * Gates both the eCPM floor check in every load path and the win and loss notifications. With
     * it off, reportBidWin and reportBidLoss return at once.
     */
    public boolean biddingEnabled;// 竞价
    /**
     * Used as the log tag. The fetch methods build their load tag from it, so loadSplashAd or
     * loadNativeAd must set it first.
     */
    public String adType;// 广告类型
    /**
     * The timeout handler reports through this field, so it always refers to the listener of the
     * most recent load.
     */
    public AdLoadListener loadCallback;// 加载反馈
    /**
     * Filled by NativeFlowListener with the inflated video-flow layout, and handed to every
     * AdListener2 callback of that ad.
     */
    public View nativeView;
    /**
     * Filled by bindNativeAdData for self-rendered native ads and returned as-is by getAdInfo.
     */
    public AdInfo2 adInfo = new AdInfo2();
    /**
     * Each load method assigns its own ad field, and the listener classes assign nativeAdData and
     * pendingNativeAd. Fields from earlier loads are not cleared, so adSource alone decides which
     * of them the bid notifications use.
     */
    public SplashAD splashAd;
    public UnifiedBannerView bannerView;
    public UnifiedInterstitialAD interstitialAd;
    public NativeUnifiedAD nativeAd;
    public RewardVideoAD rewardVideoAd;
    public NativeExpressADView expressAdView;
    /**
     * Set by NativeAdListener2 for self-rendered splash and by RenderNativeListener for
     * render-native loads. The splash views, playVideoInto and wrapNativeView all dereference it
     * without a null check.
     */
    public NativeUnifiedADData nativeAdData;
    /**
     * The video-flow ad set by NativeFlowListener. reportBidWin and reportBidLoss use it when
     * adSource is VIDEO_FLOW.
     */
    public NativeUnifiedADData pendingNativeAd;// 视频信息流
    /**
     * Set by loadNativeAd. Both self-rendered splash views call onClose on it when the countdown
     * ends or the skip text is tapped, so it must be non-null before those views are built.
     */
    public SplashCallback splashCallback;
    /**
     * Set to true by loadNativeAd, and nothing shown here sets it back. It makes
     * showSplashOrNative build a self-rendered view from nativeAdData instead of calling
     * splashAd.showAd.
     */
    public boolean nativeMode; // 开屏使用自渲染广告

    public GdtAdLoader() {

    }

    public void resetState() {

    }

    /**
     * Runs SDK setup on AdConfig2.executor and returns at once. The splash load tasks poll
     * AdConfig2.gdtInitState until this work sets it to 1 on success or 2 on failure.
     */
    public void initSdk(final Context context, String adId) {
        AdConfig2.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Start time kept for the success log, which prints the milliseconds between this
                // point and onStartSuccess.
                long t = System.currentTimeMillis();
                // The privacy, install-status, personalisation and shake settings are all applied
                // before initWithoutStart and start, so they are in place when the SDK starts.
                setPrivacyOptions(AdConfig2.limitPrivacy);
                setInstallStatusCollect(AdConfig2.collectInstallStatus);
                setPersonalizedAd(AdConfig2.personalizedAd);
                // When shaking is turned off, this passes a "shakable" entry of "0" as extra user
                // data. When it is on, no entry is sent.
                if (!AdConfig2.shakeEnabled) {
                    Map<String, String> trackMap = new HashMap<>();
                    trackMap.put("shakable", "0");
                    GlobalSetting.setExtraUserData(trackMap);
                }
                // Initialises with the app id first, then starts the SDK. Only the start listener
                // moves gdtInitState away from 0.
                GDTAdSdk.initWithoutStart(context, adId);
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartFailed(Exception e) {
                        // Failure still moves the state away from 0, so waiting splash tasks stop
                        // polling and go on to fetch anyway.
                        AdConfig2.gdtInitState = 2;
                        Logger2.logVerbose("init-gdt", "error-version-" + SDKStatus.getIntegrationSDKVersion());
                    }

                    @Override
                    public void onStartSuccess() {
                        AdConfig2.gdtInitState = 1;
                        long now = System.currentTimeMillis();
                        Logger2.logVerbose("init-gdt", "success-version-" + SDKStatus.getIntegrationSDKVersion() + ":" + (now - t));
                    }
                });
            }
        });
    }

    /**
     * Only a false value reaches the SDK. Passing true leaves whatever collection setting the SDK
     * already has.
     */
    public void setInstallStatusCollect(boolean isCollect) {
        if (!isCollect)
            GlobalSetting.setEnableCollectAppInstallStatus(isCollect);
    }

    /**
     * Maps the boolean to the SDK's personalised state: true gives 1 and false gives 0.
     */
    public void setPersonalizedAd(boolean isPersonalized) {
        if (isPersonalized) {
            GlobalSetting.setPersonalizedState(1);
        } else {
            GlobalSetting.setPersonalizedState(0);
        }
    }

    /**
     * Called with AdConfig2.limitPrivacy, and every flag it passes except two is the inverse of
     * that value. For example, true sends false for android_id, oaid and hieib. The two ip-address
     * keys are sent as false in every case.
     */
    public void setPrivacyOptions(boolean isPrivacyAgree) {
        Map<String, Boolean> infoMap = new HashMap<>();
        infoMap.put("android_id", !isPrivacyAgree);
        infoMap.put("oaid", !isPrivacyAgree);
        infoMap.put("mipaddr", false);
        infoMap.put("wipaddr", false);
        GlobalSetting.setAgreeReadPrivacyInfo(infoMap);

        Map<String, Boolean> moreInfoMap = new HashMap<>();
        moreInfoMap.put("hieib", !isPrivacyAgree);
        //配置GDT转化归因数据收集
        GlobalSetting.setConvOptimizeInfo(moreInfoMap);
    }

    /**
     * Like the other setters below, it returns this so calls can be chained. adId1 becomes appId,
     * which the reports pass as the loader's app id, and adId2 becomes placementId, which
     * ExposeReportTask reads.
     */
    public GdtAdLoader setAdIds(String adId1, String adId2) {
        appId = adId1;
        placementId = adId2;
        return this;
    }

    public GdtAdLoader setRateDiscount(int rateDiscount) {
        this.rateDiscount = rateDiscount;
        return this;
    }

    /**
     * Sets the floor that the bidding check compares eCPM against. A successful load replaces it
     * with the discounted price, so set it again before reusing the loader.
     */
    public GdtAdLoader setFloorPrice(int price) {
        this.price = price;
        return this;
    }

    public GdtAdLoader setBiddingEnabled(boolean isBidding) {
        this.biddingEnabled = isBidding;
        return this;
    }

    /**视频自动播放*/
    public GdtAdLoader setAutoPlayPolicy(int autoPlay) {
        autoPlayPolicy = autoPlay;
        return this;
    }

    public GdtAdLoader setReportEnabled(boolean selfReport) {
        this.reportEnabled = selfReport;
        return this;
    }

    public GdtAdLoader setSkipEnabled(boolean isSkip) {
        skipEnabled = isSkip;
        return this;
    }

    public GdtAdLoader setSoundEnabled(boolean hasVoice) {
        soundEnabled = hasVoice;
        return this;
    }

    /** Number of the latest armed timeout; each timeout message carries its number in arg1. */
    private int timeoutSerial;

    /**
     * Runs on the main looper. msg.obj carries the ad id. A message that arrives after the load
     * has already finished, or that belongs to an earlier load, does nothing. Otherwise the load
     * is marked lost and reported as a timeout error. The handler is also used to post the splash
     * countdown ticks.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String timeId = (String) msg.obj;
            // Example: load A arms serial 1, then load B arms serial 2. A's message arrives with
            // arg1 1, which differs from 2, so it is dropped. B's message acts only if B has not
            // finished.
            if (loadFinished || msg.arg1 != timeoutSerial)
                return;
            // Marking the loss makes a later reportBidLoss send lossReason 2. Setting loadFinished
            // makes any late SDK result for this load return early.
            lossRecorded = true;
            loadFinished = true;
            Logger2.logVerbose(adType, "gdt-" + timeId + "----timeOut");
            AdReporter.addErrorRecord("gdt", timeId, adCodeId, "timeOut");
            if (loadCallback != null) {
                loadCallback.onError("gdt", timeId);
            }
        }
    };

    /**
     * Copies display fields from the SDK ad into adInfo, along with a fixed logo URL, so callers
     * can render it themselves through getAdInfo.
     */
    public final void bindNativeAdData(NativeUnifiedADData data) {
        adInfo.setTitle(data.getTitle());
        adInfo.setDesc(data.getDesc());
        adInfo.setImageList(data.getImgList());
        adInfo.setImageHeight(data.getPictureHeight());
        adInfo.setImageWidth(data.getPictureWidth());
        adInfo.setImageUrl(data.getImgUrl());
        adInfo.setAdLogo("https://static.adcdn.example/assets/images/logo/plat_logo/ly_gdt_icon.png");
        // Maps the SDK pattern type to a style: 1 and 4 give 1, 3 gives 2, and 2 gives 3. Any
        // other type leaves the style already stored in adInfo unchanged.
        switch (data.getAdPatternType()) {
            case 4:
            case 1:
                adInfo.setStyleType(1);
                break;
            case 3:
                adInfo.setStyleType(2);
                break;
            case 2:
                adInfo.setStyleType(3);
                break;
        }
        adInfo.setButtonText(data.getButtonText());
        // App name, author and version are copied only when the SDK supplies that info. Otherwise
        // the values from any earlier bind remain.
        if (data.getAppMiitInfo() != null) {
            adInfo.setAppName(data.getAppMiitInfo().getAppName());
            adInfo.setAuthorName(data.getAppMiitInfo().getAuthorName());
            adInfo.setVersionName(data.getAppMiitInfo().getVersionName());
        }
        adInfo.setIconUrl(data.getIconUrl());
    }

    // 加载自渲染信息流
    public void loadRenderNativeAd(final Context activity, final String adId, final String appId, final String adCodeId, final RenderNativeCallback callBack, final AdLoadListener loadLis) {
        loadCallback = loadLis;
        this.adCodeId = adCodeId;
        this.appContext = activity;
        adSource = AdType.RENDER_NATIVE;
        adType = "renderNative";
        // The tag becomes "renderNative-load", with "-bidding" appended when bidding is enabled.
        // It is used only for the first log line.
        String loadTag = adType + "-load";
        if (biddingEnabled) {
            loadTag = loadTag + "-bidding";
        }
        // The request is recorded before the context check, so a null context still counts as one
        // request followed by one error.
        AdReporter.addRequestRecord("gdt", adId, adCodeId);
        Logger2.logVerbose(loadTag, "gdt-" + adId);
        if (appContext == null) {
            AdReporter.addErrorRecord("gdt", adId, adCodeId, "context=null");
            Logger2.logVerbose(adType, "gdt-" + adId + "-context=null");
            if (loadLis != null) {
                loadLis.onError("gdt", adId);
            }
            return;
        }
        // loadFinished must be cleared before the timeout is armed, or both the timer and the SDK
        // callback would ignore this load.
        loadFinished = false;
        Message msg = new Message();
        msg.obj = adId;
        msg.arg1 = ++timeoutSerial;
        timeoutHandler.sendMessageDelayed(msg, 3000);
        nativeAd = new NativeUnifiedAD(activity, adId, new RenderNativeListener(this, adId, adCodeId, loadLis, activity, appId, callBack));
        // Asks for ads with video of at least 10 and requests a single ad.
        nativeAd.setMinVideoDuration(10);
        nativeAd.loadData(1);
    }

    /**
     * Records the request and stores the shared state, then hands the fetch to a SplashLoadTask on
     * the executor. That task waits for SDK init and calls fetchSplashAd on the main looper.
     */
    public void loadSplashAd(final Context context, final String appId, final String ignoredAdId, final String adCodeId, final SplashCallback callback, final AdLoadListener listener) {
        AdReporter.addRequestRecord("gdt", ignoredAdId, adCodeId);
        loadCallback = listener;
        this.adCodeId = adCodeId;
        appContext = context;
        adSource = AdType.SPLASH;
        adType = "splash";
        AdConfig2.executor.execute(new SplashLoadTask(this, ignoredAdId, context, appId, adCodeId, callback, listener));
    }

    /**
     * Reached through SplashLoadPost on the main looper. It relies on appContext and adType having
     * been set by loadSplashAd, and checks appContext rather than the context argument.
     */
    public void fetchSplashAd(final Context context, final String appId, final String adId, final String adCodeId, final SplashCallback callback, final AdLoadListener listener) {
        String loadTag = adType + "-load";
        if (biddingEnabled) {
            loadTag = loadTag + "-bidding";
        }
        Logger2.logVerbose(loadTag, "gdt-" + adId);
        if (appContext == null) {
            AdReporter.addErrorRecord("gdt", adId, adCodeId, "context=null");
            Logger2.logVerbose(adType, "gdt-" + adId + "-context=null");
            if (listener != null) {
                listener.onError("gdt", adId);
            }
            return;
        }
        // A second timeout armed for the same splash load, this time with a new serial.
        loadFinished = false;
        Message msg = new Message();
        msg.obj = adId;
        msg.arg1 = ++timeoutSerial;
        timeoutHandler.sendMessageDelayed(msg, 3000);
        // The trailing 3000 is the same value as the local timeout armed above.
        splashAd = new SplashAD(context, adId, new SplashADListener() {
            @Override
            public void onNoAD(AdError error) {
                // A no-fill after the timeout or an earlier result is ignored. Otherwise the error
                // code is recorded once and the load listener gets onError.
                if (loadFinished)
                    return;
                loadFinished = true;
                AdReporter.addErrorRecord("gdt", adId, adCodeId, error.getErrorCode());
                Logger2.logVerbose(adType, "gdt-" + adId + "-" + error.getErrorCode() + "---" + error.getErrorMsg());
                if (listener != null) {
                    listener.onError("gdt", adId);
                }
            }

            @Override
            public void onADDismissed() {
                callback.onClose();
            }

            // On presentation this calls AdReporter.reportClick with the loader's current price
            // and discount, then notifies onShow.
            @Override
            public void onADPresent() {
                AdReporter.reportClick(context, appId, "gdt", adId, price, rateDiscount, GdtAdLoader.this.appId, adCodeId, "", "", "");
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onADClicked() {
                // On a click this calls AdReporter.reportExposure, then notifies onClick.
                AdReporter.reportExposure(context, appId, "gdt", adId, price, rateDiscount, GdtAdLoader.this.appId, adCodeId);
                if (callback != null) {
                    callback.onClick();
                }
            }

            // Only the first result counts. The splashAd null check covers a callback arriving
            // when the field is not set.
            @Override
            public void onADLoaded(long dataTime) {
                if (loadFinished)
                    return;
                loadFinished = true;
                if (splashAd == null) {
                    AdReporter.addErrorRecord("gdt", adId, adCodeId, "ad=null");
                    Logger2.logVerbose(adType, "gdt-" + adId + "-ad=null");
                    if (listener != null) {
                        listener.onError("gdt", adId);
                    }
                    return;
                }
                // Example with bidding, floor 800 and eCPM 700: the ad is rejected with an error.
                // With eCPM 1200, price becomes 1200 before the discount is applied.
                if (biddingEnabled) {
                    if (splashAd.getECPM() < price) {
                        AdReporter.addErrorRecord("gdt", adId, adCodeId, "bidding-eCpm<后台设定");
                        Logger2.logVerbose(adType, "gdt-" + adId + "-" + splashAd.getECPM() + "-bidding-eCpm<后台设定");
                        if (listener != null) {
                            listener.onError("gdt", adId);
                        }
                        return;
                    }
                    price = splashAd.getECPM();
                }
                // Example: price 1200 and rateDiscount 500 give 1200 × 0.95 = 1140. The int cast
                // truncates, so price 999 with discount 1 gives 998.
                double rateBai = (10000 - rateDiscount) / 10000.0;
                price = (int) (price * rateBai);
                AdReporter.addLoadRecord("gdt", price, rateDiscount, adId, adCodeId, "", "");
                // The shared download-confirm listener is attached only after the ad has passed
                // the price checks.
                splashAd.setDownloadConfirmListener(DownloadConfirmHelper.LISTENER);
                if (listener != null) {
                    listener.onLoaded("gdt", adId, price);
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADTick(long l) {
            }
        }, 3000);
        // Only fetches. The ad is shown later by showSplashOrNative with nativeMode false.
        splashAd.fetchAdOnly();
    }

    /**
     * Shows whatever the last splash load produced. A self-rendered splash builds a view from
     * nativeAdData and adds it to the container, and an SDK splash is shown into the container.
     */
    public void showSplashOrNative(Activity activity, ViewGroup container) {
        if (nativeMode) {
            if (nativeAdData == null) {
                return;
            }
            View nativeSplashView = null;
            // Pattern 2 gets the video layout and the other listed types get the image layout. A
            // picture wider than it is tall picks landscape, so 1920×1080 is landscape while
            // 1080×1920 or a square picks vertical.
            switch (nativeAdData.getAdPatternType()) {
                case 1:
                    if (nativeAdData.getPictureWidth() > nativeAdData.getPictureHeight()) {
                        nativeSplashView = createLandscapeSplashView(activity, false);
                    } else {
                        nativeSplashView = createVerticalSplashView(activity, false);
                    }
                    break;
                case 2:// 视频
                    if (nativeAdData.getPictureWidth() > nativeAdData.getPictureHeight()) {
                        nativeSplashView = createLandscapeSplashView(activity, true);
                    } else {
                        nativeSplashView = createVerticalSplashView(activity, true);
                    }
                    break;
                case 3:
                case 4:
                    if (nativeAdData.getPictureWidth() > nativeAdData.getPictureHeight()) {
                        nativeSplashView = createLandscapeSplashView(activity, false);
                    } else {
                        nativeSplashView = createVerticalSplashView(activity, false);
                    }
                    break;
            }
            // The chosen view is appended to the container without clearing it first.
            container.addView(nativeSplashView);
        } else {
            if (splashAd != null)
                splashAd.showAd(container);
        }
    }

    /**
     * Builds a self-rendered vertical splash: an inflated layout inside a NativeAdContainer, a
     * skip countdown, the bound click views, and either a video or a Glide image. The caller adds
     * the returned container to the screen.
     */
    public View createVerticalSplashView(final Activity activity, boolean isLargePic) {
        final NativeAdContainer nativeAdContainer = new NativeAdContainer(activity);
        final View splashView = LinearLayout.inflate(activity, R.layout.ly_view_gdt_splash_vertical, null);
        nativeAdContainer.addView(splashView);
        ImageView iv = splashView.findViewById(R.id.iv);
        FrameLayout fl = splashView.findViewById(R.id.fl);
        TextView tvC = splashView.findViewById(R.id.tv_click);
        final TextView tvT = splashView.findViewById(R.id.tv_time);
        // Shows the shared countdown value before the first tick; the ticks add an "s" suffix.
        tvT.setText("跳过  " + countdown);
        // Ticks once a second, and the countdown drops only while the splash is visible on screen
        // and its window has focus. Starting from 5, five visible ticks reach 0 and the sixth
        // reaches -1, which ends it.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A destroyed or finishing activity stops the loop, because no further tick is
                // posted.
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                Rect window = new Rect();
                boolean globalVisibleRect = splashView.getGlobalVisibleRect(window);
                if (globalVisibleRect && splashView.hasWindowFocus()) {
                    countdown--;
                }
                Logger2.logVerbose("splash_native-gdt", "time:" + countdown);
                // At -1 the splash closes through splashCallback, but only if the container is
                // still shown. No further tick is posted either way.
                if (countdown < 0) {
                    if (nativeAdContainer.isShown())
                        splashCallback.onClose();
                } else {
                    tvT.setText("跳过  " + countdown + "s");
                    // Reschedules itself on the same handler while the count is 0 or more.
                    timeoutHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
        if (isLargePic) {
            iv.setVisibility(View.GONE);
            fl.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.GONE);
            fl.setVisibility(View.GONE);
        }
        // The click-through text is always clickable. The skip text counts as an ad click only
        // when skipEnabled is set; otherwise it just closes the splash.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(tvC);
        if (skipEnabled) {
            clickViews.add(tvT);
        } else {
            tvT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    splashCallback.onClose();
                }
            });
        }

        // 广告右下角定位按钮。
        FrameLayout.LayoutParams clickBtnLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clickBtnLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // 渲染完成之后的可点击区域列表
        nativeAdData.bindAdToView(activity, nativeAdContainer, clickBtnLayoutParams, clickViews);
        // For video the frame is cleared and a muted, always-playing MediaView without progress
        // bar or detail page is bound, then started.
        if (isLargePic) {
            fl.setVisibility(View.VISIBLE);
            fl.removeAllViews();
            MediaView mediaView = new MediaView(activity);
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setDetailPageMuted(false)
                    .setEnableDetailPage(false)
                    .setNeedCoverImage(true)
                    .setNeedProgressBar(false)
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                    .build();
            fl.addView(mediaView);
            nativeAdData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                }

                @Override
                public void onVideoClicked() {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(AdError error) {
                }

                @Override
                public void onVideoStop() {
                }
            });
            nativeAdData.startVideo();
        } else {
            iv.setVisibility(View.VISIBLE);
            // For image ads Glide loads the ad's image URL into the image view using the inflated
            // view's context.
            Glide.with(splashView.getContext()).load(nativeAdData.getImgUrl()).into(iv);
        }
        return nativeAdContainer;
    }

    /**
     * Same as createVerticalSplashView except for the landscape layout. When its countdown ends it
     * calls onClose without checking whether the container is still shown.
     */
    public View createLandscapeSplashView(final Activity activity, boolean isLargePic) {
        final NativeAdContainer nativeAdContainer = new NativeAdContainer(activity);
        final View splashView = LinearLayout.inflate(activity, R.layout.ly_view_gdt_splash_landscape, null);
        nativeAdContainer.addView(splashView);
        ImageView iv = splashView.findViewById(R.id.iv);
        FrameLayout fl = splashView.findViewById(R.id.fl);
        TextView tvC = splashView.findViewById(R.id.tv_click);
        final TextView tvT = splashView.findViewById(R.id.tv_time);
        tvT.setText("跳过  " + countdown);
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                Rect window = new Rect();
                boolean globalVisibleRect = splashView.getGlobalVisibleRect(window);
                if (globalVisibleRect && splashView.hasWindowFocus()) {
                    countdown--;
                }
                Logger2.logVerbose("splash_native-gdt", "time:" + countdown);
                if (countdown < 0) {
                    // Closes once the count passes below 0, whether or not the view is still on
                    // screen.
                    splashCallback.onClose();
                } else {
                    tvT.setText("跳过  " + countdown + "s");
                    timeoutHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
        if (isLargePic) {
            iv.setVisibility(View.GONE);
            fl.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.GONE);
            fl.setVisibility(View.GONE);
        }
        List<View> clickViews = new ArrayList<>();
        clickViews.add(tvC);
        if (skipEnabled) {
            clickViews.add(tvT);
        } else {
            tvT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    splashCallback.onClose();
                }
            });
        }

        // 广告右下角定位按钮。
        FrameLayout.LayoutParams clickBtnLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clickBtnLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // 渲染完成之后的可点击区域列表
        nativeAdData.bindAdToView(activity, nativeAdContainer, clickBtnLayoutParams, clickViews);
        if (isLargePic) {
            fl.setVisibility(View.VISIBLE);
            fl.removeAllViews();
            MediaView mediaView = new MediaView(activity);
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setDetailPageMuted(false)
                    .setEnableDetailPage(false)
                    .setNeedCoverImage(true)
                    .setNeedProgressBar(false)
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                    .build();
            fl.addView(mediaView);
            nativeAdData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                }

                @Override
                public void onVideoClicked() {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(AdError error) {
                }

                @Override
                public void onVideoStop() {
                }
            });
            nativeAdData.startVideo();
        } else {
            iv.setVisibility(View.VISIBLE);
            Glide.with(splashView.getContext()).load(nativeAdData.getImgUrl()).into(iv);
        }
        return nativeAdContainer;
    }

    /**
     * One countdown shared by both splash view builders. It is only decremented, never reset in
     * the shown code, so a second splash on the same loader starts from where the last one
     * stopped.
     */
    public int countdown = 5;

    /**
     * Reached through NativeLoadPost on the main looper for a self-rendered splash.
     * NativeAdListener2 receives the result, and it needs appContext from loadNativeAd.
     */
    public void fetchNativeAd(final Context context, final String appId, final String adId, final String adCodeId, final SplashCallback callback, final AdLoadListener listener) {
        String loadTag = adType + "-load";
        if (biddingEnabled) {
            loadTag = loadTag + "-bidding";
        }
        Logger2.logVerbose(loadTag, "gdt-" + adId);
        if (appContext == null) {
            AdReporter.addErrorRecord("gdt", adId, adCodeId, "context=null");
            Logger2.logVerbose(adType, "gdt-" + adId + "-context=null");
            if (listener != null) {
                listener.onError("gdt", adId);
            }
            return;
        }
        // Clears loadFinished and arms a fresh serial-tagged timeout, like the other load paths.
        loadFinished = false;
        Message msg = new Message();
        msg.obj = adId;
        msg.arg1 = ++timeoutSerial;
        timeoutHandler.sendMessageDelayed(msg, 3000);

        // The result goes to NativeAdListener2, which stores nativeAdData for showSplashOrNative
        // to render later.
        nativeAd = new NativeUnifiedAD(context, adId, new NativeAdListener2(this, adId, adCodeId, listener, context, appId, callback));
        int mAdCount = 1;
        nativeAd.loadData(mAdCount);

    }

    // 加载信息流
    public void loadVideoFlowAd(Activity activity, String flowId, String adCodeId, String appId, AdListener2 adListener, AdLoadListener loadLis) {
        String loadTag = "videoFlow-load";
        if (biddingEnabled) {
            loadTag = loadTag + "-bidding";
        }
        Logger2.logVerbose(loadTag, "gdt-" + flowId);
        loadCallback = loadLis;
        this.adCodeId = adCodeId;
        appContext = activity;
        adSource = AdType.VIDEO_FLOW;
        adType = "videoFlow";
        AdReporter.addRequestRecord("gdt", flowId, adCodeId);
        if (appContext == null) {
            AdReporter.addErrorRecord("gdt", flowId, adCodeId, "context=null");
            Logger2.logVerbose(adType, "gdt-" + flowId + "-context=null");
            if (loadLis != null) {
                loadLis.onError("gdt", flowId);
            }
            return;
        }

        loadFinished = false;
        Message msg = new Message();
        msg.obj = flowId;
        msg.arg1 = ++timeoutSerial;
        timeoutHandler.sendMessageDelayed(msg, 3000);
        nativeAd = new NativeUnifiedAD(activity, flowId, new NativeFlowListener(this, flowId, adCodeId, loadLis, activity, adListener, appId));
        // Limits the ads to videos between 15 and 60, and requests a single ad.
        nativeAd.setMaxVideoDuration(60);// 视频最大时长
        nativeAd.setMinVideoDuration(15);// 视频最小时长
        int adCount = 1;
        nativeAd.loadData(adCount);
    }

    /****
     * 以下通用，显示移除广告
     * ***/
    public void addBannerTo(ViewGroup container) {
        if (bannerView != null) {
            container.addView(bannerView);
        }
    }

    /**
     * Sets always-autoplay video muted unless soundEnabled is on, then shows into the given
     * activity. Nothing happens if no interstitial was loaded.
     */
    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.setVideoOption(
                    new VideoOption.Builder()
                            // 视频自动播放
                            .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                            // 视频静音
                            .setAutoPlayMuted(!soundEnabled)
                            .build());
            interstitialAd.show(activity);
        }
    }

    public AdInfo2 getAdInfo() {
        return adInfo;
    }

    public View getCurrentNativeView() {
        return nativeView;
    }

    /**
     * Plays the loaded nativeAdData video in a new MediaView added to the container, forwarding
     * each media event to callback when it is not null. nativeAdData must already be set.
     */
    public void playVideoInto(final Context context, ViewGroup container, final VideoCallback callback) {
        MediaView mediaView = new MediaView(context);
        container.addView(mediaView);
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(!soundEnabled)
                .setDetailPageMuted(false)
                .setEnableDetailPage(false)
                .setNeedCoverImage(true)
                .setNeedProgressBar(false)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .build();
        nativeAdData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
            @Override
            public void onVideoInit() {
                if (callback != null) callback.onVideoInit();
            }

            @Override
            public void onVideoLoading() {
                if (callback != null) callback.onVideoLoading();
            }

            @Override
            public void onVideoReady() {
                if (callback != null) callback.onVideoReady();
            }

            @Override
            public void onVideoLoaded(int videoDuration) {
                if (callback != null) callback.onVideoLoaded(videoDuration);
            }

            @Override
            public void onVideoClicked() {
                if (callback != null) callback.onVideoClicked();
            }

            @Override
            public void onVideoStart() {
                if (callback != null) callback.onVideoStart();
            }

            @Override
            public void onVideoPause() {
                if (callback != null) callback.onVideoPause();
            }

            @Override
            public void onVideoResume() {
                if (callback != null) callback.onVideoResume();
            }

            @Override
            public void onVideoCompleted() {
                if (callback != null) callback.onVideoCompleted();
            }

            @Override
            public void onVideoError(AdError error) {
                // The numeric error code is turned into text by concatenating it with an empty
                // string.
                if (callback != null) callback.onVideoError("" + error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onVideoStop() {
                if (callback != null) callback.onVideoStop();
            }
        });
        nativeAdData.startVideo();
    }

    // 加载开屏自渲染广告
    public void loadNativeAd(Context activity, final String noUsed, final String nativeAdId, final String adCodeId, SplashCallback mainCallback, AdLoadListener loadLis) {
        AdReporter.addRequestRecord("gdt", nativeAdId, adCodeId);
        this.nativeMode = true;
        loadCallback = loadLis;
        splashCallback = mainCallback;
        this.adCodeId = adCodeId;
        // The application context is stored instead of the caller's context. fetchNativeAd only
        // checks that it is not null.
        appContext = activity.getApplicationContext();
        adSource = AdType.SPLASH;
        adType = "splash";
        AdConfig2.executor.execute(new NativeLoadTask(this, nativeAdId, activity, noUsed, adCodeId, mainCallback, loadLis));
    }

    /**
     * Banner load. A UnifiedBannerView is created with an inline listener applying the same
     * first-wins, bidding and discount rules, then loaded. bannerView is ready for addBannerTo
     * once onLoaded fires.
     */
    public void loadBannerAd(Activity activity, String slotId, String adCodeId, String bannerId, BannerCallback bannerCallback, AdLoadListener loadListener) {
        AdReporter.addRequestRecord("gdt", bannerId, adCodeId);
        loadCallback = loadListener;
        this.adCodeId = adCodeId;
        appContext = activity;
        adSource = AdType.BANNER;
        adType = "banner";
        String loadTag = adType + "-load";
        if (biddingEnabled) {
            loadTag = loadTag + "-bidding";
        }
        Logger2.logVerbose(loadTag, "gdt-" + bannerId);
        if (appContext == null) {
            AdReporter.addErrorRecord("gdt", bannerId, adCodeId, "context=null");
            Logger2.logVerbose(adType, "gdt-" + bannerId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("gdt", bannerId);
            }
            return;
        }
        loadFinished = false;
        Message msg = new Message();
        msg.obj = bannerId;
        msg.arg1 = ++timeoutSerial;
        timeoutHandler.sendMessageDelayed(msg, 3000);

        bannerView = new UnifiedBannerView(activity, bannerId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                // Ignored if the timeout or another result already ended this load.
                if (loadFinished)
                    return;
                loadFinished = true;
                AdReporter.addErrorRecord("gdt", bannerId, adCodeId, error.getErrorCode());
                Logger2.logVerbose(adType, "gdt-" + bannerId + "-" + error.getErrorCode() + "---" + error.getErrorMsg());
                if (loadListener != null) {
                    loadListener.onError("gdt", bannerId);
                }
            }

            @Override
            public void onADReceive() {
                if (loadFinished)
                    return;
                loadFinished = true;
                if (bannerView == null) {
                    AdReporter.addErrorRecord("gdt", bannerId, adCodeId, "ad=null");
                    Logger2.logVerbose(adType, "gdt-" + bannerId + "-ad=null");
                    if (loadListener != null) {
                        loadListener.onError("gdt", bannerId);
                    }
                    return;
                }
                // When bidding, an eCPM below the floor ends the load with an error. Otherwise
                // price takes the eCPM before the discount.
                if (biddingEnabled) {
                    if (bannerView.getECPM() < price) {
                        AdReporter.addErrorRecord("gdt", bannerId, adCodeId, "bidding-eCpm<后台设定");
                        Logger2.logVerbose(adType, "gdt-" + bannerId + "-" + bannerView.getECPM() + "-bidding-eCpm<后台设定");
                        if (loadListener != null) {
                            loadListener.onError("gdt", bannerId);
                        }
                        return;
                    }
                    price = bannerView.getECPM();
                }
                double rateBai = (10000 - rateDiscount) / 10000.0;
                price = (int) (price * rateBai);
                AdReporter.addLoadRecord("gdt", price, rateDiscount, bannerId, adCodeId, "", "");
                bannerView.setDownloadConfirmListener(DownloadConfirmHelper.LISTENER);
                if (loadListener != null) {
                    loadListener.onLoaded("gdt", bannerId, price);
                }
            }

            // On exposure this calls AdReporter.reportClick, then notifies onShow when a callback
            // was given.
            @Override
            public void onADExposure() {
                AdReporter.reportClick(activity, slotId, "gdt", bannerId, price, rateDiscount, appId, adCodeId, "", "", "");
                if (bannerCallback != null) {
                    bannerCallback.onShow();
                }
            }

            @Override
            public void onADClosed() {
                if (bannerCallback != null) {
                    bannerCallback.onClose();
                }
            }

            @Override
            public void onADClicked() {
                // On a click this calls AdReporter.reportExposure, then notifies onClick.
                AdReporter.reportExposure(activity, slotId, "gdt", bannerId, price, rateDiscount, appId, adCodeId);
                if (bannerCallback != null) {
                    bannerCallback.onClick();
                }
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        // Loads first, then sets the refresh interval argument to 0.
        bannerView.loadAD();
        // 设置刷新广告间隔
        bannerView.setRefresh(0);
    }

    /**
     * Interstitial load. It needs an Activity context: a null context or any other context type
     * ends the load with an error and no timeout armed.
     */
    public void loadInterstitialAd(Context context, String ignoredAdId, String adCodeId, String slotId, InterstitialCallback callback, AdLoadListener loadListener) {
        this.loadCallback = loadListener;
        this.adCodeId = adCodeId;
        this.appContext = context;
        this.adSource = AdType.INTERSTITIAL;
        this.adType = "interstitial";
        String loadTag = adType + "-load";
        if (biddingEnabled) {
            loadTag = loadTag + "-bidding";
        }
        Logger2.logVerbose(loadTag, "gdt-" + ignoredAdId);
        AdReporter.addRequestRecord("gdt", ignoredAdId, adCodeId);
        if (context == null) {
            AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, "context=null");
            Logger2.logVerbose(adType, "gdt-" + ignoredAdId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("gdt", ignoredAdId);
            }
            return;
        }
        // Only an Activity takes this branch, which arms the timeout and creates the ad. The early
        // return keeps the non-Activity error below from also running.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            loadFinished = false;
            Message msg = new Message();
            msg.obj = ignoredAdId;
            msg.arg1 = ++timeoutSerial;
            timeoutHandler.sendMessageDelayed(msg, 3000);
            interstitialAd = new UnifiedInterstitialAD(activity, ignoredAdId, new UnifiedInterstitialADListener() {
                @Override
                public void onNoAD(AdError error) {
                    if (loadFinished)
                        return;
                    loadFinished = true;
                    AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, error.getErrorCode());
                    Logger2.logVerbose(adType, "gdt-" + ignoredAdId + "-" + error.getErrorCode() + "---" + error.getErrorMsg());
                    if (loadListener != null) {
                        loadListener.onError("gdt", ignoredAdId);
                    }
                }

                @Override
                public void onADReceive() {
                    if (loadFinished)
                        return;
                    loadFinished = true;
                    if (interstitialAd == null) {
                        AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, "ad=null");
                        Logger2.logVerbose(adType, "gdt-" + ignoredAdId + "-ad=null");
                        if (loadListener != null) {
                            loadListener.onError("gdt", ignoredAdId);
                        }
                        return;
                    }
                    // Same floor check and eCPM takeover as the other formats.
                    if (biddingEnabled) {
                        if (interstitialAd.getECPM() < price) {
                            AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, "bidding-eCpm<后台设定");
                            Logger2.logVerbose(adType, "gdt-" + ignoredAdId + "-" + interstitialAd.getECPM() + "-bidding-eCpm<后台设定");
                            loadListener.onError("gdt", ignoredAdId);
                            return;
                        }
                        price = interstitialAd.getECPM();
                    }
                    double rateBai = (10000 - rateDiscount) / 10000.0;
                    price = (int) (price * rateBai);
                    AdReporter.addLoadRecord("gdt", price, rateDiscount, ignoredAdId, adCodeId, "", "");
                    if (interstitialAd != null) {
                        interstitialAd.setDownloadConfirmListener(DownloadConfirmHelper.LISTENER);
                    }
                    if (loadListener != null) {
                        loadListener.onLoaded("gdt", ignoredAdId, price);
                    }
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADClicked() {
                    // A click calls AdReporter.reportExposure with the slot id, then notifies
                    // onClick.
                    AdReporter.reportExposure(context, slotId, "gdt", ignoredAdId, price, rateDiscount, appId, adCodeId);
                    if (callback != null) {
                        callback.onClick();
                    }
                }

                @Override
                public void onADClosed() {
                    if (callback != null) {
                        callback.onClose();
                    }
                }

                @Override
                public void onADOpened() {
                    // Opening the ad calls AdReporter.reportClick, then notifies onShow.
                    AdReporter.reportClick(context, slotId, "gdt", ignoredAdId, price, rateDiscount, appId, adCodeId, "", "", "");
                    if (callback != null) {
                        callback.onShow();
                    }
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onRenderFail() {
                }

                @Override
                public void onVideoCached() {

                }
            });
            interstitialAd.loadAD();
            return;
        }
        AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, "context不属于Activity");
        Logger2.logVerbose(adType, "gdt-" + ignoredAdId + "-context不属于Activity");
        if (loadListener != null) {
            loadListener.onError("gdt", ignoredAdId);
        }
    }
    /**
     * Reward-video load. GdtRewardVideoListener handles the load and play callbacks, and
     * ExposeReportTask reads its fields to send the reward report.
     */
    public void loadRewardVideoAd(Context context, String ignoredAdId, String slotId, String adCodeId, RewardCallback callback, final AdLoadListener loadListener) {
        String loadTag = "reward-load";
        if (biddingEnabled) {
            loadTag = loadTag + "-bidding";
        }
        Logger2.logVerbose(loadTag, "gdt-" + ignoredAdId);
        this.loadCallback = loadListener;
        this.adCodeId = adCodeId;
        this.appContext = context;
        this.adSource = AdType.REWARD;
        this.adType = "reward";
        AdReporter.addRequestRecord("gdt", ignoredAdId, adCodeId);
        if (appContext == null) {
            AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, "context=null");
            Logger2.logVerbose(adType, "gdt-" + ignoredAdId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("gdt", ignoredAdId);
            }
            return;
        }
        // 1. 创建激励视频广告实例
        loadFinished = false;
        // The ad and its download-confirm listener are set up before the timeout is armed. loadAD
        // is called last.
        rewardVideoAd = new RewardVideoAD(context, ignoredAdId, new GdtRewardVideoListener(this, ignoredAdId, adCodeId, loadListener, context, slotId, callback), soundEnabled);
        rewardVideoAd.setDownloadConfirmListener(DownloadConfirmHelper.LISTENER);
        Message msg = new Message();
        msg.obj = ignoredAdId;
        msg.arg1 = ++timeoutSerial;
        timeoutHandler.sendMessageDelayed(msg, 3000);
        // 2. 加载激励视频广告
        rewardVideoAd.loadAD();
    }

    /**
     * Native express load. width and height are in dp, and 0 means wrap content. The first
     * returned view is rendered, and only a successful render finishes the load and sets
     * expressAdView.
     */
    public void loadExpressAd(Context context, String slotId, String adCodeId, int width, int height, int showNum, String ignoredAdId, NativeExpressCallback callback, AdLoadListener loadListener) {
        String loadTag = "nativeExpress-load";
        if (biddingEnabled) {
            loadTag = loadTag + "-bidding";
        }
        Logger2.logVerbose(loadTag, "gdt-" + ignoredAdId);
        this.loadCallback = loadListener;
        this.adCodeId = adCodeId;
        this.appContext = context;
        this.adSource = AdType.NATIVE_EXPRESS;
        this.adType = "nativeExpress";
        AdReporter.addRequestRecord("gdt", ignoredAdId, adCodeId);
        if (appContext == null) {
            AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, "context=null");
            Logger2.logVerbose(adType, "gdt-" + ignoredAdId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("gdt", ignoredAdId);
            }
            return;
        }
        loadFinished = false;
        Message msg = new Message();
        msg.obj = ignoredAdId;
        msg.arg1 = ++timeoutSerial;
        timeoutHandler.sendMessageDelayed(msg, 3000);
        // Example: width 300 becomes its pixel value through SignUtil.dip2px, while height 0 is
        // replaced by WRAP_CONTENT.
        int w = SignUtil.dip2px(context, width);
        int h = SignUtil.dip2px(context, height);
        if (width == 0) {
            w = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (height == 0) {
            h = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        NativeExpressAD adViewAD = new NativeExpressAD(context, new ADSize(w, h), ignoredAdId, new NativeExpressAD.NativeExpressADListener() {
            public void onNoAD(AdError error) {
                if (loadFinished)
                    return;
                loadFinished = true;
                AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, error.getErrorCode());
                Logger2.logVerbose("NativeExpress", "gdt-" + ignoredAdId + error.getErrorCode() + "---" + error.getErrorMsg());
                loadListener.onError("gdt", ignoredAdId);
            }

            public void onADLoaded(List<NativeExpressADView> list) {
                // A successful list does not set loadFinished here. That waits for the render
                // result, so the timeout can still win while rendering.
                if (loadFinished)
                    return;
                // An empty or null list reports onError but leaves loadFinished false, so the
                // armed timeout may still report later.
                if (list == null || list.size() == 0) {
                    Logger2.logVerbose(adType, "gdt---list.size()=0");
                    loadListener.onError("gdt", ignoredAdId);
                    return;
                }
                // Renders only the first view, and onRenderSuccess or onRenderFail then decides
                // the load.
                list.get(0).render();
            }

            public void onRenderFail(NativeExpressADView adView) {
                if (loadFinished)
                    return;
                loadFinished = true;
                AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, "renderFail");
                Logger2.logVerbose("NativeExpress", "gdt-" + ignoredAdId + "---renderFail");
                loadListener.onError("gdt", ignoredAdId);
            }

            public void onRenderSuccess(NativeExpressADView adView) {
                if (loadFinished)
                    return;
                loadFinished = true;
                expressAdView = adView;
                if (expressAdView == null) {
                    AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, "ad=null");
                    Logger2.logVerbose(adType, "gdt-" + ignoredAdId + "-ad=null");
                    if (loadListener != null) {
                        loadListener.onError("gdt", ignoredAdId);
                    }
                    return;
                }
                if (biddingEnabled) {
                    if (expressAdView.getECPM() < price) {
                        AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, "bidding-eCpm<后台设定");
                        Logger2.logVerbose(adType, "gdt-" + ignoredAdId + "-bidding-eCpm<后台设定");
                        if (loadListener != null) {
                            loadListener.onError("gdt", ignoredAdId);
                        }
                        return;
                    }
                    price = expressAdView.getECPM();
                }
                expressAdView.setTag("0");
                double rateBai = (10000 - rateDiscount) / 10000.0;
                price = (int) (price * rateBai);
                AdReporter.addLoadRecord("gdt", price, rateDiscount, ignoredAdId, adCodeId, "", "");
                if (loadListener != null) {
                    loadListener.onLoaded("gdt", ignoredAdId, price);
                }
            }

            public void onADExposure(NativeExpressADView adView) {
                AdReporter.reportClick(context, slotId, "gdt", ignoredAdId, price, rateDiscount, appId, adCodeId, "", "", "");
                callback.onShow(adView);
            }

            public void onADClicked(NativeExpressADView adView) {
                AdReporter.reportExposure(context, slotId, "gdt", ignoredAdId, price, rateDiscount, appId, adCodeId);
                callback.onClick(adView);
            }

            // Notifies the callback, then destroys the closed view.
            public void onADClosed(NativeExpressADView adView) {
                callback.onClose(adView);
                adView.destroy();
            }

            public void onADLeftApplication(NativeExpressADView adView) {
            }

        });
        //设置视频的自动播放
        VideoOption videoOption = new VideoOption.Builder()
                //自动播放策略
                .setAutoPlayPolicy(autoPlayPolicy)
                //是否静音
                .setAutoPlayMuted(!soundEnabled)
                .build();
        adViewAD.setVideoOption(videoOption);
        adViewAD.loadAD(1);
    }

    // 销毁广告

    public void destroyPendingNativeAd() {
        if (pendingNativeAd != null) {
            pendingNativeAd.destroy();
        }
    }

    public void destroyBanner() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    public void destroyNativeAd() {
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
    }

    public void destroyExpressAd() {
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    public void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }
    }

    /**
     * Only drops the reference without destroying the ad. Afterwards showRewardVideo and the
     * REWARD bid notifications do nothing.
     */
    public void releaseRewardVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    // 包装自渲染视图并绑定可点击区域
    public View wrapNativeView(Context context, ViewGroup container, List<View> clickViews) {
        final NativeAdContainer nativeAdContainer = new NativeAdContainer(context);
        // A view can have only one parent, so the container is detached from any current parent
        // before being added.
        if (container.getParent() != null)
            ((ViewGroup) container.getParent()).removeView(container);
        nativeAdContainer.addView(container);
        FrameLayout.LayoutParams clickBtnLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The SDK's own click button gets zero size, so only the passed views act as the click
        // area.
        clickBtnLayoutParams.width = 0;
        clickBtnLayoutParams.height = 0;

        // 渲染完成之后的可点击区域列表
        nativeAdData.bindAdToView(context, nativeAdContainer, clickBtnLayoutParams, clickViews);
        return nativeAdContainer;
    }

    /**
     * 获取模板广告视图
     * *****/
    public View getExpressView() {
        return expressAdView;
    }

    /**
     * Sends a loss notice to the ad object chosen by adSource, with the winning eCPM as
     * expectCostPrice. Nothing is sent without bidding or when that object is null.
     */
    public void reportBidLoss(int winECPM, boolean isMain, String adn) {
        if (!biddingEnabled) return;
        Map<String, Object> lossParams = new HashMap<>();
        lossParams.put("expectCostPrice", winECPM);
        // Sends 2 if this loader's own load was marked lost by the timeout or a video-flow
        // no-fill, and 1 otherwise.
        lossParams.put("lossReason", lossRecorded ? 2 : 1);
        // An adn of "gdt" sends "4" when isMain is set and "1" otherwise. Any other adn sends "2".
        // A null adn throws here.
        lossParams.put("adnId", adn.equals("gdt") ? (isMain ? "4" : "1") : "2");
        // A reference compare works because adSource is always assigned from these same AdType
        // constants.
        if (adSource == AdType.REWARD) {
            if (rewardVideoAd != null) {
                rewardVideoAd.sendLossNotification(lossParams);
            }
        } else if (adSource == AdType.SPLASH) {
            if (splashAd != null) {
                splashAd.sendLossNotification(lossParams);
            }
        } else if (adSource == AdType.INTERSTITIAL) {
            if (interstitialAd != null) {
                interstitialAd.sendLossNotification(lossParams);// 插屏
            }
        } else if (adSource == AdType.VIDEO_FLOW) {
            if (pendingNativeAd != null) {
                pendingNativeAd.sendLossNotification(lossParams);// 信息流
            }
        } else if (adSource == AdType.BANNER) {
            if (bannerView != null) {
                bannerView.sendLossNotification(lossParams);
            }
        } else if (adSource == AdType.NATIVE_EXPRESS) {
            if (expressAdView != null) {
                expressAdView.sendLossNotification(lossParams);
            }
        } else if (adSource == AdType.RENDER_NATIVE) {
            if (nativeAdData != null) {
                nativeAdData.sendLossNotification(lossParams);
            }
        }
    }

    /**
     * Sends a win notice to the ad chosen by adSource, with this loader's discounted price and the
     * runner-up price passed in.
     */
    public void reportBidWin(int winECPM) {
        if (!biddingEnabled) return;
        Map<String, Object> winParams = new HashMap<>();
        //传入预期的竞胜价格
        winParams.put("expectCostPrice", price);
        //传入的竞败价格
        winParams.put("highestLossPrice", winECPM);
        if (adSource == AdType.REWARD) {
            if (rewardVideoAd != null) {
                rewardVideoAd.sendWinNotification(winParams);
            }
        } else if (adSource == AdType.SPLASH) {
            if (splashAd != null) {
                splashAd.sendWinNotification(winParams);
            }
        } else if (adSource == AdType.INTERSTITIAL) {
            if (interstitialAd != null) {
                interstitialAd.sendWinNotification(winParams);// 插屏
            }
        } else if (adSource == AdType.VIDEO_FLOW) {
            if (pendingNativeAd != null) {
                pendingNativeAd.sendWinNotification(winParams);// 信息流
            }
        } else if (adSource == AdType.BANNER) {
            if (bannerView != null) {
                bannerView.sendWinNotification(winParams);
            }
        } else if (adSource == AdType.NATIVE_EXPRESS) {
            if (expressAdView != null) {
                expressAdView.sendWinNotification(winParams);
            }
        } else if (adSource == AdType.RENDER_NATIVE) {
            if (nativeAdData != null) {
                nativeAdData.sendWinNotification(winParams);
            }
        }
    }

}
