/*
 * Adapts one ad network SDK, reached through AiClkAdManager, to the app's own callback interfaces.
 * initSdk configures the SDK on a background executor. Each load method requests one ad type, and
 * the show and bind methods display the ad kept in adObject. Every load resets the shared loaded
 * flag, posts a 3000 ms timeout on timeoutHandler, builds an AdRequestParam and invokes it.
 * Whichever of success, failure or timeout happens first sets loaded, and later callbacks then
 * return without effect. Load stores the slot, price, listeners and ad object, which show methods,
 * winNotice, lossNotice and RewardVideoAdListener read later, so one instance serves one ad at a
 * time.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ad.banner.AdSdk2;
import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.AdType;
import ads.core.DeviceInfo;
import ads.core.Logger2;
import reportdata.AdInfo2;
import ads.callback.BannerCallback;
import ads.callback.InterstitialCallback;
import ads.callback.NativeAdListener2;
import ads.callback.NativeExpressCallback;
import ads.callback.RewardCallback;
import ads.callback.SplashCallback;
import ads.callback.VideoCallback;
import cj.mobile.R;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core.QMCustomControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLoader2 {
    /**
     * Filled by fillMaterial, which only loadRenderNative calls; read back through getAdInfo.
     */
    public AdInfo2 adInfo = new AdInfo2();

    /**
     * Passed, with trackingId, to reward reporting in RewardVideoAdListener and
     * DelayedRewardReporter; only setTrackingAndUserKey sets it.
     */
    public String userKey;
    /**
     * Sent with every show and click report; reward reporting is skipped when it is null or empty.
     */
    public String trackingId;
    public String title;
    public String desc;
    /**
     * First image URL of the loaded ad; it keeps its previous value when the new ad has no images.
     */
    public String imageUrl;
    public String ideaId;
    public int adWidth;
    public int adHeight;
    /**
     * Share, in parts per 10000, taken off the price after a load and added back in winNotice and
     * lossNotice; for example, 1500 keeps 85% of the price.
     */
    public int biddingDiscount;
    /**
     * Serves as the bid floor set by setPrice and, after a successful load, as the discounted
     * price reported to listeners. A second load on the same instance therefore compares against
     * the last discounted value unless setPrice is called again.
     */
    public int price;
    /**
     * When true, a positive eCPM from the ad replaces price or rejects the ad, and winNotice and
     * lossNotice forward results to the SDK.
     */
    public boolean bidding;
    /**
     * Ad from the latest successful load; every show, bind, notice and destroy call acts on it.
     */
    public IMultiAdObject adObject;
    /**
     * Shared guard between the SDK callbacks and timeoutHandler; it is set false at load start and
     * true by the first outcome.
     */
    public Boolean loaded;

    public Context context;
    public String adSlotId;
    public SplashCallback splashListener;
    public InterstitialCallback interstitialListener;
    public RewardCallback rewardListener;
    public BannerCallback bannerListener;
    public NativeExpressCallback nativeExpressListener;
    public AdLoadListener loadListener;
    /**
     * Only loadSplash and loadInterstitial store their request here, because the retry branch of
     * timeoutHandler reuses it.
     */
    public AdRequestParam adRequestParam;
    /**
     * Holds the request created by the last banner, splash, interstitial, native-express or
     * render-native load; loadReward keeps its own local request instead.
     */
    public IMultiAdRequest adRequest;
    public String adTypeCode;
    public String adTypeName;
    /**
     * Set to "101" when a load starts, "104" on timeout and "100" when a bid is below the floor;
     * lossNotice sends the current value to the SDK.
     */
    public String statusCode;
    public String appId;
    public String extraInfo;
    /**
     * Chooses where the reward report is sent from: on show after a delay when true, or on the SDK
     * reward callback when false.
     */
    public boolean clientReward;

    /**
     * Runs on the main looper, so timeouts, retries and the SDK callbacks that update loaded are
     * handled on one thread.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After a result or an earlier timeout has set loaded, a pending retry or timeout does
            // nothing.
            if (loaded) {
                return;
            }
            // what == 111 retries creating the request; any other message is the load timeout
            if (msg.what == 111) {
                // With 300 ms between attempts and the 3000 ms timeout, about ten attempts fit
                // before the timeout sets loaded and the next retry returns early.
                adRequest = AiClkAdManager.getInstance().createAdRequest();
                if (adRequest == null) {
                    Message message = new Message();
                    message.what = 111;
                    timeoutHandler.sendMessageDelayed(message, 300);
                } else {
                    adRequest.invokeADV(adRequestParam);
                }
                return;
            }
            // msg.obj carries the slot id captured when the timeout was posted. A newer load
            // removes the timeout left from an earlier one.
            String mSlotId = (String) msg.obj;
            // loaded is set before the listener is told, so an ad that arrives late is dropped by
            // the guard in onADLoaded.
            loaded = true;
            statusCode = "104";
            Logger2.logVerbose(adTypeName, "qm-" + mSlotId + "----timeOut");
            AdReporter.addErrorRecord("qm", mSlotId, extraInfo, "timeOut");
            if (loadListener != null) {
                loadListener.onError("qm", mSlotId);
            }
        }
    };

    /**
     * Returns at once; the SDK is set up on AdConfig2.executor, and AdConfig2.sdkInitState becomes
     * 1 only after init has returned. The personal-recommend flag is applied before init, and the
     * twist switch after it.
     */
    public void initSdk(final Context context) {

        AdConfig2.executor.execute(new Runnable() {
            @Override
            public void run() {
                long time1 = System.currentTimeMillis();

                setPersonalRecommend(AdConfig2.personalRecommend);
                QMConfig conf = new QMConfig.Builder()
                        .customControl(new QMCustomControl() {
                            @Override
                            public boolean isCanUseAndroidId() {
                                return !AdConfig2.privacyRestricted;
                            }

                            @Override
                            public String getDevImei() {
                                return DeviceInfo.getImei(context);
                            }

                            @Override
                            public String getAndroidId() {
                                return AdConfig2.androidId;
                            }

                            @Override
                            public Map<String, Object> getCustomConfig() {
                                Map<String, Object> settings = new HashMap<String, Object>();
                                settings.put("lt_bt", "1");
                                return settings;
                            }

                            @Override
                            public boolean isCanUseBootId() {
                                return false;
                            }

                            @Override
                            public String getOaid() {
                                return DeviceInfo.getOaid(context);
                            }

                            @Override
                            public List<PackageInfo> getAppList() {
                                return !AdConfig2.canUseAppList ? AdSdk2.getInstalledPackages() : null;
                            }

                            @Override
                            public boolean isCanUseAppList() {
                                return AdConfig2.canUseAppList;
                            }

                            @Override
                            public boolean isCanUsePhoneState() {
                                return !AdConfig2.privacyRestricted;
                            }
                        })
                        .build(context);
                AiClkAdManager.getInstance().init(conf);
                long time2 = System.currentTimeMillis();
                AdConfig2.sdkInitState = 1;
                AiClkAdManager.getInstance().setTwistSwitch(AdConfig2.twistSwitch);
                // Logs the SDK version and the init time in milliseconds, from time1 to time2.
                Logger2.logVerbose("init-qm", "version-" + AiClkAdManager.getSdkVersion() + ":" + (time2 - time1));
            }
        });
    }

    /**
     * Parameter order differs from the other loads: extra comes before slotId. Because the request
     * param stays local, a null request fails at once instead of retrying.
     */
    public void loadBanner(Context cx, String id, final String extra, final String slotId, int imgWidth, int imgHeight, BannerCallback bannerCallback, final AdLoadListener requestListener) {
        adSlotId = slotId;
        bannerListener = bannerCallback;
        loadListener = requestListener;
        appId = id;
        extraInfo = extra;
        context = cx;

        adTypeCode = AdType.BANNER;
        adTypeName = "banner";
        this.adWidth = imgWidth;
        this.adHeight = imgHeight;

        // The log tag gains a "-bidding" suffix when bidding is on, for example
        // "banner-load-bidding".
        String tag = adTypeName + "-load";
        if (bidding) {
            tag += "-" + "bidding";
        }
        Logger2.logVerbose(tag, "qm-" + adSlotId);
        AdReporter.addRequestRecord("qm", adSlotId, extraInfo);

        // A null context fails before loaded is reset or a timeout is posted, so only this onError
        // reaches the listener.
        if (context == null) {
            AdReporter.addErrorRecord("qm", adSlotId, extraInfo, "context=null");
            Logger2.logVerbose(adTypeName, "qm-" + adSlotId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("qm", adSlotId);
            }
            return;
        }
        loaded = false;

        Message msg = new Message();
        msg.obj = adSlotId;
        // Clears every pending message, both earlier timeouts and 111 retries, so an older load
        // cannot end this one.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000);
        statusCode = "101";
        adRequest = AiClkAdManager.getInstance().createAdRequest();


        AdRequestParam param = new AdRequestParam.Builder()
                .adslotID(adSlotId)
                .adType(3)
                .adLoadListener(new AdRequestParam.ADLoadListener() {

                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        // A callback after the timeout or after another outcome is ignored, which
                        // keeps the listener to a single result per load.
                        if (loaded) {
                            return;
                        }
                        loaded = true;
                        adObject = ad;

                        if (adObject == null) {
                            AdReporter.addErrorRecord("qm", slotId, extra, "AD=null");
                            Logger2.logVerbose(adTypeName, "qm-" + slotId + "-AD=null");
                            if (requestListener != null) {
                                requestListener.onError("qm", slotId);
                            }
                            return;
                        }

                        // Bid check: with a floor of 300, an eCPM of 250 rejects the ad and an
                        // eCPM of 400 becomes the price. An eCPM of 0 or less keeps the floor as
                        // the price.
                        if (bidding) {
                            if (adObject.getECPM() > 0) {
                                int currentPrice = adObject.getECPM();
                                if (currentPrice < price) {
                                    statusCode = "100";
                                    AdReporter.addErrorRecord("qm", slotId, extra, "bidding-eCpm<后台设定");
                                    Logger2.logVerbose(adTypeName, "qm-" + slotId + "-bidding-eCpm<后台设定");
                                    if (requestListener != null) {
                                        requestListener.onError("qm", slotId);
                                    }
                                    return;
                                } else {
                                    price = currentPrice;
                                }
                            }
                        }
                        // The discount is applied in doubles, then truncated: a price of 3001 with
                        // a discount of 5000 becomes 1500.5 and then 1500.
                        price = (int) (price * ((10000 - biddingDiscount) / 10000.0));
                        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
                            imageUrl = adObject.getImageUrls().get(0);
                        }
                        title = adObject.getTitle();
                        desc = adObject.getDesc();
                        ideaId = adObject.getIdeaId() + "";

                        // The load record and onLoaded both receive the discounted price.
                        AdReporter.addLoadRecord("qm", price, biddingDiscount, slotId, extra, getImageUrl(), getIdeaId());

                        if (requestListener != null) {
                            requestListener.onLoaded("qm", slotId, price);
                        }
                    }

                    @Override
                    public void onAdFailed(String erroMsg) {
                        if (loaded) {
                            return;
                        }
                        loaded = true;
                        AdReporter.addErrorRecord("qm", slotId, extra, erroMsg);
                        Logger2.logVerbose(adTypeName, "qm-" + slotId + "-" + erroMsg);
                        if (requestListener != null) {
                            requestListener.onError("qm", slotId);
                        }
                    }
                })
                .build();


        // A null request marks the load finished and reports it at once; the pending timeout then
        // finds loaded true and does nothing.
        if (adRequest != null) {
            adRequest.invokeADV(param);
        } else {
            loaded = true;
            AdReporter.addErrorRecord("qm", adSlotId, extraInfo, "IMultiAdRequest=null");
            Logger2.logVerbose(adTypeName, "qm-" + adSlotId + "-IMultiAdRequest=null");
            loadListener.onError("qm", adSlotId);
        }
    }

    /**
     * The only load besides loadInterstitial that keeps its param in adRequestParam. If the SDK
     * returns no request, it schedules 111 retries rather than failing.
     */
    public void loadSplash(Context cx, String id, final String slotId, final String extra, SplashCallback splashCallback, final AdLoadListener requestListener) {
        splashListener = splashCallback;
        loadListener = requestListener;
        appId = id;
        adSlotId = slotId;
        extraInfo = extra;
        context = cx;

        adTypeCode = AdType.SPLASH;
        adTypeName = "splash";

        String tag = adTypeName + "-load";
        if (bidding) {
            tag += "-" + "bidding";
        }
        Logger2.logVerbose(tag, "qm-" + adSlotId);
        AdReporter.addRequestRecord("qm", adSlotId, extraInfo);

        if (context == null) {
            AdReporter.addErrorRecord("qm", adSlotId, extraInfo, "context=null");
            Logger2.logVerbose(adTypeName, "qm-" + adSlotId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("qm", adSlotId);
            }
            return;
        }
        loaded = false;

        Message msg = new Message();
        msg.obj = adSlotId;
        statusCode = "101";
        // As in the other loads, old timeouts and retries are cleared before this load's timeout
        // is posted.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000);
        adRequest = AiClkAdManager.getInstance().createAdRequest();


        adRequestParam = new AdRequestParam.Builder()
                .adslotID(adSlotId)
                .adType(6)
                .adLoadListener(new AdRequestParam.ADLoadListener() {

                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        if (loaded) {
                            return;
                        }
                        loaded = true;
                        adObject = ad;

                        // A null ad is reported as an error before any field is read.
                        if (adObject == null) {
                            AdReporter.addErrorRecord("qm", slotId, extra, "AD=null");
                            Logger2.logVerbose(adTypeName, "qm-" + slotId + "-AD=null");
                            if (requestListener != null) {
                                requestListener.onError("qm", slotId);
                            }
                            return;
                        }

                        // Same bid check as the other loads: an ad whose positive eCPM is below
                        // price is rejected, and otherwise the eCPM replaces price.
                        if (bidding) {
                            if (adObject.getECPM() > 0) {
                                int currentPrice = adObject.getECPM();
                                if (currentPrice < price) {
                                    statusCode = "100";
                                    AdReporter.addErrorRecord("qm", slotId, extra, "bidding-eCpm<后台设定");
                                    Logger2.logVerbose(adTypeName, "qm-" + slotId + "-bidding-eCpm<后台设定");
                                    requestListener.onError("qm", slotId);
                                    return;
                                } else {
                                    price = currentPrice;
                                }
                            }
                        }
                        // Same discount as the other loads: with discount 5000, a price of 3001
                        // becomes 1500.
                        price = (int) (price * ((10000 - biddingDiscount) / 10000.0));
                        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
                            imageUrl = adObject.getImageUrls().get(0);
                        }
                        title = adObject.getTitle();
                        desc = adObject.getDesc();
                        ideaId = adObject.getIdeaId() + "";

                        AdReporter.addLoadRecord("qm", price, biddingDiscount, slotId, extra, getImageUrl(), getIdeaId());

                        if (requestListener != null) {
                            requestListener.onLoaded("qm", slotId, price);
                        }
                    }

                    @Override
                    public void onAdFailed(String erroMsg) {
                        if (loaded) {
                            return;
                        }
                        loaded = true;
                        AdReporter.addErrorRecord("qm", slotId, extra, erroMsg);
                        Logger2.logVerbose(adTypeName, "qm-" + slotId + "-" + erroMsg);
                        if (requestListener != null) {
                            requestListener.onError("qm", slotId);
                        }
                    }
                })
                .build();

        // When no request was created, the first 111 retry runs after 300 ms and reuses
        // adRequestParam.
        if (adRequest != null) {
            adRequest.invokeADV(adRequestParam);
        } else {
            Message message = new Message();
            message.what = 111;
            timeoutHandler.sendMessageDelayed(message, 300);
        }
    }

    /**
     * Follows loadSplash, including the stored param and the 111 retries when the SDK returns no
     * request.
     */
    public void loadInterstitial(Context context, String id, final String slotId, final String extra, InterstitialCallback interstitialCallback, final AdLoadListener requestListener) {
        this.adSlotId = slotId;
        this.interstitialListener = interstitialCallback;
        this.loadListener = requestListener;
        this.appId = id;
        this.extraInfo = extra;
        this.context = context;

        adTypeCode = AdType.INTERSTITIAL;
        adTypeName = "interstitial";

        String tag = adTypeName + "-load";
        if (bidding) {
            tag += "-" + "bidding";
        }
        Logger2.logVerbose(tag, "qm-" + adSlotId);
        AdReporter.addRequestRecord("qm", adSlotId, extraInfo);

        if (this.context == null) {
            AdReporter.addErrorRecord("qm", adSlotId, extraInfo, "context=null");
            Logger2.logVerbose(adTypeName, "qm-" + adSlotId + "-context=null");
            if (requestListener != null) {
                requestListener.onError("qm", this.adSlotId);
            }
            return;
        }
        loaded = false;

        Message msg = new Message();
        msg.obj = adSlotId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000);
        statusCode = "101";
        adRequest = AiClkAdManager.getInstance().createAdRequest();


        adRequestParam = new AdRequestParam.Builder()
                .adslotID(adSlotId)
                .adType(2)
                .adLoadListener(new AdRequestParam.ADLoadListener() {

                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        if (loaded) {
                            return;
                        }
                        loaded = true;
                        adObject = ad;

                        if (adObject == null) {
                            AdReporter.addErrorRecord("qm", slotId, extra, "AD=null");
                            Logger2.logVerbose(adTypeName, "qm-" + slotId + "-AD=null");
                            if (requestListener != null) {
                                requestListener.onError("qm", slotId);
                            }
                            return;
                        }

                        // A positive eCPM below the floor in price ends the load with onError;
                        // otherwise the eCPM becomes the price.
                        if (bidding) {
                            if (adObject.getECPM() > 0) {
                                int currentPrice = adObject.getECPM();
                                if (currentPrice < price) {
                                    statusCode = "100";
                                    AdReporter.addErrorRecord("qm", slotId, extra, "bidding-eCpm<后台设定");
                                    Logger2.logVerbose(adTypeName, "qm-" + slotId + "-bidding-eCpm<后台设定");
                                    requestListener.onError("qm", slotId);
                                    return;
                                } else {
                                    price = currentPrice;
                                }
                            }
                        }

                        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
                            imageUrl = adObject.getImageUrls().get(0);
                        }
                        title = adObject.getTitle();
                        desc = adObject.getDesc();
                        ideaId = adObject.getIdeaId() + "";

                        // The discount comes after the ad fields are read here, which yields the
                        // same price as in the other loads.
                        price = (int) (price * ((10000 - biddingDiscount) / 10000.0));

                        AdReporter.addLoadRecord("qm", price, biddingDiscount, slotId, extra, getImageUrl(), getIdeaId());

                        requestListener.onLoaded("qm", slotId, price);
                    }

                    @Override
                    public void onAdFailed(String erroMsg) {
                        if (loaded) {
                            return;
                        }
                        loaded = true;
                        AdReporter.addErrorRecord("qm", slotId, extra, erroMsg);
                        Logger2.logVerbose("interstitial", "qm-" + slotId + "-" + erroMsg);
                        requestListener.onError("qm", slotId);
                    }
                })
                .build();


        // As in loadSplash, a missing request is retried through timeoutHandler instead of being
        // reported as an error.
        if (adRequest != null) {
            adRequest.invokeADV(adRequestParam);
        } else {
            Message message = new Message();
            message.what = 111;
            timeoutHandler.sendMessageDelayed(message, 300);
        }
    }

    /**
     * Same flow as loadBanner, with the same ad type in the request; width and height are only
     * stored on the instance.
     */
    public void loadNativeExpress(Context context, String id, final String extra, final String slotId, int nativeWidth, int nativeHeight, NativeExpressCallback nativeExpressCallback, final AdLoadListener requestListener) {
        this.adSlotId = slotId;
        this.nativeExpressListener = nativeExpressCallback;
        this.loadListener = requestListener;
        this.appId = id;
        this.extraInfo = extra;
        this.context = context;

        adTypeCode = AdType.NATIVE_EXPRESS;
        adTypeName = "nativeExpress";
        this.adWidth = nativeWidth;
        this.adHeight = nativeHeight;

        String tag = adTypeName + "-load";
        if (bidding) {
            tag += "-" + "bidding";
        }
        Logger2.logVerbose(tag, "qm-" + adSlotId);
        AdReporter.addRequestRecord("qm", adSlotId, extraInfo);

        // The check reads the parameter, which was copied into this.context just above.
        if (context == null) {
            AdReporter.addErrorRecord("qm", adSlotId, extraInfo, "context=null");
            Logger2.logVerbose(adTypeName, "qm-" + adSlotId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("qm", adSlotId);
            }
            return;
        }
        loaded = false;

        Message msg = new Message();
        msg.obj = adSlotId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000);
        statusCode = "101";
        adRequest = AiClkAdManager.getInstance().createAdRequest();


        AdRequestParam param = new AdRequestParam.Builder()
                .adslotID(adSlotId)
                .adType(3)
                .adLoadListener(new AdRequestParam.ADLoadListener() {

                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        if (loaded) {
                            return;
                        }
                        loaded = true;
                        adObject = ad;

                        if (adObject == null) {
                            AdReporter.addErrorRecord("qm", slotId, extra, "AD=null");
                            Logger2.logVerbose(adTypeName, "qm-" + slotId + "-AD=null");
                            if (requestListener != null) {
                                requestListener.onError("qm", slotId);
                            }
                            return;
                        }

                        // Same bid floor check as the other loads, using the price field.
                        if (bidding) {
                            if (adObject.getECPM() > 0) {
                                int currentPrice = adObject.getECPM();
                                if (currentPrice < price) {
                                    statusCode = "100";
                                    AdReporter.addErrorRecord("qm", slotId, extra, "bidding-eCpm<后台设定");
                                    Logger2.logVerbose(adTypeName, "qm-" + slotId + "-bidding-eCpm<后台设定");
                                    if (requestListener != null) {
                                        requestListener.onError("qm", slotId);
                                    }
                                    return;
                                } else {
                                    price = currentPrice;
                                }
                            }
                        }
                        // Discounted price, truncated to int: a price of 3001 with discount 5000
                        // gives 1500.
                        price = (int) (price * ((10000 - biddingDiscount) / 10000.0));
                        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
                            imageUrl = adObject.getImageUrls().get(0);
                        }
                        title = adObject.getTitle();
                        desc = adObject.getDesc();
                        ideaId = adObject.getIdeaId() + "";

                        AdReporter.addLoadRecord("qm", price, biddingDiscount, slotId, extra, getImageUrl(), getIdeaId());

                        if (requestListener != null) {
                            requestListener.onLoaded("qm", slotId, price);
                        }
                    }

                    @Override
                    public void onAdFailed(String erroMsg) {
                        if (loaded) {
                            return;
                        }
                        loaded = true;
                        AdReporter.addErrorRecord("qm", slotId, extra, erroMsg);
                        Logger2.logVerbose(adTypeName, "qm-" + slotId + "-" + erroMsg);
                        if (requestListener != null) {
                            requestListener.onError("qm", slotId);
                        }
                    }
                })
                .build();


        // A null request ends this load at once, as in loadBanner.
        if (adRequest != null) {
            adRequest.invokeADV(param);
        } else {
            loaded = true;
            AdReporter.addErrorRecord("qm", adSlotId, extraInfo, "IMultiAdRequest=null");
            Logger2.logVerbose(adTypeName, "qm-" + adSlotId + "-IMultiAdRequest=null");
            loadListener.onError("qm", adSlotId);
        }
    }

    /**
     * The request is held in a local variable, so adRequest is left unchanged by this load, and a
     * null request fails at once.
     */
    public void loadReward(Context context, final String slotId, String id, final String extra, RewardCallback callback, final AdLoadListener requestListener) {
        this.appId = id;
        this.adSlotId = slotId;
        this.extraInfo = extra;
        this.rewardListener = callback;
        this.loadListener = requestListener;
        this.context = context;

        adTypeCode = AdType.REWARD;
        adTypeName = "reward";

        String tag = adTypeName + "-load";
        if (bidding) {
            tag += "-" + "bidding";
        }
        Logger2.logVerbose(tag, "qm-" + adSlotId);
        AdReporter.addRequestRecord("qm", adSlotId, extraInfo);

        if (this.context == null) {
            AdReporter.addErrorRecord("qm", adSlotId, extraInfo, "context=null");
            Logger2.logVerbose(adTypeName, "qm-" + adSlotId + "-context=null");
            if (this.loadListener != null) {
                this.loadListener.onError("qm", adSlotId);
            }
            return;
        }

        // statusCode is reset before loaded here; the order makes no difference, since both are
        // set before the timeout is posted.
        this.statusCode = "101";
        this.loaded = false;
        Message msg = new Message();
        msg.obj = adSlotId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000);

        AiClkAdManager aiClkAdManager = AiClkAdManager.getInstance();
        IMultiAdRequest request = aiClkAdManager.createAdRequest();

        AdRequestParam param = new AdRequestParam.Builder()
                .adslotID(adSlotId)
                .adType(4)
                .adLoadListener(new AdRequestParam.ADLoadListener() {

                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        if (loaded) {
                            return;
                        }
                        loaded = true;
                        adObject = ad;

                        if (adObject == null) {
                            AdReporter.addErrorRecord("qm", slotId, extra, "AD=null");
                            Logger2.logVerbose(adTypeName, "qm-" + slotId + "-AD=null");
                            if (requestListener != null) {
                                requestListener.onError("qm", slotId);
                            }
                            return;
                        }

                        // Same bid floor check as the other loads.
                        if (bidding) {
                            if (adObject.getECPM() > 0) {
                                int currentPrice = adObject.getECPM();
                                if (currentPrice < price) {
                                    statusCode = "100";
                                    AdReporter.addErrorRecord("qm", slotId, extra, "bidding-eCpm<后台设定");
                                    Logger2.logVerbose(adTypeName, "qm-" + slotId + "-bidding-eCpm<后台设定");
                                    if (requestListener != null) {
                                        requestListener.onError("qm", slotId);
                                    }
                                    return;
                                } else {
                                    price = currentPrice;
                                }
                            }
                        }
                        // Discounted price: a floor of 3001 with discount 5000 is stored as 1500.
                        price = (int) (price * ((10000 - biddingDiscount) / 10000.0));
                        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
                            imageUrl = adObject.getImageUrls().get(0);
                        }
                        title = adObject.getTitle();
                        desc = adObject.getDesc();
                        ideaId = adObject.getIdeaId() + "";

                        AdReporter.addLoadRecord("qm", price, biddingDiscount, slotId, extra, getImageUrl(), getIdeaId());

                        if (requestListener != null) {
                            requestListener.onLoaded("qm", slotId, price);
                        }
                    }

                    @Override
                    public void onAdFailed(String erroMsg) {
                        if (loaded) {
                            return;
                        }
                        loaded = true;
                        AdReporter.addErrorRecord("qm", slotId, extra, erroMsg);
                        Logger2.logVerbose(adTypeName, "qm-" + slotId + "-" + erroMsg);
                        if (requestListener != null) {
                            requestListener.onError("qm", slotId);
                        }
                    }
                })
                .build();


        // Checks the local request, so failure is reported at once and no retry is scheduled.
        if (request != null) {
            request.invokeADV(param);
        } else {
            loaded = true;
            AdReporter.addErrorRecord("qm", adSlotId, extraInfo, "IMultiAdRequest=null");
            Logger2.logVerbose(adTypeName, "qm-" + adSlotId + "-IMultiAdRequest=null");
            loadListener.onError("qm", adSlotId);
        }
    }

    /**
     * No view callback is stored; display events are wired later through bindNativeView with its
     * own listener.
     */
    public void loadRenderNative(Context cx, String id, final String slotId, final String extra, NativeAdListener2 renderNativeCallback, final AdLoadListener requestListener) {
        loadListener = requestListener;
        appId = id;
        adSlotId = slotId;
        extraInfo = extra;
        context = cx;

        adTypeCode = AdType.RENDER_NATIVE;
        adTypeName = "renderNative";
        this.adWidth = adWidth;
        this.adHeight = adHeight;

        String tag = adTypeName + "-load";
        if (bidding) {
            tag += "-" + "bidding";
        }
        Logger2.logVerbose(tag, "qm-" + adSlotId);
        AdReporter.addRequestRecord("qm", adSlotId, extraInfo);

        if (context == null) {
            AdReporter.addErrorRecord("qm", adSlotId, extraInfo, "context=null");
            Logger2.logVerbose(adTypeName, "qm-" + adSlotId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("qm", adSlotId);
            }
            return;
        }
        loaded = false;

        Message msg = new Message();
        msg.obj = adSlotId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000);
        statusCode = "101";
        adRequest = AiClkAdManager.getInstance().createAdRequest();


        AdRequestParam param = new AdRequestParam.Builder()
                .adslotID(adSlotId)
                .adType(3)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        if (loaded) {
                            return;
                        }
                        loaded = true;
                        adObject = ad;

                        if (adObject == null) {
                            AdReporter.addErrorRecord("qm", slotId, extra, "AD=null");
                            Logger2.logVerbose(adTypeName, "qm-" + slotId + "-AD=null");
                            if (requestListener != null) {
                                requestListener.onError("qm", slotId);
                            }
                            return;
                        }

                        // Same bid floor check as the other loads.
                        if (bidding) {
                            if (adObject.getECPM() > 0) {
                                int currentPrice = adObject.getECPM();
                                if (currentPrice < price) {
                                    statusCode = "100";
                                    AdReporter.addErrorRecord("qm", slotId, extra, "bidding-eCpm<后台设定");
                                    Logger2.logVerbose(adTypeName, "qm-" + slotId + "-bidding-eCpm<后台设定");
                                    if (requestListener != null) {
                                        requestListener.onError("qm", slotId);
                                    }
                                    return;
                                } else {
                                    price = currentPrice;
                                }
                            }
                        }
                        // Same truncated discount as the other loads.
                        price = (int) (price * ((10000 - biddingDiscount) / 10000.0));
                        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
                            imageUrl = adObject.getImageUrls().get(0);
                        }
                        title = adObject.getTitle();
                        desc = adObject.getDesc();
                        ideaId = adObject.getIdeaId() + "";

                        AdReporter.addLoadRecord("qm", price, biddingDiscount, slotId, extra, getImageUrl(), getIdeaId());

                        // Filled before onLoaded, so a listener can read getAdInfo as soon as it
                        // is told of the load.
                        fillMaterial(adObject);
                        if (requestListener != null) {
                            requestListener.onLoaded("qm", slotId, price);
                        }
                    }

                    @Override
                    public void onAdFailed(String erroMsg) {
                        if (loaded) {
                            return;
                        }
                        loaded = true;
                        AdReporter.addErrorRecord("qm", slotId, extra, erroMsg);
                        Logger2.logVerbose(adTypeName, "qm-" + slotId + "-" + erroMsg);
                        if (requestListener != null) {
                            requestListener.onError("qm", slotId);
                        }
                    }
                })
                .build();

        // A null request fails at once, as in loadBanner.
        if (adRequest != null) {
            adRequest.invokeADV(param);
        } else {
            loaded = true;
            AdReporter.addErrorRecord("qm", adSlotId, extraInfo, "IMultiAdRequest=null");
            Logger2.logVerbose(adTypeName, "qm-" + adSlotId + "-IMultiAdRequest=null");
            loadListener.onError("qm", adSlotId);
        }
    }

    /**
     * Copies the loaded ad's text, images, logo and app details into adInfo for native rendering
     * by the caller.
     */
    public final void fillMaterial(IMultiAdObject adObject) {
        adInfo.setTitle(adObject.getTitle());
        adInfo.setDesc(adObject.getDesc());
        adInfo.setImageList(adObject.getImageUrls());
        // imageUrl is left unchanged when the ad has no images, while imageList receives the SDK
        // value as is.
        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
            adInfo.setImageUrl(adObject.getImageUrls().get(0));
        }
        adInfo.setAdLogo(adObject.getQMLogo());
        // Material type 3 maps to style 2, types 4 and 9 map to style 3, and any other type maps
        // to style 1.
        switch (adObject.getMaterialType()) {
            case 3:
                adInfo.setStyleType(2);
                break;
            case 4:
            case 9:
                adInfo.setStyleType(3);
                break;
            default:
                adInfo.setStyleType(1);
                break;
        }
        // Interaction type 1 gets one fixed button label, and every other type gets the other
        // label.
        if (adObject.getInteractionType() == 1) {
            adInfo.setButtonText("去查看");
        } else {
            adInfo.setButtonText("下载");
        }
        adInfo.setAppName(adObject.getAppName());
        // Author and version are only written when the SDK provides app information, and the
        // version is always written blank.
        if (adObject.getAppInformation() != null) {
            adInfo.setAuthorName(adObject.getAppInformation().getDevelopers());
            adInfo.setVersionName("");
        }

        adInfo.setIconUrl(adObject.getAppLogoUrl());
    }

    public AdInfo2 getAdInfo() {
        return adInfo;
    }

    /**
     * Does nothing when no ad has been loaded. Show events go to AdReporter.reportClick, along
     * with the request ID, image and idea ID. Click events go to reportExposure. Both a skip and a
     * timer end close the splash.
     */
    public void showSplashAd(final ViewGroup container) {
        if (adObject != null) {
            adObject.showSplashView(container, new IMultiAdObject.SplashEventListener() {


                @Override
                public void onObShow() {
                    AdReporter.reportClick(container.getContext(), appId, "qm", adSlotId, price, biddingDiscount, trackingId, extraInfo, getRequestId(adObject), imageUrl, ideaId);
                    if (splashListener != null) {
                        splashListener.onShow();
                    }
                }

                @Override
                public void onObClicked() {
                    AdReporter.reportExposure(container.getContext(), appId, "qm", adSlotId, price, biddingDiscount, trackingId, extraInfo);
                    if (splashListener != null) {
                        splashListener.onClick();
                    }
                }

                @Override
                public void onObSkip() {
                    if (splashListener != null) {
                        splashListener.onClose();
                    }
                }

                @Override
                public void onObTimeOver() {
                    if (splashListener != null) {
                        splashListener.onClose();
                    }
                }
            });
        }
    }

    public void showRewardVideo(Activity activity) {
        if (adObject != null) {
            // The listener reads slot, price, tracking and reward settings from this instance when
            // its events fire.
            adObject.showRewardVideo(activity, new RewardVideoAdListener(this, activity));
        }
    }

    /**
     * Both listeners are registered before the view is bound, so a close or exposure during
     * binding still reaches bannerListener, which must be set by loadBanner.
     */
    public void showBannerView(final ViewGroup container) {
        if (adObject == null) {
            return;
        }
        adObject.setADStateListener(new IMultiAdObject.ADStateListener() {
            @Override
            public void onAdEvent(int state, Bundle extraData) {
                // state 2: the ad was dismissed
                if (state == 2) {
                    if (container != null) {
                        // Views are cleared before onClose, so the callback sees an empty
                        // container.
                        container.removeAllViews();
                    }
                    bannerListener.onClose();
                }
            }
        });
        adObject.bindView(container, new IMultiAdObject.ADEventListener() {
            @Override
            public void onADExposed() {
                // Reporting uses the context saved by the load, not the container's context.
                AdReporter.reportClick(context, appId, "qm", adSlotId, price, biddingDiscount, trackingId, extraInfo, getRequestId(adObject), imageUrl, ideaId);
                bannerListener.onShow();
            }

            @Override
            public void onAdClick() {
                AdReporter.reportExposure(context, appId, "qm", adSlotId, price, biddingDiscount, trackingId, extraInfo);
                bannerListener.onClick();
            }

            @Override
            public void onAdFailed(String error) {

            }
        });
    }

    /**
     * Inflates the bundled layout and binds the ad to its rl_native child. That child, not the
     * inflated root, is returned and passed to every nativeExpressListener call. It needs the
     * context saved by the load and returns null before a successful load.
     */
    public View buildNativeView() {
        if (adObject == null) {
            return null;
        }

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.ly_hailiang_native_express, null);
        final ViewGroup container = view.findViewById(R.id.rl_native);
        adObject.setADStateListener(new IMultiAdObject.ADStateListener() {
            @Override
            public void onAdEvent(int state, Bundle extraData) {
                // state 2: the ad was dismissed
                if (state == 2) {
                    nativeExpressListener.onClose(container);
                }
            }
        });
        adObject.bindView(container, new IMultiAdObject.ADEventListener() {
            @Override
            public void onADExposed() {
                AdReporter.reportClick(context, appId, "qm", adSlotId, price, biddingDiscount, trackingId, extraInfo, getRequestId(adObject), imageUrl, ideaId);
                nativeExpressListener.onShow(container);
            }

            @Override
            public void onAdClick() {
                AdReporter.reportExposure(context, appId, "qm", adSlotId, price, biddingDiscount, trackingId, extraInfo);
                nativeExpressListener.onClick(container);
            }

            @Override
            public void onAdFailed(String error) {

            }
        });
        return container;
    }

    /**
     * Reports with the caller's slotId, bid and biddingDiscount instead of this instance's fields,
     * and sends tracking ID, image and idea ID as empty strings. The ad must already be loaded,
     * and cmNativeVIew is handed to the SDK together with the container.
     */
    public View bindNativeView(final Context context, ViewGroup container, List<View> cmNativeVIew, final String slotId
            , final int bid, final int biddingDiscount, final NativeAdListener2 adListener) {
        adObject.bindEvent(container, cmNativeVIew, new IMultiAdObject.ADEventListener() {
            @Override
            public void onADExposed() {
                // Reads the request ID directly rather than through getRequestId, so the "unknown"
                // fallback does not apply here.
                String requestId = adObject.getRequestId();
                AdReporter.reportClick(context, appId, "qm", slotId, bid, biddingDiscount, "", extraInfo, requestId, "", "");
                if (adListener != null) {
                    adListener.onShow();
                }
            }

            @Override
            public void onAdClick() {
                AdReporter.reportExposure(context, appId, "qm", slotId, bid, biddingDiscount, "", extraInfo);
                if (adListener != null) {
                    adListener.onClick();
                }
            }

            @Override
            public void onAdFailed(String error) {

            }
        });
        return container;
    }

    /**
     * The video view is created and the media listener registered before the view is added, so
     * events from the start of playback are forwarded. Each event is passed on only when
     * videoCallback is not null.
     */
    public void bindVideoView(Context context, ViewGroup container, final VideoCallback videoCallback) {
        View videoView = adObject.getVideoView(context);
        adObject.setOnMediaStateListener(new IMultiAdObject.MediaStateListener() {
            @Override
            public void onVideoCompleted() {
                if (videoCallback != null) {
                    videoCallback.onVideoCompleted();
                }
            }

            @Override
            public void onVideoPause() {
                if (videoCallback != null) {
                    videoCallback.onVideoPause();
                }
            }

            @Override
            public void onVideoReady() {
                if (videoCallback != null) {
                    videoCallback.onVideoReady();
                }
            }

            @Override
            public void onVideoResume() {
                if (videoCallback != null) {
                    videoCallback.onVideoResume();
                }
            }

            @Override
            public void onVideoStart() {
                if (videoCallback != null) {
                    videoCallback.onVideoStart();
                }
            }

            @Override
            public void onVideoStop() {
                if (videoCallback != null) {
                    videoCallback.onVideoStop();
                }
            }
        });
        container.addView(videoView);
    }

    public void setPersonalRecommend(boolean personalRecommend) {
        // The SDK receives the negation of the given flag.
        AiClkAdManager.getInstance().setPersonalRecommend(!personalRecommend);
    }

    /**
     * The setters return this so that bidding, discount, price and tracking can be chained before
     * a load.
     */
    public AdLoader2 setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public AdLoader2 setBiddingDiscount(int biddingDiscount) {
        this.biddingDiscount = biddingDiscount;
        return this;
    }

    public AdLoader2 setPrice(final int price) {
        this.price = price;
        return this;
    }

    public AdLoader2 setClientReward(boolean clientReward) {
        this.clientReward = clientReward;
        return this;
    }

    public AdLoader2 setTrackingAndUserKey(String trackingId, String userKey) {
        this.trackingId = trackingId;
        this.userKey = userKey;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIdeaId() {
        return ideaId;
    }

    /**
     * Falls back to "unknown" when the SDK call throws, so reporting during show events keeps
     * going.
     */
    public String getRequestId(IMultiAdObject adObject) {
        String requestId = "unknown";
        try {
            requestId = adObject.getRequestId();
        } catch (Exception e) {

        }

        return requestId;
    }

    /**
     * Interstitial ads are also closed through the manager after being destroyed. The adObject
     * reference is kept, so the notices still reach it afterwards.
     */
    public void destroy() {
        if (adObject != null) {
            adObject.destroy();
            if (adTypeCode == AdType.INTERSTITIAL) {
                AiClkAdManager.getInstance().closeInteractionAd(adObject);
            }
        }
    }

    /**
     * Adds the discount back before notifying the SDK: with discount 5000, a second price of 1500
     * is sent as 1500 / 0.5 = 3000. It only sends when bidding is on and an ad is loaded.
     */
    public void winNotice(int secondPrice) {
        if (bidding) {
            if (adObject != null) {
                adObject.winNotice((int) (secondPrice / ((10000.0 - biddingDiscount) / 10000.0)));
            }
        }
    }

    /**
     * Maps the winning network's short code to the name the SDK expects. Unknown codes map to
     * "other". The win price is un-discounted as in winNotice, and sent with the current
     * statusCode.
     */
    public void lossNotice(int winPrice, String type) {
        if (bidding) {
            if (adObject != null) {
                String lossUnion = "gdt";
                switch (type) {
                    case "ks":
                        lossUnion = "kuaishou";
                        break;
                    case "csj":
                        lossUnion = "toutiao";
                        break;
                    case "gdt":
                        lossUnion = "gdt";
                        break;
                    case "bd":
                        lossUnion = "baidu";
                        break;
                    case "sig":
                        lossUnion = "sigmob";
                        break;
                    case "qm":
                        lossUnion = "qumeng";
                        break;
                    default:
                        lossUnion = "other";
                        break;
                }
                adObject.lossNotice((int) (winPrice / ((10000.0 - biddingDiscount) / 10000.0)), statusCode, lossUnion);
            }
        }
    }

    /**
     * Same reporting pattern as the splash: exposure goes to reportClick with the request details,
     * a click goes to reportExposure, and SDK failures are ignored.
     */
    public void showInteractionAd(final Activity activity) {
        if (adObject != null) {
            adObject.showInteractionAd(activity, new AdRequestParam.ADInteractionListener() {

                @Override
                public void onADExposed() {

                    AdReporter.reportClick(activity, appId, "qm", adSlotId, price, biddingDiscount, trackingId, extraInfo, getRequestId(adObject), imageUrl, ideaId);
                    if (interstitialListener != null) {
                        interstitialListener.onShow();
                    }
                }

                @Override
                public void onAdFailed(String s) {

                }

                @Override
                public void onAdClick() {
                    AdReporter.reportExposure(activity, appId, "qm", adSlotId, price, biddingDiscount, trackingId, extraInfo);
                    if (interstitialListener != null) {
                        interstitialListener.onClick();
                    }
                }

                @Override
                public void onAdClose(Bundle extra) {
                    if (interstitialListener != null) {
                        interstitialListener.onClose();
                    }
                }
            });
        }
    }
}
