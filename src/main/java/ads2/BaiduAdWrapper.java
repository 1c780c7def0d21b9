/*
 * Wraps the Baidu mobile ads SDK so that one instance loads and then serves one ad of a single
 * kind at a time: splash, banner, reward video, self-rendered native, native express or
 * interstitial. The builder-style setters fill the pricing and bidding fields. initSdk stores the
 * app SID in AdConfig2, and every load passes that SID to its SDK object. A load method stores its
 * arguments in shared fields and, once past its null-context check where it has one, posts a
 * 3-second main-thread timeout; the first of the SDK load callbacks or that timeout claims the
 * shared responded flag and notifies the AdLoadListener. The show, attach and reportBidding calls
 * then act on whichever SDK object and adType the most recent load left behind.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.AdType;
import ads.core.Logger2;
import ads.core.SignUtil;
import ads.callback.BannerCallback;
import ads.callback.InterstitialCallback;
import ads.callback.NativeAdListener2;
import ads.callback.NativeExpressCallback;
import ads.callback.RewardCallback;
import ads.callback.SplashCallback;
import reportdata.AdInfo2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaiduAdWrapper {

    /**
     * Last context given to a load; the null checks in loadBanner, loadNativeExpress and
     * loadInterstitial read this field, while the anonymous listeners use the captured parameter.
     */
    public Context context;
    /**
     * First feed ad from loadRenderNative; registerNativeClick and the RENDER_NATIVE branch of the
     * bidding reports act on it.
     */
    public NativeResponse nativeResponse;
    /**
     * Express ad view kept by loadBanner and loadNativeExpress after rendering; attachNativeView
     * adds it to a container.
     */
    public View nativeView;
    /**
     * Set only by attachNativeView; the banner dislike handler empties it.
     */
    public ViewGroup container;
    /**
     * Reason code sent by reportBiddingFail: "203" once a request is sent, "202" when the bid is
     * below the floor, "201" on splash or reward onAdFailed, "100" on timeout. It stays "203"
     * after a successful load and after banner, native and interstitial failures, because none of
     * those paths change it.
     */
    public String failReason;
    public String  contentKey = "";
    /**
     * Written by each load; the bidding reports choose which SDK object to notify by comparing
     * against the AdType constants.
     */
    public String adType;
    /**
     * One instance reused by every fillNativeData call, so a field that a given ad does not set
     * keeps the previous ad's value.
     */
    public AdInfo2 nativeData = new AdInfo2();
    public SplashAd splashAd;
    public String logTag;
    public String slotId;
    public String placeId;
    /**
     * Reset to false only when a load posts its timeout; the timeout and all load and fail
     * callbacks set it to true.
     */
    public boolean responded;
    public ExpressResponse expressResponse;
    public RewardVideoAd rewardVideoAd;
    public String channel;
    public FullScreenVideoAd fullScreenVideoAd;
    public AdLoadListener listener;
    /**
     * Minimum eCPM for bidding loads and, after a successful load, the discounted price passed to
     * onLoaded and to the reports. Each successful load overwrites it, so the next load on this
     * instance starts from that discounted value unless withFloorPrice is called again.
     */
    public int floorPrice;
    /**
     * When true, onRewardVerify reports a reward to the server only if the SDK sets isReward.
     */
    public boolean serverRewardEnabled;
    /**
     * A null or empty value stops onRewardVerify from sending a reward report; it is also passed
     * to the show and click reports.
     */
    public String sourceId;
    public String adId;
    public ExpressInterstitialAd expressInterstitialAd;
    /**
     * Discount in parts of 10000, applied to floorPrice after each successful load; for example,
     * 1000 lowers the price by a tenth.
     */
    public int discountRate;
    /**
     * Gates the eCPM floor check in every load and the bidding reports, and adds "-bidding" to the
     * load log key.
     */
    public boolean biddingEnabled;

    public BaiduAdWrapper withIgnoredFlag(boolean value) {
        return this;
    }

    /**
     * When enabled, onRewardVerify sends its report only for a reward the SDK has confirmed.
     */
    public BaiduAdWrapper withServerRewardEnabled(boolean value) {
        this.serverRewardEnabled = value;
        return this;
    }

    /**
     * Takes effect at the next successful load, which scales floorPrice by (10000 - discount) /
     * 10000.
     */
    public BaiduAdWrapper withDiscountRate(int discount) {
        this.discountRate = discount;
        return this;
    }

    /**
     * Must be set before a load to act as the bidding floor; a successful load then replaces it
     * with the bid and applies the discount.
     */
    public BaiduAdWrapper withFloorPrice(int price) {
        this.floorPrice = price;
        return this;
    }

    /**
     * sourceId goes into the reward, show and click reports; adId is sent only with the reward
     * report.
     */
    public BaiduAdWrapper withSource(String sourceId, String adId) {
        this.sourceId = sourceId;
        this.adId = adId;
        return this;
    }

    /**
     * Read during the load callbacks and the bidding reports, so changing it between a load and
     * its report changes what is sent.
     */
    public BaiduAdWrapper withBidding(boolean enabled) {
        this.biddingEnabled = enabled;
        return this;
    }

    /**
     * Read by update, which re-initialises the SDK only for one exact key.
     */
    public BaiduAdWrapper withContentKey(String key) {
        this.contentKey = key;
        return this;
    }

    /**
     * One main-looper handler shared by all load methods. Each load first clears its queue, then
     * posts one message delayed by 3000 ms whose obj is that request's placeId, so the timeout
     * record and the onError call name the request that started the timer.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String timedOutPlaceId = (String) msg.obj;
            // The timeout and every load callback share this flag, so whichever fires first wins
            // and all later ones return early. A pending message is removed only when a new load
            // starts, so otherwise it runs and relies on this check after a normal load or failure.
            if (responded) return;
            responded = true;
            // A reportBiddingFail sent after this call carries the timeout code.
            failReason = "100";
            Logger2.logVerbose(logTag, "bd-" + timedOutPlaceId + "----timeOut");
            AdReporter.addErrorRecord("bd", timedOutPlaceId, slotId, "timeOut");
            // As in the other listener calls, a null listener passed to a load method is skipped.
            if (listener != null) listener.onError("bd", timedOutPlaceId);
        }
    };


    /**
     * The work runs on AdConfig2.executor, so this returns before the SDK is initialised.
     * Permissions are set before config.init so that the init call sees them. The SID is stored in
     * AdConfig2 before init, and baiduInitState becomes 1 only after init returns. Any load that
     * runs earlier passes setAppSid whatever AdConfig2.baiduAppSid held at that moment.
     */
    public void initSdk(final Context context, final String appId) {
        AdConfig2.executor.execute(new Runnable() {
            @Override
            public void run() {
                setPermissions(AdConfig2.restrictPermissions);
                setAppListPermission(AdConfig2.allowAppList);
                setLimitPersonalAds(AdConfig2.limitPersonalAds);

                // Only the time spent building and initialising the config is measured; it is
                // logged together with the SDK version.
                long startTime = System.currentTimeMillis();

                BDAdConfig config = buildConfig(context, appId);
                AdConfig2.baiduAppSid = appId;
                config.init();
                AdConfig2.baiduInitState = 1;

                long endTime = System.currentTimeMillis();
                Logger2.logVerbose("init-bd", "version-" + AdSettings.getSDKVersion() + ":" + (endTime - startTime));
            }
        });
    }

    /**
     * Re-initialisation happens only when contentKey equals exactly "contend", and a null key is
     * ignored. It also sets device-ID reading again from restrictPermissions, as initSdk does.
     */
    public void update(Context context, String appId) {
        if (contentKey == null) return;
        if (!contentKey.equals("contend")) return;
        MobadsPermissionSettings.setPermissionReadDeviceID(!AdConfig2.restrictPermissions);
        new BDAdConfig.Builder().setAppsid(appId)
                .setDialogParams(
                        new BDDialogParams.Builder()
                                .setDlDialogType(0)
                                .setDlDialogAnimStyle(0)
                                .build())
                .build(context).init();
        Logger2.logVerbose("update-bd", "version-" + AdSettings.getSDKVersion());

    }

    /**
     * The argument is a restriction flag, so it is inverted once: true turns off all five kinds of
     * SDK access, and false allows them.
     */
    public void setPermissions(boolean value) {
        boolean b = !value;
        MobadsPermissionSettings.setPermissionReadDeviceID(b); // 允许SDK获取设备ID，
        MobadsPermissionSettings.setPermissionLocation(b); // 允许SDK获取设备的位置信息，
        MobadsPermissionSettings.setPermissionStorage(b); // 允许SDK获取设备上的储存状态，
        MobadsPermissionSettings.setPermissionAppUpdate(b); // 允许SDK获取应用是否更新，
        MobadsPermissionSettings.setPermissionRunningApp(b);// 允许SDK获取设备上的运行状态，
    }

    /**
     * Passed through unchanged, so true limits personalised ads.
     */
    public void setLimitPersonalAds(boolean value) {
        MobadsPermissionSettings.setLimitPersonalAds(value);
    }

    /**
     * Not inverted, unlike setPermissions: true allows the SDK to read the app list.
     */
    public void setAppListPermission(boolean value) {
        MobadsPermissionSettings.setPermissionAppList(value);
    }

    /**
     * Shake interaction is closed whenever AdConfig2.shakeEnabled is false, and the download
     * dialog uses type 0 and animation style 0, the same as update.
     */
    public final BDAdConfig buildConfig(Context context, String appId) {
        BDAdConfig.Builder builder = new BDAdConfig.Builder()
                .setAppsid(appId)
                .setCloseShake(!AdConfig2.shakeEnabled)
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build());
        // When app-list access is not allowed, two extra SDK parameters are also set to "false",
        // alongside the permission set earlier in initSdk.
        if (!AdConfig2.allowAppList) {
            builder.putExtraParam("pk_change_rc", "false").putExtraParam("mi_market_rc", "false");
        }
        return builder.build(context);
    }


    /**
     * Loads a splash ad for later display with showSplash. The SplashAd is created, given the
     * stored SID and loaded only after the listener is built. onADLoaded, onAdFailed and the
     * timeout race for the responded flag, and only the winner calls the AdLoadListener. Display
     * callbacks go to the SplashCallback.
     */
    public void loadSplash(final Context context, final String channel, final String slotId, final String placeId, int width, int height, final SplashCallback callback, final AdLoadListener listener) {
        this.listener = listener;
        this.channel = channel;
        this.slotId = slotId;
        this.placeId = placeId;
        this.context = context;
        adType = AdType.SPLASH;
        // Drops any pending timeout from an earlier load, so that an old timer cannot fire after
        // responded is reset below and fail this request.
        timeoutHandler.removeCallbacksAndMessages(null);
        logTag = "splash";
        String logKey = logTag + "-load";
        if (biddingEnabled) {
            logKey += "-bidding";
        }
        AdReporter.addRequestRecord("bd", placeId, slotId);
        Logger2.logVerbose(logKey, "bd-" + placeId);
        // A null context is reported and sent to the listener before anything is scheduled. This
        // path returns without resetting responded or posting a timeout.
        if (context == null) {
            AdReporter.addErrorRecord("bd", placeId, slotId, "context=null");
            Logger2.logVerbose(logTag, "bd-" + placeId + "-context=null");
            if (listener != null) listener.onError("bd", placeId);
            return;
        }
        // Reset before the timeout is posted and the SDK is called, so that whichever callback
        // comes first can claim it.
        responded = false;
        Message message = new Message();
        message.obj = placeId;
        timeoutHandler.sendMessageDelayed(message, 3000);
        // Placeholder reason while the request is pending; the later paths overwrite it only on a
        // low bid, an SDK failure or a timeout.
        failReason = "203";
        // Width and height arrive in dp and are converted to pixels before the request is built.
        RequestParameters.Builder request = new RequestParameters.Builder()
                .setHeight(SignUtil.dpToPx(context, height))
                .setWidth(SignUtil.dpToPx(context, width)).addExtra("fetchAd", "false").addExtra("use_dialog_frame", "true");
        SplashInteractionListener spListener = new SplashInteractionListener() {
            @Override
            public void onADLoaded() {

                // Ignored once the timeout or a failure has answered; likewise, after this sets
                // the flag, a later timeout does nothing.
                if (responded) return;
                responded = true;

                // The field is assigned before load() is called, so this guard catches only a
                // callback that arrives with no SplashAd stored.
                if (splashAd == null) {
                    AdReporter.addErrorRecord("bd", placeId, slotId, "AD=null");
                    Logger2.logVerbose(logTag, "bd-" + placeId + "-AD=null");
                    if (listener != null) listener.onError("bd", placeId);
                    return;
                }
                // A null or empty eCPM skips the check and keeps the configured floor. With floor
                // 500, an eCPM of "480" fails with "202"; "800" raises floorPrice to 800.
                if (biddingEnabled) {
                    if (splashAd.getECPMLevel() != null && !splashAd.getECPMLevel().equals("")) {
                        int bidding = Integer.parseInt(splashAd.getECPMLevel());
                        if (bidding < floorPrice) {
                            failReason = "202";
                            AdReporter.addErrorRecord("bd", placeId, slotId, "bidding-eCpm<后台设定");
                            Logger2.logVerbose(logTag, "bd-" + placeId + "-bidding-eCpm<后台设定");
                            if (listener != null) listener.onError("bd", placeId);
                            return;
                        } else {
                            floorPrice = bidding;
                        }
                    }
                }

                // The int cast truncates. With floorPrice 800 and discountRate 1000, this gives
                // 800 * 0.9 = 720, the price passed to onLoaded.
                floorPrice = (int) (floorPrice * ((10000 - discountRate) / 10000d));// 设低折扣
                AdReporter.addLoadRecord("bd", floorPrice, discountRate, placeId, slotId, "", "");
                if (listener != null) listener.onLoaded("bd", placeId, floorPrice); // 可以拉取到广告


            }

            @Override
            public void onAdClick() {
                if (callback != null) callback.onClick();
                AdReporter.reportExposure(context, channel, "bd", placeId, floorPrice, discountRate, sourceId, slotId);
            }

            @Override
            public void onAdDismissed() {
                if (callback != null) callback.onClose();
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onAdFailed(String reason) {
                // Logged before the flag check, so failures that arrive after the timeout or a
                // load are still logged.
                Logger2.logVerbose("splash", "bd-" + placeId + "-" + reason);
                if (responded) return;
                responded = true;

                failReason = "201";
                AdReporter.addErrorRecord("bd", placeId, slotId, reason);
                if (listener != null) listener.onError("bd", placeId);
            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdExposed() {
                if (callback != null) callback.onShow();
                AdReporter.reportClick(context, channel, "bd", placeId, floorPrice, discountRate, sourceId, slotId, "", "", "");
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdPresent() {

            }
        };

        // Replaces any earlier SplashAd held in the field; showSplash and the bidding reports will
        // use this one.
        splashAd = new SplashAd(context, placeId, request.build(), spListener);
        splashAd.setAppSid(AdConfig2.baiduAppSid);
        splashAd.load();
    }




    /**
     * Loads a banner through BaiduNativeManager's express API. On a successful load it attaches
     * the interaction and dislike listeners, renders the first response and keeps its view for
     * attachNativeView, then reports the discounted price. Failure and no-ad callbacks only report
     * the error and leave failReason at "203".
     */
    public void loadBanner(final Context context, final String channel, final String slotId, final String placeId, int width, int height, final BannerCallback callback, final AdLoadListener listener) {
        this.listener = listener;
        this.channel = channel;
        this.slotId = slotId;
        this.placeId = placeId;
        this.context = context;
        adType = AdType.BANNER;
        timeoutHandler.removeCallbacksAndMessages(null);
        logTag = "banner";
        String logKey = logTag + "-load";
        if (biddingEnabled) {
            logKey += "-bidding";
        }
        Logger2.logVerbose(logKey, "bd-" + placeId);
        AdReporter.addRequestRecord("bd", placeId, slotId);
        // Reads the field, which was just set from the parameter.
        if (this.context == null) {
            AdReporter.addErrorRecord("bd", placeId, slotId, "context=null");
            Logger2.logVerbose(logTag, "bd-" + placeId + "-context=null");
            if (listener != null) listener.onError("bd", placeId);
            return;
        }
        responded = false;
        Message message = new Message();
        message.obj = placeId;
        timeoutHandler.sendMessageDelayed(message, 3000);
        failReason = "203";
        BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(context, placeId);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        mBaiduNativeManager.setAppSid(AdConfig2.baiduAppSid);
        mBaiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {

            @Override
            public void onNativeFail(int reason, String message, ExpressResponse response) {
                if (responded) return;
                responded = true;

                // The SDK gives an int reason here; it is passed to addErrorRecord as it is.
                AdReporter.addErrorRecord("bd", placeId, slotId, reason);
                Logger2.logVerbose(logTag, "bd" + reason + "---" + message);
                // As in the other paths, this listener call is null-checked.
                if (listener != null) listener.onError("bd", placeId);
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                if (responded) return;
                responded = true;

                // Only the first response is used; it also becomes the object that
                // reportBiddingSuccess and reportBiddingFail would address for NATIVE_EXPRESS.
                expressResponse = list.get(0);

                if (biddingEnabled) {
                    // Same floor check as the other loads: null or empty eCPM keeps the configured
                    // floor, a lower bid fails with "202", and a higher bid replaces floorPrice.
                    if (expressResponse.getECPMLevel() != null && !expressResponse.getECPMLevel().equals("")) {
                        int bidding = Integer.parseInt(expressResponse.getECPMLevel());
                        if (bidding < floorPrice) {
                            failReason = "202";
                            AdReporter.addErrorRecord("bd", placeId, slotId, "bidding-eCpm<后台设定");
                            Logger2.logVerbose(logTag, "bd-" + placeId + "-bidding-eCpm<后台设定");
                            if (listener != null) listener.onError("bd", placeId);
                            return;
                        } else {
                            floorPrice = bidding;
                        }
                    }
                }

                // Listeners are attached and render() is called before the view is stored and
                // before onLoaded, so the view exists when the listener learns of the load.
                renderExpressBanner(context, channel, slotId, callback, expressResponse);
                nativeView = expressResponse.getExpressAdView();

                // Applies the discount after the bid check, so the bid itself is compared
                // undiscounted.
                floorPrice = (int) (floorPrice * ((10000 - discountRate) / 10000d));// 设低折扣
                AdReporter.addLoadRecord("bd", floorPrice, discountRate, placeId, slotId, "", "");


                if (listener != null) listener.onLoaded("bd", placeId, floorPrice); // 可以拉取到广告
            }

            @Override
            public void onNoAd(int reason, String message, ExpressResponse response) {
                if (responded) return;
                responded = true;

                AdReporter.addErrorRecord("bd", placeId, slotId, reason);
                Logger2.logVerbose(logTag, "bd" + reason + "---" + message);
                if (listener != null) listener.onError("bd", placeId);
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }
            @Override
            public void onLpClosed() {

            }
        });
    }


    /**
     * Loads a reward video for showRewardVideo. This method writes its request record before
     * storing any fields, and otherwise follows the same timeout and first-response rules as the
     * other loads. The RewardCallback receives show, video start, completion, click, close and a
     * signed reward token.
     */
    public void loadRewardVideo(final Context context, final String placeId, final String channel, final String slotId, final RewardCallback callback, final AdLoadListener listener) {
        AdReporter.addRequestRecord("bd", placeId, slotId);

        this.listener = listener;
        this.channel = channel;
        this.slotId = slotId;
        this.placeId = placeId;
        this.context = context;
        adType = AdType.REWARD_VIDEO;
        timeoutHandler.removeCallbacksAndMessages(null);
        logTag = "reward";
        String logKey = logTag + "-load";
        if (biddingEnabled) {
            logKey += "-bidding";
        }
        Logger2.logVerbose(logKey, "bd-" + placeId);
        if (context == null) {
            AdReporter.addErrorRecord("bd", placeId, slotId, "context=null");
            Logger2.logVerbose(logTag, "bd-" + placeId + "-context=null");
            if (listener != null) listener.onError("bd", placeId);
            return;
        }
        responded = false;
        Message message = new Message();
        message.obj = placeId;
        // Same 3-second timeout as the other loads; the message carries the placeId for the
        // timeout record.
        timeoutHandler.sendMessageDelayed(message, 3000);
        failReason = "203";

        RewardVideoAd.RewardVideoAdListener videoListener = new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onVideoDownloadSuccess() {
                Logger2.logVerbose(logTag, "bd-" + placeId + "-onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger2.logVerbose(logTag, "bd-" + placeId + "-onVideoDownloadFailed");
            }

            @Override
            public void playCompletion() {
                // Fires only the completion callback; the reward itself goes through
                // onRewardVerify.
                if (callback != null) callback.onVideoComplete();
            }

            @Override
            public void onAdShow() {
                // Report first, then onShow and onVideoStart in that order, both skipped when no
                // callback was given.
                AdReporter.reportClick(context, channel, "bd", placeId, floorPrice, discountRate, sourceId, slotId, "", "", "");
                if (callback != null) {
                    callback.onShow();
                    callback.onVideoStart();
                }
            }

            @Override
            public void onAdClick() {
                AdReporter.reportExposure(context, channel, "bd", placeId, floorPrice, discountRate, sourceId, slotId);
                if (callback != null) callback.onClick();
            }

            @Override
            public void onAdClose(float v) {
                // The float the SDK passes is not used.
                if (callback != null) callback.onClose();
            }

            @Override
            public void onAdFailed(String reason) {
                // Logged before the flag check, so a late failure is still logged.
                Logger2.logVerbose(logTag, "bd-" + placeId + "-" + reason);
                if (responded) return;
                responded = true;
                failReason = "201";
                AdReporter.addErrorRecord("bd", placeId, slotId, reason);
                if (listener != null) listener.onError("bd", placeId);
            }

            @Override
            public void onRewardVerify(boolean isReward, Map<String, Object> extraData) {
                // Reports only with a non-empty sourceId, and then either always or, when
                // serverRewardEnabled is true, only when isReward is true. For example, with
                // serverRewardEnabled true and isReward false, nothing is reported.
                if (sourceId != null && !sourceId.equals("") && (!serverRewardEnabled || isReward)) {
                    // The timestamp is in seconds and is used in both the signature and the
                    // report, so the two match.
                    long now = System.currentTimeMillis() / 1000;
                    // The signature hashes channel, slotId, the seconds value, sourceId and
                    // AdConfig2.takeEvenChars(), concatenated in that order.
                    String sign = SignUtil.hash(channel + slotId + now + sourceId + AdConfig2.takeEvenChars());
                    AdReporter adReporter = new AdReporter();
                    adReporter.reportReward(context, now, channel, sourceId, adId, slotId, sign);
                }
                // Runs whatever isReward and the server-report check say, passing a hash of slotId
                // plus the same AdConfig2 value.
                if (callback != null)
                    callback.onReward(SignUtil.hash(slotId + AdConfig2.takeEvenChars()));
            }

            @Override
            public void onAdSkip(float v) {

            }

            @Override
            public void onAdLoaded() {

                // A load arriving after the timeout or a failure is dropped without calling
                // onLoaded.
                if (responded) return;
                responded = true;

                if (rewardVideoAd == null) {
                    AdReporter.addErrorRecord("bd", placeId, slotId, "AD=null");
                    Logger2.logVerbose(logTag, "bd-" + placeId + "-AD=null");
                    if (listener != null) listener.onError("bd", placeId);
                    return;
                }
                // A null or empty eCPM skips the floor check; otherwise a bid below floorPrice
                // fails with "202", and any other bid becomes the new floorPrice.
                if (biddingEnabled) {
                    if (rewardVideoAd.getECPMLevel() != null && !rewardVideoAd.getECPMLevel().equals("")) {
                        int bidding = Integer.parseInt(rewardVideoAd.getECPMLevel());
                        if (bidding < floorPrice) {
                            failReason = "202";
                            AdReporter.addErrorRecord("bd", placeId, slotId, "bidding-eCpm<后台设定");
                            Logger2.logVerbose("reward", "bd-" + placeId + "-bidding-eCpm<后台设定");
                            if (listener != null) listener.onError("bd", placeId);
                            return;
                        } else {
                            floorPrice = bidding;
                        }
                    }
                }

                // Truncating scale by (10000 - discountRate) / 10000; for example, a floorPrice of
                // 1000 with discountRate 500 gives 950.
                floorPrice = (int) (floorPrice * ((10000 - discountRate) / 10000d));// 设低折扣
                AdReporter.addLoadRecord("bd", floorPrice, discountRate, placeId, slotId, "", "");
                if (listener != null) listener.onLoaded("bd", placeId, floorPrice); // 可以拉取到广告
            }
        };

        // The field is assigned before load(), which lets onAdLoaded find it, and it replaces any
        // earlier reward ad.
        rewardVideoAd = new RewardVideoAd(context, placeId, videoListener);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setAppSid(AdConfig2.baiduAppSid);
        rewardVideoAd.load();
    }

    /**
     * Shows the SplashAd left by the last loadSplash; with none loaded, it only logs.
     */
    public void showSplash(ViewGroup container) {

        if (splashAd != null) {
            splashAd.show(container);
        } else
            Logger2.logVerbose(logTag, "bd-ad=null");
    }


    /**
     * Does nothing until loadInterstitial has created an ad.
     */
    public void showInterstitial(Activity activity) {
        if (expressInterstitialAd != null) {
            expressInterstitialAd.show(activity);
        }
    }

    /**
     * Destroys the current interstitial but keeps the reference in the field.
     */
    public void destroyInterstitial() {
        if (expressInterstitialAd != null) {
            expressInterstitialAd.destroy();
        }
    }

    /**
     * Destroys the current splash but keeps the reference in the field.
     */
    public void destroySplash() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    /**
     * Has no effect before loadRewardVideo or after clearRewardVideo.
     */
    public void showRewardVideo(Activity ctx) {
        if (rewardVideoAd != null)
            rewardVideoAd.show(ctx);
    }


    /**
     * After this, showRewardVideo and the REWARD_VIDEO branch of the bidding reports do nothing.
     */
    public void clearRewardVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    /**
     * Copies one native response into the shared nativeData. The style is 2 for a NORMAL ad with
     * more than one picture URL, 1 for a NORMAL ad with one URL or a null list, and 3 for VIDEO;
     * any other material type keeps the previous style.
     */
    public final void fillNativeData(NativeResponse data) {
        nativeData.setTitle(data.getTitle());
        nativeData.setDesc(data.getDesc());
        nativeData.setImageList(data.getMultiPicUrls());
        nativeData.setImageUrl(data.getImageUrl());
        nativeData.setAdLogo(data.getAdLogoUrl());
        nativeData.setImageWidth(data.getMainPicWidth());
        nativeData.setImageHeight(data.getMainPicHeight());
        if (data.getMaterialType() == NativeResponse.MaterialType.NORMAL) {
            if (data.getMultiPicUrls()!=null&&data.getMultiPicUrls().size() > 1) {
                nativeData.setStyleType(2);
            } else {
                nativeData.setStyleType(1);
            }
        } else if (data.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            nativeData.setStyleType(3);
        }
        // An action type other than 1, 2 or 3 keeps the previous button text.
        if (data.getAdActionType() == 2) { // 2为应用下载
            nativeData.setButtonText("下载");
        } else if (data.getAdActionType() == 1) {
            nativeData.setButtonText("去查看");
        } else if (data.getAdActionType() == 3) {
            nativeData.setButtonText("打开");
        }
        nativeData.setAuthorName(data.getBrandName());
        nativeData.setAuthorName(data.getPublisher());
        nativeData.setVersionName(data.getAppVersion());
        nativeData.setIconUrl(data.getIconUrl());
    }

    /**
     * Returns the shared instance, so a later loadRenderNative refills the same object the caller
     * holds.
     */
    public AdInfo2 getNativeData() {
        return nativeData;
    }


    /**
     * Loads a self-rendered feed ad, calling update first so that a matching contentKey
     * re-initialises the SDK. It has no null-context check, and it sends no SID to the manager.
     * Only NORMAL material is accepted; the price is then discounted and nativeData filled before
     * onLoaded, so the listener can read getNativeData at once. Exposure and click are reported
     * only after registerNativeClick.
     */
    public void loadRenderNative(final Context context, final String channel, final String placeId, final String slotId, final NativeAdListener2 callback, final AdLoadListener listener){
        update(context, AdConfig2.baiduAppSid);
        this.listener = listener;
        this.channel = channel;
        this.slotId = slotId;
        this.placeId = placeId;
        this.context = context;
        adType = AdType.RENDER_NATIVE;
        timeoutHandler.removeCallbacksAndMessages(null);
        logTag = "renderNative";
        String logKey = logTag + "-load";
        if (biddingEnabled) {
            logKey += "-bidding";
        }
        Logger2.logVerbose(logKey, "bd-" + placeId);
        // Reset and timeout are done before the manager is created, as in the other loads.
        responded = false;
        Message message = new Message();
        message.obj = placeId;
        timeoutHandler.sendMessageDelayed(message, 3000);
        failReason = "203";
        BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(context, placeId);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        AdReporter.addRequestRecord("bd", placeId, slotId);
        BaiduNativeManager.FeedAdListener feedAdListener = new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (responded) return;
                responded = true;

                // Only the first feed ad is used.
                nativeResponse = list.get(0);
                if (nativeResponse == null) {
                    AdReporter.addErrorRecord("bd", placeId, slotId, "ad=null");
                    Logger2.logVerbose(logTag, "bd-" + placeId + "-ad=null");
                    if (listener != null) listener.onError("bd", placeId);
                    return;
                }
                // Video and other non-NORMAL material is rejected with an error, even though
                // fillNativeData has a video style.
                if (nativeResponse.getMaterialType() != NativeResponse.MaterialType.NORMAL) {
                    AdReporter.addErrorRecord("bd", placeId, slotId, "adType!=NORMAL--" + nativeResponse.getMaterialType());
                    Logger2.logVerbose(logTag, "bd-" + placeId + "-adType!=NORMAL--" + nativeResponse.getMaterialType());
                    if (listener != null) listener.onError("bd", placeId);
                    return;
                }

                if (biddingEnabled) {
                    // A null or empty eCPM keeps the configured floor; a lower bid fails with
                    // "202", and a higher bid replaces floorPrice.
                    if (nativeResponse.getECPMLevel() != null && !nativeResponse.getECPMLevel().equals("")) {
                        int bidding = Integer.parseInt(nativeResponse.getECPMLevel());
                        if (bidding < floorPrice) {
                            failReason = "202";
                            AdReporter.addErrorRecord("bd", placeId, slotId, "bidding-eCpm<后台设定");
                            Logger2.logVerbose(logTag, "bd-" + placeId + "-bidding-eCpm<后台设定");
                            if (listener != null) listener.onError("bd", placeId);
                            return;
                        } else {
                            floorPrice = bidding;
                        }
                    }
                }


                floorPrice = (int) (floorPrice * ((10000 - discountRate) / 10000d));// 设低折扣
                AdReporter.addLoadRecord("bd", floorPrice, discountRate, placeId, slotId, "", "");
                // Filled after the price is final and before onLoaded, so the listener sees both.
                fillNativeData(nativeResponse);
                if (listener != null) listener.onLoaded("bd", placeId, floorPrice); // 可以拉取到广告
            }

            @Override
            public void onNativeFail(int reason, String message, NativeResponse response) {
                if (responded) return;
                responded = true;

                // The int reason is recorded, and failReason stays "203".
                AdReporter.addErrorRecord("bd", placeId, slotId, reason);
                Logger2.logVerbose(logTag, "bd-" + placeId +reason + "---" + message);
                if (listener != null) listener.onError("bd", placeId);
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNoAd(int reason, String message, NativeResponse response) {
                if (responded) return;
                responded = true;

                AdReporter.addErrorRecord("bd", placeId, slotId, reason);
                Logger2.logVerbose(logTag, "bd-" + placeId +reason + "---" + message);
                if (listener != null) listener.onError("bd", placeId);
            }
        };
        mBaiduNativeManager.loadFeedAd(requestParameters, feedAdListener);
    }

    public View getNativeView() {
        return nativeView;
    }

    /**
     * Loads a native express ad like loadBanner, but renders it through renderExpressInterstitial,
     * so the NativeExpressCallback receives the ad view with each show, click and close. The view
     * is also stored for attachNativeView and getNativeView.
     */
    public void loadNativeExpress(final Context context, final String channel, final String slotId, final String placeId, final NativeExpressCallback callback, final AdLoadListener listener) {
        this.listener = listener;
        this.channel = channel;
        this.slotId = slotId;
        this.placeId = placeId;
        this.context = context;
        adType = AdType.NATIVE_EXPRESS;
        timeoutHandler.removeCallbacksAndMessages(null);
        logTag = "nativeExpress";
        String logKey = logTag + "-load";
        if (biddingEnabled) {
            logKey += "-bidding";
        }
        Logger2.logVerbose(logKey, "bd-" + placeId);
        AdReporter.addRequestRecord("bd", placeId, slotId);
        if (this.context == null) {
            AdReporter.addErrorRecord("bd", placeId, slotId, "context=null");
            Logger2.logVerbose(logTag, "bd-" + placeId + "-context=null");
            if (listener != null) listener.onError("bd", placeId);
            return;
        }
        responded = false;
        Message message = new Message();
        message.obj = placeId;
        timeoutHandler.sendMessageDelayed(message, 3000);
        failReason = "203";
        BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(context, placeId);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        mBaiduNativeManager.setAppSid(AdConfig2.baiduAppSid);
        mBaiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {

            @Override
            public void onNativeFail(int reason, String message, ExpressResponse response) {
                if (responded) return;
                responded = true;

                AdReporter.addErrorRecord("bd", placeId, slotId, reason);
                // Logged under a fixed tag rather than logTag; failReason stays "203".
                Logger2.logVerbose("NativeExpress", "bd" + reason + "---" + message);
                if (listener != null) listener.onError("bd", placeId);
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                if (responded) return;
                responded = true;

                // Only the first response is used; the NATIVE_EXPRESS bidding reports act on it.
                expressResponse = list.get(0);

                if (biddingEnabled) {
                    if (expressResponse.getECPMLevel() != null && !expressResponse.getECPMLevel().equals("")) {
                        int bidding = Integer.parseInt(expressResponse.getECPMLevel());
                        if (bidding < floorPrice) {
                            failReason = "202";
                            AdReporter.addErrorRecord("bd", placeId, slotId, "bidding-eCpm<后台设定");
                            Logger2.logVerbose(logTag, "bd-" + placeId + "-bidding-eCpm<后台设定");
                            if (listener != null) listener.onError("bd", placeId);
                            return;
                        } else {
                            floorPrice = bidding;
                        }
                    }
                }

                // Render is started before the view is read and before onLoaded, as in loadBanner.
                renderExpressInterstitial(context, channel, slotId, callback, expressResponse);
                nativeView = expressResponse.getExpressAdView();

                // Discount is applied after the bid check; for example, a bid of 600 with
                // discountRate 2000 gives 480.
                floorPrice = (int) (floorPrice * ((10000 - discountRate) / 10000d));// 设低折扣
                AdReporter.addLoadRecord("bd", floorPrice, discountRate, placeId, slotId, "", "");
                if (listener != null) listener.onLoaded("bd", placeId, floorPrice); // 可以拉取到广告
            }

            @Override
            public void onNoAd(int reason, String message, ExpressResponse response) {
                if (responded) return;
                responded = true;

                AdReporter.addErrorRecord("bd", placeId, slotId, reason);
                Logger2.logVerbose("NativeExpress", "bd" + reason + "---" + message);
                if (listener != null) listener.onError("bd", placeId);
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
            @Override
            public void onLpClosed() {

            }
        });
    }
    /**
     * Registers the views of the ad loaded by loadRenderNative for clicks and exposure. The
     * floorPrice and discountRate parameters shadow the fields and are used as given, while
     * channel and slotId come from the fields set by the last load, and sourceId is sent as an
     * empty string. It returns the same container it was given.
     */
    public View registerNativeClick(final Context context, View container, List<View> clickList, final String placeId, final int floorPrice, final int discountRate, final NativeAdListener2 callback) {
        nativeResponse.registerViewForInteraction(container, clickList, null, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposureFailed(int i) {

            }

            @Override
            public void onAdClick() {
                // Uses the price and rate passed to this method, not the fields.
                AdReporter.reportExposure(context, channel, "bd", placeId, floorPrice, discountRate,
                        "", slotId);
                if(callback!=null)
                    callback.onClick();
            }

            @Override
            public void onADExposed() {

                AdReporter.reportClick(context, channel, "bd", placeId, floorPrice, discountRate,
                        "", slotId,"","","");
                if(callback !=null)
                callback.onShow();
            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onAdUnionClick() {

            }
        });
        return container;
    }

    /**
     * Attaches the interaction and dislike listeners to an express response, then starts
     * rendering. The listeners read placeId, floorPrice, discountRate and sourceId from the fields
     * when an event fires, while channel and slotId are the captured arguments, so a later load on
     * this instance changes what later events report.
     */
    public final void renderExpressBanner(final Context context, final String channel, final String slotId, final BannerCallback callback, final ExpressResponse expressResponse) {
        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdExposed() {
                AdReporter.reportClick(context, channel, "bd", placeId, floorPrice, discountRate, sourceId, slotId, "", "", "");
                // A null BannerCallback is skipped when the ad is exposed, clicked or dismissed.
                if (callback != null) callback.onShow();
            }

            @Override
            public void onAdClick() {
                AdReporter.reportExposure(context, channel, "bd", placeId, floorPrice, discountRate, sourceId, slotId);
                if (callback != null) callback.onClick();
            }

            @Override
            public void onAdUnionClick() {

            }

            @Override
            public void onAdRenderFail(View view, String s, int i) {

            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {

            }
        });

        // Registered before render() so that a dislike choice made on the rendered view is
        // handled.
        expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeItemClick(String s) {
                // Empties the container stored by attachNativeView; if none was attached, only
                // onClose runs.
                if (container != null) {
                    container.removeAllViews();
                }
                if (callback != null) callback.onClose();
            }

            @Override
            public void onDislikeWindowShow() {

            }

            @Override
            public void onDislikeWindowClose() {

            }
        });

        // Called last, so both listeners are in place before rendering starts.
        expressResponse.render();
    }

    /**
     * Same wiring as renderExpressBanner, but every NativeExpressCallback method receives the
     * rendered express view, and this method calls the callback without a null check.
     */
    public final void renderExpressInterstitial(final Context context, final String channel, final String slotId, final NativeExpressCallback callback, final ExpressResponse expressResponse) {
        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdExposed() {
                AdReporter.reportClick(context, channel, "bd", placeId, floorPrice, discountRate, sourceId, slotId, "", "", "");
                callback.onShow(expressResponse.getExpressAdView());
            }

            @Override
            public void onAdClick() {
                AdReporter.reportExposure(context, channel, "bd", placeId, floorPrice, discountRate, sourceId, slotId);
                callback.onClick(expressResponse.getExpressAdView());
            }

            @Override
            public void onAdUnionClick() {

            }

            @Override
            public void onAdRenderFail(View view, String s, int i) {

            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {

            }
        });

        expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeItemClick(String s) {
                // The dislike choice is passed to the callback with the view; this method does not
                // remove it from any container.
                callback.onClose(expressResponse.getExpressAdView());
            }

            @Override
            public void onDislikeWindowShow() {

            }

            @Override
            public void onDislikeWindowClose() {

            }
        });

        expressResponse.render();
    }
    /**
     * Loads an express interstitial for showInterstitial. A new ExpressInterstitialAd replaces the
     * field on each call. Load callbacks race the timeout through responded, and exposure, click
     * and close go to the InterstitialCallback.
     */
    public void loadInterstitial(final Context context, final String placeId, final String slotId, final String channel, final InterstitialCallback callback, final AdLoadListener listener) {
        this.listener = listener;
        this.channel = channel;
        this.slotId = slotId;
        this.placeId = placeId;
        this.context = context;
        adType = AdType.INTERSTITIAL;
        timeoutHandler.removeCallbacksAndMessages(null);
        logTag = "interstitial";
        String logKey = logTag + "-load";
        if (biddingEnabled) {
            logKey += "-bidding";
        }
        Logger2.logVerbose(logKey, "bd-" + placeId);
        AdReporter.addRequestRecord("bd", placeId, slotId);
        if (this.context == null) {
            AdReporter.addErrorRecord("bd", placeId, slotId, "context=null");
            Logger2.logVerbose(logTag, "bd-" + placeId + "-context=null");
            if (listener != null) listener.onError("bd", placeId);
            return;
        }
        responded = false;
        Message message = new Message();
        message.obj = placeId;
        timeoutHandler.sendMessageDelayed(message, 3000);
        failReason = "203";
        // Created before the listener is set, so that onADLoaded can read the field.
        expressInterstitialAd = new ExpressInterstitialAd(context, placeId);
        expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {

            @Override
            public void onADLoaded() {
                if (responded) return;
                responded = true;


                // The field is set before load(), so this is reached only if the field is cleared
                // before the callback arrives.
                if (expressInterstitialAd == null) {
                    AdReporter.addErrorRecord("bd", placeId, slotId, "AD=null");
                    Logger2.logVerbose(logTag, "bd-" + placeId + "-AD=null");
                    if (listener != null) listener.onError("bd", placeId);
                    return;
                }
                if (biddingEnabled) {
                    // A null or empty eCPM skips the check; a lower bid fails with "202" and logs
                    // under a fixed tag, and a higher bid replaces floorPrice.
                    if (expressInterstitialAd.getECPMLevel() != null && !expressInterstitialAd.getECPMLevel().equals("")) {
                        int bidding = Integer.parseInt(expressInterstitialAd.getECPMLevel());
                        if (bidding < floorPrice) {
                            failReason = "202";
                            AdReporter.addErrorRecord("bd", placeId, slotId, "bidding-eCpm<后台设定");
                            Logger2.logVerbose("interstitial", "bd-" + placeId + "-bidding-eCpm<后台设定");
                            if (listener != null) listener.onError("bd", placeId);
                            return;
                        } else {
                            floorPrice = bidding;
                        }
                    }
                }

                // Truncating discount of the final price; for example, 1500 with discountRate 300
                // gives 1455.
                floorPrice = (int) (floorPrice * ((10000 - discountRate) / 10000d));// 设低折扣

                AdReporter.addLoadRecord("bd", floorPrice, discountRate, placeId, slotId, "", "");
                if (listener != null) listener.onLoaded("bd", placeId, floorPrice); // 可以拉取到广告
            }

            @Override
            public void onAdFailed(int reason, String msg) {
                if (responded) return;
                responded = true;

                // failReason is left at "203" for interstitial failures and no-ad results.
                AdReporter.addErrorRecord("bd", placeId, slotId, reason);
                if (listener != null) listener.onError("bd", placeId);
                Logger2.logVerbose("interstitial", "bd-" + placeId + "-" + reason + "---" + msg);
            }

            @Override
            public void onLpClosed() {

            }


            @Override
            public void onNoAd(int reason, String msg) {
                if (responded) return;
                responded = true;
                AdReporter.addErrorRecord("bd", placeId, slotId, reason);
                if (listener != null) listener.onError("bd", placeId);
                Logger2.logVerbose("interstitial", "bd-" + placeId + "-" + reason + "---" + msg);
            }

            @Override
            public void onADExposed() {
                // Uses the discounted floorPrice stored by onADLoaded.
                AdReporter.reportClick(context, channel, "bd", placeId, floorPrice, discountRate, sourceId, slotId, "", "", "");
                if (callback != null) callback.onShow();
            }

            @Override
            public void onADExposureFailed() {

            }

            @Override
            public void onAdClick() {
                AdReporter.reportExposure(context, channel, "bd", placeId, floorPrice, discountRate, sourceId, slotId);
                if (callback != null) callback.onClick();
            }

            @Override
            public void onAdClose() {
                if (callback != null) callback.onClose();
            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }
        });
        expressInterstitialAd.setAppSid(AdConfig2.baiduAppSid);
        expressInterstitialAd.load();
    }
    /**
     * The container is stored even when no view is ready, so the banner dislike handler can still
     * empty it. Call this after loadBanner or loadNativeExpress has stored a view.
     */
    public void attachNativeView(ViewGroup container) {
        this.container = container;
        if (nativeView == null) return;
        container.addView(nativeView);
    }



    /**
     * Sends the winning price to the SDK object that matches the last load's adType; the map
     * carries only the "ecpm" key. The SDK's answer goes to an empty listener. A BANNER adType
     * matches no branch, so nothing is sent for banners.
     */
    public void reportBiddingSuccess(int price) {
        LinkedHashMap<String, Object> extra = new LinkedHashMap<>();
        extra.put("ecpm", price);
        BiddingListener listener = new BiddingListener() {
            @Override
            public void onBiddingResult(boolean b, String s, HashMap<String, Object> hashMap) {

            }
        };
        // The map and listener are built first, and nothing is sent when bidding is off.
        if (!biddingEnabled) return;
        if (adType == AdType.REWARD_VIDEO) {
            if (rewardVideoAd != null) {
                rewardVideoAd.biddingSuccess(extra, listener);
            }
        } else if (adType == AdType.SPLASH) {
            if (splashAd != null) {
                splashAd.biddingSuccess(extra, listener);
            }
        } else if (adType == AdType.INTERSTITIAL) {
            if (expressInterstitialAd != null) {
                expressInterstitialAd.biddingSuccess(extra, listener);
            }
        } else if (adType == AdType.NATIVE_EXPRESS) {
            if (expressResponse != null) {
                expressResponse.biddingSuccess(extra, listener);
            }
        } else if (adType == AdType.FULL_SCREEN_VIDEO) {
            if (fullScreenVideoAd != null) {
                fullScreenVideoAd.biddingSuccess(extra, listener);
            }
        } else if (adType == AdType.RENDER_NATIVE) {
            if (nativeResponse != null) {
                nativeResponse.biddingSuccess(extra, listener);
            }
        }
    }

    /**
     * Sends a lost-auction notice with the price and the current failReason, so the code reflects
     * the most recent load's outcome. It follows the same adType dispatch as reportBiddingSuccess.
     */
    public void reportBiddingFail(int price) {
        LinkedHashMap<String, Object> extra = new LinkedHashMap<>();
        extra.put("ecpm", price);
        extra.put("reason", failReason);
        BiddingListener listener = new BiddingListener() {
            @Override
            public void onBiddingResult(boolean b, String s, HashMap<String, Object> hashMap) {

            }
        };
        // Does nothing when bidding is disabled.
        if (!biddingEnabled) return;
        if (adType == AdType.REWARD_VIDEO) {
            if (rewardVideoAd != null) {
                rewardVideoAd.biddingFail(extra, listener);
            }
        } else if (adType == AdType.SPLASH) {
            if (splashAd != null) {
                splashAd.biddingFail(extra, listener);
            }
        } else if (adType == AdType.INTERSTITIAL) {
            if (expressInterstitialAd != null) {
                expressInterstitialAd.biddingFail(extra, listener);
            }
        } else if (adType == AdType.NATIVE_EXPRESS) {
            if (expressResponse != null) {
                expressResponse.biddingFail(extra, listener);
            }
        } else if (adType == AdType.FULL_SCREEN_VIDEO) {
            if (fullScreenVideoAd != null) {
                fullScreenVideoAd.biddingFail(extra, listener);
            }
        } else if (adType == AdType.RENDER_NATIVE) {
            if (nativeResponse != null) {
                nativeResponse.biddingFail(extra, listener);
            }
        }
    }

    /**
     * After this, the NATIVE_EXPRESS bidding reports do nothing, while nativeView still holds the
     * view taken from the response.
     */
    public void clearExpressResponse() {
        if (expressResponse != null) {
            expressResponse = null;
        }
    }
}
