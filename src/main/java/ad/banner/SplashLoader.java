/*
 * Runs one splash-ad auction across many ad networks. loadAd takes a cached or fresh placement
 * config, and handleResponse parses a waterfall list ("data") and a bid list ("bid"). Two
 * dispatchers then start loader instances, which report back through firstRoundCallback and
 * secondRoundCallback. Waterfall entries start in batches capped at concurrency loads in flight,
 * while bid entries all start at once; a success that beats bestPrice replaces the held winner and
 * pushes the old best into floorPrice. The load settles once, through adListener.onLoad or
 * onError, when both in-flight counters reach zero and both lists are used up, or when timeoutTask
 * fires. Callers then call show to attach the winner to a ViewGroup and destroy to release
 * loaders; dispatching runs on mainHandler's worker looper, while loader calls and caller
 * callbacks run on AdConfig2.uiHandler.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.ApiConfig;
import ads.core.HttpCallback;
import ads.core.Logger2;
import ads.core.PrefsStore;

import ads2.AdLoader;
import ads2.AdLoader2;
import ads2.AdLoader3;
import ads2.RewardNativeCardView;
import ads2.BaiduAdWrapper;
import ads2.BeiZiAdLoader;
import ads2.FwAd;
import ads2.GdtAdLoader;
import ads2.CsjNativeAd;
import ads2.HuaweiSplashLoader;
import ads2.HxAdLoader;
import ads2.JdAdLoader;
import ads2.JuTuiAdLoader;
import ads2.KsAd;
import ads2.SigAd;
import ads2.SupAd;
import ads2.TbAd;
import ads2.ZyAd;

import ads.callback.SplashCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SplashLoader 是聚合开屏广告加载器。
 */
public class SplashLoader {
    /**
     * Size of the container the ad will fill, passed to the loaders that accept a width and
     * height.
     */
    public int viewWidth, viewHeight;
    public String placeId;
    /**
     * Price discount in parts per 10000, read from the config key "mId"; 0 turns all price scaling
     * off. With 2000, a listed price of 1000 is compared as 800, and a won price of 800 is
     * reported back as 1000.
     */
    public int discount = 0;
    /**
     * Id of the current best ad; it is the key into the network maps and decides winner versus
     * loser in sendReports and cancelOtherAds.
     */
    public String adId;
    /**
     * Network code of the current best ad. It also acts as a state flag: "" means no winner or
     * already shown, and "destroy" means destroy() ran.
     */
    public String platform;
    /**
     * Request id from the config's "rId", or the value of AdConfig2.getCurrentRequestId() when the
     * config came fresh from the network.
     */
    public String requestId;
    public String loadStatus = "";
    /**
     * Second-highest loaded price, used as the clearing price in win reports; resetState sets it
     * to -1.
     */
    public int floorPrice;
    /**
     * Receives the previous isCached value each time a new winner displaces the old one.
     */
    public boolean isBidding = false;
    /**
     * Handler on AdConfig2.workThread's looper, rebuilt by resetState; the dispatch tasks run here
     * rather than on the UI thread.
     */
    public Handler mainHandler;
    /**
     * Lengths of the bid and waterfall lists; totalCount is also shortened during loading to close
     * the waterfall early.
     */
    public int bidCount = 0;
    public int totalCount = 0;
    /**
     * True when the current winner came from the bid list (secondRoundCallback), false when it
     * came from the waterfall or first-price request.
     */
    public boolean isCached = false;
    /**
     * These three are copied from AdConfig2 at the moment the load succeeds.
     */
    public int sdkWidth;
    public int sdkCode;
    public int sdkVersion;
    /**
     * Load start time in ms; sendReports reports the time elapsed since it.
     */
    public long startTime;
    /**
     * Config key "lns"; when it is 0 and AdConfig2.simState is 0, gdt entries are skipped in both
     * lists.
     */
    public int lnsMode=1;
    /**
     * Config key "fp"; a value of 1 or more makes the waterfall start one SupAd load after all its
     * entries are used up with nothing in flight.
     */
    public int firstPrice;
    /**
     * Keeps that first-price load to once per load.
     */
    public boolean firstPriceSent;
    /**
     * onLoad treats the waterfall as used up once this reaches totalCount.
     */
    public int processedIndex;//dataArray执行到的位置
    /**
     * Both in-flight counters are raised by trackRequest before a load is posted and lowered in
     * the matching callback; onLoad waits for both to reach zero.
     */
    public int pendingCount;//dataArray加载中的个数
    public int pendingRequests;//bidArray加载中的个数
    /**
     * Limits sendReports to one run per load.
     */
    public boolean isReported = false;
    /**
     * Two-flag gate: noFillTask sets isTimedOut and errorTask sets isBusy, and whichever runs
     * second reports the error. A failure therefore reaches the caller only after both the
     * waterfall side and the bid side have given up.
     */
    public boolean isTimedOut = false;
    public boolean isBusy = false;
    /**
     * Highest loaded price; -1 means nothing has loaded.
     */
    public int bestPrice = -1;
    /**
     * Filled from the zy winner's getAdUnitId() when the load succeeds.
     */
    public String adUnitId = "";
    /**
     * Ad id of the winner that the current one displaced.
     */
    public String winningPrice;
    /**
     * Platform of the winner that the current one displaced.
     */
    public String reportToken;
    public int processedCount; //bidArray执行到的位置
    /**
     * Set once the load has settled by success or error; later onLoad and onError calls are then
     * ignored and waitInitTask stops polling.
     */
    public boolean isLoading = false;
    /**
     * Set by timeoutTask; onLoad then skips its waiting checks, and both round callbacks drop
     * later results.
     */
    public boolean isFinished = false;
    /**
     * Context given to loadAd; destroy sets it to null, after which both dispatchers fail with
     * CJ-10006.
     */
    public Context context;
    /**
     * Passed to ZyAd loaders through setMaxRetry.
     */
    public int maxRetry = 5;
    /**
     * Error pair handed to the listener by errorTask, noFillTask or timeoutTask; each failure path
     * sets it before posting them.
     */
    public String errorCode;
    public String errorMessage;
    /**
     * The waterfall ("data") and bid ("bid") lists from the config; each entry carries plat, id,
     * sort (price) and token.
     */
    public JSONArray dataArray;
    public JSONArray bidArray;
    /**
     * Loader instances per network, keyed by ad id; a load* call replaces any instance already
     * stored under the same id.
     */
    public Map<String, CsjNativeAd> gmAds = new HashMap<>();
    public Map<String, GdtAdLoader> gdtAds = new HashMap<>();
    public Map<String, KsAd> ksAds = new HashMap<>();
    public Map<String, SigAd> sigAds = new HashMap<>();
    public Map<String, BaiduAdWrapper> bdAds = new HashMap<>();
    /**
     * The caller's callback; within this class only adListener calls it, and always through
     * AdConfig2.uiHandler.
     */
    public SplashCallback listener;
    public Map<String, AdLoader2> qmAds = new HashMap<>();
    public Map<String, BeiZiAdLoader> asAds = new HashMap<>();
    public Map<String, RewardNativeCardView> tkAds = new HashMap<>();
    public Map<String, ZyAd> zyAds = new HashMap<>();
    public Map<String, AdLoader> jyAds = new HashMap<>();
    public Map<String, HuaweiSplashLoader> hwAds = new HashMap<>();
    public Map<String, AdLoader3> wmAds = new HashMap<>();
    public Map<String, HxAdLoader> hxAds = new HashMap<>();
    public Map<String, FwAd> fwAds = new HashMap<>();
    public Map<String, JdAdLoader> jdAds = new HashMap<>();
    public Map<String, JuTuiAdLoader> jtAds = new HashMap<>();
    public Map<String, TbAd> tbAds = new HashMap<>();

    public String sourceCode;
    public String sourceId;
    public String sourceToken;
    /**
     * Instance made by loadSupAd for the first-price request, shown when platform is "sup".
     */
    public SupAd supAd;
    /**
     * Timer for the whole load; handleResponse replaces it with config key "load", falling back to
     * 5000 when the value is below 100.
     */
    public int timeoutMs = 5000;
    /**
     * Cap on waterfall loads in flight; handleResponse reads config key "con", falling back to 6
     * when the value is below 1.
     */
    public int concurrency = 6;

    /**
     * Display and result events from every loader arrive here and are forwarded to listener on
     * AdConfig2.uiHandler; onLoad and onError also decide when the auction is over.
     */
    public SplashCallback adListener = new SplashCallback() {
        @Override
        public void onClick() {
            AdConfig2.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });
        }

        @Override
        public void onClose() {
            AdConfig2.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onClose();
                    }
                }
            });
        }

        @Override
        public void onError(final String code, final String message) {
            // Only the first error, and only while no load has succeeded, goes through; setting
            // isLoading here also makes any later onLoad return early.
            if (!isLoading) {
                isLoading = true;
                AdConfig2.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Network outcome reports are sent before the caller hears of the failure,
                        // and at most once per load.
                        sendReports();
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
            }
        }

        @Override
        public void onLoad() {
            // Reads as (no waterfall or bid load in flight) or timed out, because && binds tighter
            // than ||.
            if (pendingRequests <= 0 && pendingCount <= 0 || isFinished) {
                // Both lists must be used up unless the timeout already ended the load. Example:
                // totalCount 4, processedIndex 4, bidCount 2 and processedCount 2 with nothing in
                // flight passes.
                if (processedIndex >= totalCount && processedCount >= bidCount || isFinished) {
                    // A second onLoad after the load settled does nothing.
                    if (isLoading) {
                        return;
                    }
                    // Everything finished without any fill, so the load turns into error CJ-10004.
                    if (bestPrice < 0) {
                        errorCode = "CJ-10004";
                        errorMessage = "广告填充失败，请稍后尝试~";
                        adListener.onError(errorCode, errorMessage);
                        return;
                    }
                    // Set on this thread before the UI post, so a racing onLoad or onError is shut
                    // out at once.
                    isLoading = true;
                    //取出胜出广告的附加信息
                    switch (platform) {
                        case "zy":
                            setAdUnitId(zyAds.get(adId).getAdUnitId());
                            break;
                        default:
                            break;
                    }
                    // Reporting, copying the SDK values and notifying the caller all happen on the
                    // UI thread.
                    AdConfig2.uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendReports();
                            sdkWidth = AdConfig2.sdkWidth;
                            sdkVersion = AdConfig2.sdkVersion;
                            sdkCode = AdConfig2.sdkCode;
                            loadStatus = platform;
                            if (listener != null) {
                                listener.onLoad();
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onShow() {
            AdConfig2.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onShow();
                    }
                }
            });
        }
    };

    /**
     * Posted by loadAd to fire timeoutMs after the load starts. If the load has not settled by
     * then, it marks the load finished and either completes it with the best ad so far or reports
     * CJ-10008.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!isLoading) {
                // isFinished lets onLoad skip its in-flight and exhaustion checks, and makes both
                // round callbacks ignore late results.
                isFinished = true;
                if (bestPrice >= 0) {
                    adListener.onLoad();
                } else {
                    errorCode = "CJ-10008";
                    errorMessage = "加载超时";
                    adListener.onError(errorCode, errorMessage);
                }
            }
        }
    };
    /**
     * Posted when the waterfall side fails or the config fails. It reports errorCode/errorMessage
     * only once noFillTask has also run; if noFillTask has not run yet, noFillTask reports
     * instead.
     */
    public Runnable errorTask = new Runnable() {
        @Override
        public void run() {
            // The flag is set first, so the check that follows depends only on isTimedOut.
            isBusy = true;
            if (isTimedOut && isBusy) {
                if (!isLoading) {
                    adListener.onError(errorCode, errorMessage);
                }
            }
        }
    };
    /**
     * Posted when the bid side fails or the config fails; counterpart of errorTask, but it reports
     * only while no ad has loaded (bestPrice < 0).
     */
    public Runnable noFillTask = new Runnable() {
        @Override
        public void run() {
            isTimedOut = true;
            if (isTimedOut && isBusy) {
                if (bestPrice < 0) {
                    adListener.onError(errorCode, errorMessage);
                }
            }
        }
    };

    /**
     * Starts or continues the waterfall from processedIndex, with at most concurrency loads in
     * flight.
     */
    public Runnable loadAdsTask = new Runnable() {
        @Override
        public void run() {
            dispatchBidRange(dataArray, processedIndex, concurrency);
        }
    };

    /**
     * Starts or re-checks the bid list from processedCount; after every bid entry has started, it
     * only re-runs the end-of-list checks.
     */
    public Runnable bidTask = new Runnable() {
        @Override
        public void run() {
            dispatchBids(bidArray, processedCount);
        }
    };

    /**
     * Polls every 200 ms until AdConfig2.initState is 2, then starts both lists; polling stops if
     * the load has already settled, for example by timeout.
     */
    public Runnable waitInitTask = new Runnable() {
        @Override
        public void run() {
            if (AdConfig2.initState == 2) {
                mainHandler.post(bidTask);
                mainHandler.post(loadAdsTask);
            } else {
                if (isLoading) {
                    return;
                }
                Logger2.logVerbose("splash", "waitInit");
                mainHandler.postDelayed(waitInitTask, 200);
            }
        }
    };

    /**
     * Events that are already posted read listener only when they run, so they go to the listener
     * set here.
     */
    public void setListener(SplashCallback adListener) {
        this.listener = adListener;
    }

    /**
     * Entry point for one load. It resets the per-load state, uses a stored config right away if
     * there is one, arms the timeout, and then requests a fresh config. The fresh config drives
     * this load only when nothing was stored; otherwise it is just saved for the next call.
     */
    public void loadAd(final Context context, String placeId, int viewWidth, int viewHeight, SplashCallback listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // Must run before handleResponse: it creates mainHandler, which handleResponse posts to,
        // and it clears counters from the previous load.
        resetState();
        startTime = System.currentTimeMillis();
        Logger2.logInfo("开始调用Splash", placeId);
        Logger2.logInfo("Splash", "width:" + viewWidth + "-height:" + viewHeight);
        //有缓存配置时直接使用，网络返回的配置只写入缓存
        final String cached = PrefsStore.getString(context, "ad" + this.placeId);
        if (!cached.equals("")) {
            handleResponse(cached, "");
        }
        // Removing first stops a timeout from an earlier load on this instance from firing into
        // this one. The delay uses timeoutMs as it stands now, so a stored config's "load" value
        // applies here, while one from the network response only affects later calls.
        AdConfig2.uiHandler.removeCallbacks(timeoutTask);
        AdConfig2.uiHandler.postDelayed(timeoutTask, timeoutMs);
        Map<String, Object> map = new HashMap<>();
        map.put("appKey", AdConfig2.appKey);
        map.put("advertId", placeId);
        AdReporter.postWithCallback(context, ApiConfig.adConfigUrl, map, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // When a stored config is already driving the load, a network failure is ignored.
                if (cached.equals("")) {
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    // Both gate tasks are posted, so the error reaches the caller as soon as they
                    // have run.
                    AdConfig2.uiHandler.post(errorTask);
                    AdConfig2.uiHandler.post(noFillTask);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (cached.equals("")) {
                    handleResponse(response, AdConfig2.getCurrentRequestId());
                }
                // Saved on every success, whether or not it drove this load.
                PrefsStore.saveString(context, "ad" + getPlaceId(), response);
            }
        });
    }

    /**
     * Parses a config and starts the auction. Code 1 fills the lists and settings and starts
     * dispatching. Any other code becomes error "CJ-" + code with the server message, and a parse
     * failure becomes CJ-10002. Each failure posts both errorTask and noFillTask, so the gate
     * reports at once.
     */
    public final void handleResponse(String json, String mId) {
        // Nothing is parsed until AdConfig2 marks the SDK ready.
        if (!AdConfig2.sdkReady) {
            errorCode = "CJ-10005";
            errorMessage = "请检查初始化是否成功";
            AdConfig2.uiHandler.post(errorTask);
            AdConfig2.uiHandler.post(noFillTask);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            String message = jsonObject.optString("message");
            if (code == 1) {
                dataArray = jsonObject.optJSONArray("data");
                bidArray = jsonObject.optJSONArray("bid");
                // loadAd passes "" for a stored config, and then the config's own rId is used.
                if (mId.equals("")) {
                    requestId = jsonObject.optString("rId");
                } else {
                    requestId = mId;
                }
                concurrency = jsonObject.optInt("con");
                if (concurrency < 1) {
                    concurrency = 6;
                }
                firstPrice = jsonObject.optInt("fp");
                lnsMode = jsonObject.optInt("lns");
                discount = jsonObject.optInt("mId");
                timeoutMs = jsonObject.optInt("load");
                if (timeoutMs < 100) {
                    timeoutMs = 5000;
                }
                // A missing list counts as length 0, so that side counts as used up from the
                // start.
                totalCount = dataArray == null ? 0 : dataArray.length();
                bidCount = bidArray != null ? bidArray.length() : 0;
                Logger2.logInfo("splash-http", requestId + "-" + concurrency);
                // While initState is 1, waitInitTask holds both lists back until it becomes 2; any
                // other state starts them at once.
                if (AdConfig2.initState == 1) {
                    Logger2.logVerbose("splash", "waitInit");
                    mainHandler.postDelayed(waitInitTask, 200);
                } else {
                    mainHandler.post(loadAdsTask);
                    mainHandler.post(bidTask);
                }
            } else {
                Logger2.logVerbose("http-code", code + "--" + message);
                errorCode = "CJ-" + code;
                errorMessage = message;
                AdConfig2.uiHandler.post(errorTask);
                AdConfig2.uiHandler.post(noFillTask);
            }
        } catch (Exception e) {
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            AdConfig2.uiHandler.post(errorTask);
            AdConfig2.uiHandler.post(noFillTask);
        }
    }

    /**
     * Ends the instance. Platform "destroy" makes show and both round callbacks return early, the
     * timeout is cancelled, and the loaders in the maps walked below are released before those
     * maps are cleared.
     */
    public void destroy() {
        platform = "destroy";
        AdConfig2.uiHandler.removeCallbacks(timeoutTask);
        adId = "";
        context=null;
        for (Map.Entry<String, GdtAdLoader> entry : gdtAds.entrySet()) {
            entry.getValue().destroyNativeAd();
        }
        for (Map.Entry<String, CsjNativeAd> entry : gmAds.entrySet()) {
            entry.getValue().releaseSplashAd();
        }
        for (Map.Entry<String, KsAd> entry : ksAds.entrySet()) {
            entry.getValue().release();
        }
        for (Map.Entry<String, SigAd> entry : sigAds.entrySet()) {
            entry.getValue().destroy();
        }
        for (Map.Entry<String, BaiduAdWrapper> entry : bdAds.entrySet()) {
            entry.getValue().destroySplash();
        }
        for (Map.Entry<String, AdLoader2> entry : qmAds.entrySet()) {
            entry.getValue().destroy();
        }
        for (Map.Entry<String, ZyAd> entry : zyAds.entrySet()) {
            entry.getValue().destroy();
        }
        for (Map.Entry<String, HuaweiSplashLoader> entry : hwAds.entrySet()) {
            entry.getValue().destroy();
        }
        for (Map.Entry<String, AdLoader3> entry : wmAds.entrySet()) {
            entry.getValue().destroySplashDelayed();
        }
        for (Map.Entry<String, HxAdLoader> entry : hxAds.entrySet()) {
            entry.getValue().destroySplash();
        }
        for (Map.Entry<String, FwAd> entry : fwAds.entrySet()) {
            entry.getValue().destroySplash();
        }
        for (Map.Entry<String, JuTuiAdLoader> entry : jtAds.entrySet()) {
            entry.getValue().destroySplash();
        }

        hwAds.clear();
        gdtAds.clear();
        gmAds.clear();
        ksAds.clear();
        sigAds.clear();
        bdAds.clear();
        qmAds.clear();
        zyAds.clear();
        wmAds.clear();
        hxAds.clear();
        fwAds.clear();
        jtAds.clear();
    }

    /**
     * Returns 0 when no discount is configured, otherwise the best loaded price (-1 if none).
     */
    public int getBestPriceIfAny() {
        if (discount == 0) {
            return 0;
        } else {
            return bestPrice;
        }
    }

    /**
     * True while a loaded ad is waiting to be shown: show clears platform to "" and destroy sets
     * it to "destroy".
     */
    public boolean isPlatformValid() {
        return platform != null && !platform.equals("") && !platform.equals("destroy");
    }

    /**
     * Attaches the winner to frameLayout. It looks up the winner's loader by adId in its network's
     * map, then releases every other loader named in the config and clears platform, so a second
     * call takes the CJ-10007 branch.
     */
    public void show(Activity context, final ViewGroup frameLayout) {
        if ("destroy".equals(platform)) {
            return;
        }
        frameLayout.setVisibility(View.VISIBLE);
        // sendReports does nothing if it already ran, so this call only matters when show comes
        // before the load settled.
        sendReports();
        Logger2.logVerbose("splash-show", platform + "-" + adId);
        if (platform != null && !platform.equals("")) {
            switch (platform) {
                case "gdt":
                    gdtAds.get(adId).showSplashOrNative(context, frameLayout);
                    break;
                case "gm":
                case "csj":
                    gmAds.get(adId).showSplashAd(frameLayout);
                    break;
                case "ks":
                    ksAds.get(adId).attachNativeView(frameLayout);
                    break;
                case "sig":
                    sigAds.get(adId).show(frameLayout);
                    break;
                case "bd":
                    bdAds.get(adId).showSplash(frameLayout);
                    break;
                case "qm":
                    qmAds.get(adId).showSplashAd(frameLayout);
                    break;
                case "as":
                    asAds.get(adId).showSplash(frameLayout);
                    break;
                case "tk":
                    tkAds.get(adId).showSplash(context, frameLayout);
                    break;
                case "zy":
                    zyAds.get(adId).show(frameLayout);
                    break;
                case "jy":
                    jyAds.get(adId).showSplash(frameLayout);
                    break;
                case "hw":
                    hwAds.get(adId).showSplash(frameLayout);
                    break;
                case "wm":
                    wmAds.get(adId).showSplash(frameLayout);
                    break;
                case "hx":
                    hxAds.get(adId).showSplash(frameLayout);
                    break;
                case "fw":
                    fwAds.get(adId).showSplash(frameLayout);
                    break;
                case "jd":
                    jdAds.get(adId).attachView(frameLayout);
                    break;
                case "jt":
                    jtAds.get(adId).showSplash(frameLayout);
                    break;
                case "tb":
                    tbAds.get(adId).showAd(frameLayout);
                    break;
                // The first-price ad is held in supAd rather than in a map, and it is shown with
                // the Activity.
                case "sup":
                    supAd.showSplash(context);
                    break;
            }
            // Runs after attaching, so only non-winners are released and the winner stays in its
            // map.
            removeAdsExcept(adId);
            platform = "";
        } else {
            adListener.onError("CJ-10007", "请先确认load成功，再进行展示");
        }
    }

    /**
     * Runs once per load and tells each network the outcome. Prices are scaled back up by the
     * discount first: with discount 2000, a bestPrice of 800 becomes 1000 and a floorPrice of 600
     * becomes 750. Losers get the winning price, some together with the winning platform. The
     * winner gets the second price, except that hx gets the winning price and fw gets both.
     */
    public void sendReports() {
        if (isReported) {
            return;
        }
        isReported = true;
        int price = bestPrice;
        int secondPrice = floorPrice;
        if (discount != 0) {
            // disRate is the kept share, for example (10000 - 2000) / 10000 = 0.8; dividing by it
            // undoes the scaling applied in dispatchBidRange.
            double disRate = (10000.0 - discount) / 10000.0;
            price = (int) (((double) bestPrice) / disRate);
            secondPrice = (int) (((double) floorPrice) / disRate);
        }
        // Stores the winning platform and price for this placement through AdConfig2 before the
        // per-network reports.
        AdConfig2.saveWinner(context, placeId, platform, price);
        long duration = System.currentTimeMillis() - startTime;
        AdReporter.flushRecords(context, placeId, this.discount, requestId, duration);
        Logger2.logVerbose("splash", "sendTask");
        for (Map.Entry<String, GdtAdLoader> entry : gdtAds.entrySet()) {
            GdtAdLoader ad = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                // gdt losers are also told whether the winner came from the bid list.
                ad.reportBidLoss(price, isCached, platform);
            } else {
                ad.reportBidWin(secondPrice);
            }
        }
        for (Map.Entry<String, KsAd> entry : ksAds.entrySet()) {
            KsAd ad = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                ad.reportBidLoss(price, platform);
            } else {
                ad.reportBidWin(secondPrice);
            }
        }
        for (Map.Entry<String, SigAd> entry : sigAds.entrySet()) {
            SigAd ad = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                ad.reportBidLoss(price, platform);
            } else {
                //胜出
                ad.reportBidWin(secondPrice);
            }
        }
        for (Map.Entry<String, BaiduAdWrapper> entry : bdAds.entrySet()) {
            if (!entry.getKey().equals(adId)) {
                entry.getValue().reportBiddingFail(price);
            } else {
                entry.getValue().reportBiddingSuccess(secondPrice);
            }
        }
        for (Map.Entry<String, AdLoader2> entry : qmAds.entrySet()) {
            if (!entry.getKey().equals(adId)) {
                entry.getValue().lossNotice(price, platform);
            } else {
                entry.getValue().winNotice(secondPrice);
            }
        }
        for (Map.Entry<String, ZyAd> entry : zyAds.entrySet()) {
            if (!entry.getKey().equals(adId)) {
                entry.getValue().reportBidLoss(price, platform);
            } else {
                entry.getValue().reportBidWin(secondPrice);
            }
        }
        // wm loaders are only told about a win; losers get no call.
        for (Map.Entry<String, AdLoader3> entry : wmAds.entrySet()) {
            if (!entry.getKey().equals(adId)) {
            } else {
                entry.getValue().reportWin();
            }
        }
        for (Map.Entry<String, HxAdLoader> entry : hxAds.entrySet()) {
            if (!entry.getKey().equals(adId)) {
                entry.getValue().notifyLoss(price, platform);
            } else {
                entry.getValue().notifyWin(price);
            }
        }
        for (Map.Entry<String, FwAd> entry : fwAds.entrySet()) {
            if (!entry.getKey().equals(adId)) {
                entry.getValue().notifyBidLoss(price);
            } else {
                entry.getValue().notifyBidWin(price, secondPrice);
            }
        }
    }

    /**
     * Releases every loader named in either config list except the winner.
     */
    public final void removeAdsExcept(String winnerAdId) {
        cancelOtherAds(dataArray, winnerAdId);
        cancelOtherAds(bidArray, winnerAdId);
    }

    /**
     * Walks one list and destroys and unmaps each listed loader whose id differs from winnerAdId.
     * Platform codes are cut at the first "-", so "gdt-2" is handled as gdt, while a "-" at
     * position 0 stays. Networks without a case here, and ids with no loader in the map, are
     * skipped.
     */
    public final void cancelOtherAds(JSONArray array, String winnerAdId) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            String platform = object.optString("plat");
            String id = object.optString("id");
            if (platform != null && platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            if (!id.equals(winnerAdId)) {
                switch (platform) {
                    case "as":
                        if (asAds.get(id) != null) {
                            asAds.get(id).destroy();
                            asAds.remove(id);
                        }
                        break;
                    case "bd":
                        if (bdAds.get(id) != null) {
                            bdAds.get(id).destroySplash();
                            bdAds.remove(id);
                        }
                        break;
                    case "fw":
                        if (fwAds.get(id) != null) {
                            fwAds.get(id).destroySplash();
                            fwAds.remove(id);
                        }
                        break;
                    case "gm":
                    case "csj":
                        if (gmAds.get(id) != null) {
                            gmAds.get(id).releaseSplashAd();
                            gmAds.remove(id);
                        }
                        break;
                    case "jt":
                        if (jtAds.get(id) != null) {
                            jtAds.get(id).destroySplash();
                            jtAds.remove(id);
                        }
                        break;
                    case "ks":
                        if (ksAds.get(id) != null) {
                            ksAds.get(id).release();
                            ksAds.remove(id);
                        }
                        break;
                    case "qm":
                        if (qmAds.get(id) != null) {
                            qmAds.get(id).destroy();
                            qmAds.remove(id);
                        }
                        break;
                    case "tk":
                        if (tkAds.get(id) != null) {
                            tkAds.get(id).destroyNativeAdView();
                            tkAds.remove(id);
                        }
                        break;
                    case "wm":
                        if (wmAds.get(id) != null) {
                            wmAds.get(id).destroySplashDelayed();
                            wmAds.remove(id);
                        }
                        break;
                    case "zy":
                        if (zyAds.get(id) != null) {
                            zyAds.get(id).destroy();
                            zyAds.remove(id);
                        }
                        break;
                    case "gdt":
                        if (gdtAds.get(id) != null) {
                            gdtAds.get(id).destroyNativeAd();
                            gdtAds.remove(id);
                        }
                        break;
                    case "sig":
                        if (sigAds.get(id) != null) {
                            sigAds.get(id).destroy();
                            sigAds.remove(id);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs the waterfall from startIndex. It walks up to range entries, and it stops when
     * pendingCount reaches concurrency, when the list ends, or when an entry's price falls below
     * bestPrice. Afterwards, with nothing in flight, it makes the one first-price request if
     * configured, or it reports no fill through errorTask. synchronized serialises calls on this
     * instance, including the refill calls posted by firstRoundCallback.onError.
     */
    public final synchronized void dispatchBidRange(JSONArray array, int startIndex, int range) {
        // Only errorTask is posted, so this error reaches the caller once the bid side also gives
        // up.
        if (context == null) {
            errorCode = "CJ-10006";
            errorMessage = "Context为null";
            AdConfig2.uiHandler.post(errorTask);
            return;
        }
        //跳过的广告源会把范围向后扩展一位
        for (int i = startIndex; i < startIndex + range && totalCount - 1 >= i; i++) {
            JSONObject object = array.optJSONObject(i);
            // Advanced before the entry is judged, so an entry that stops the loop still counts as
            // consumed.
            processedIndex = i + 1;
            String platform = object.optString("plat");
            int cpm = object.optInt("sort");
            String adId = object.optString("id");
            if (platform != null && platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            // With discount 2000, a listed sort of 1000 is compared as 800; the loader itself
            // still receives the unscaled cpm.
            int price = cpm;
            if (discount != 0) {
                price = (int) ((cpm * (10000.0 - discount)) / 10000.0);
            }
            String appId;
            // Entries are not reordered here: the first entry priced below the best loaded ad ends
            // the waterfall, and setting totalCount to i makes onLoad treat the rest as used up.
            if (price < bestPrice) {
                Logger2.logVerbose("splash", "已有更高价格：" + platform + "-" + adId);
                totalCount = i;
                // When nothing is in flight, no callback will come back to close out the load, so
                // onLoad is posted here instead.
                if (i == startIndex || pendingCount <= 0) {
                    AdConfig2.uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adListener.onLoad();
                        }
                    });
                }
                return;
            }
            appId = object.optString("token");
            switch (platform) {
                case "gdt":
                    // gdt is skipped when lnsMode is 0 and AdConfig2.simState is 0; the widened
                    // range lets the next entry take its slot.
                    if (lnsMode == 0 && AdConfig2.simState == 0) {
                        range++;
                        Logger2.logVerbose("splash----" + platform, "无手机卡，跳过");
                        break;
                    }
                    // Each network needs a non-empty id and its enabled flag in AdConfig2;
                    // otherwise the entry is skipped and range grows by one.
                    if (!TextUtils.isEmpty(adId) && AdConfig2.gdtEnabled) {
                        // gdt also receives the token, which selects its native path when the
                        // token starts with "native_".
                        loadGdtAd(adId.trim(), appId, cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "gm":
                case "csj":
                    if (!TextUtils.isEmpty(adId) && (AdConfig2.gmEnabled || AdConfig2.csjEnabled)) {
                        loadGmAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.ksEnabled) {
                        loadKsAd(adId.trim(), appId, cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "sig":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.sigEnabled) {
                        loadSigAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "bd":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.bdEnabled) {
                        loadBdAd(adId.trim(), cpm, appId, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.qmEnabled) {
                        loadQmAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "as":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.beiZiEnabled) {
                        loadAsAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.tkEnabled) {
                        loadTkAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "zy":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.zyEnabled) {
                        loadZyAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.jyEnabled) {
                        loadJyAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "hw":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.hwEnabled) {
                        loadHwAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.wmEnabled) {
                        loadWmAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "hx":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.hxEnabled) {
                        loadHxAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.fwEnabled) {
                        loadFwAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "jd":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.jdEnabled) {
                        loadJdAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "jt":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.jtEnabled) {
                        loadJtAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "tb":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.tbEnabled) {
                        loadTbAd(adId.trim(), cpm, false, firstRoundCallback);
                        break;
                    }
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                // Unknown platform codes are skipped the same way, widening the range.
                default:
                    range++;
                    Logger2.logVerbose("splash----" + platform, "未匹配的广告源类型");
                    break;
            }
            // trackRequest raised pendingCount synchronously inside the load call, so this check
            // sees the slot just taken even though the load itself runs later on the UI thread.
            if (pendingCount >= concurrency) {
                //如果当前并发数>=允许并发数，结束
                return;
            }
        }
        // Loads still in flight will call back, and their callbacks refill or finish the
        // waterfall.
        if (pendingCount > 0) {
            return;
        } else if (firstPrice >= 1 && !firstPriceSent) {
            //首价请求
            firstPriceSent = true;
            // Counted as a waterfall load through trackRequest(false), so it reports to
            // firstRoundCallback like any other entry.
            loadSupAd(firstPrice, firstRoundCallback);
        } else if (bestPrice < 0 && firstPrice < 1 && processedIndex >= totalCount) {
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            AdConfig2.uiHandler.post(errorTask);
        }
    }

    /**
     * The private setters below assign the field and return the new value; the round callbacks use
     * them to swap in a new winner.
     */
    private int setFloorPrice(int floorPrice) {
        return this.floorPrice = floorPrice;
    }

    private boolean setBidding(boolean bidding) {
        return this.isBidding = bidding;
    }

    private Runnable getBidTask() {
        return bidTask;
    }

    /**
     * Lowered by firstRoundCallback and raised by trackRequest; it counts waterfall and
     * first-price loads in flight.
     */
    public final void decrementPending() {
        pendingCount--;
    }

    private String setWinningPrice(String winningPrice) {
        return this.winningPrice = winningPrice;
    }

    public final void incrementPending() {
        pendingCount++;
    }

    private boolean setCached(boolean cached) {
        return this.isCached = cached;
    }

    private int setBestPrice(int bestPrice) {
        return this.bestPrice = bestPrice;
    }

    private String setPlatform(String platform) {
        return this.platform = platform;
    }

    private String setReportToken(String reportToken) {
        return this.reportToken = reportToken;
    }

    private String setAdId(String adId) {
        return this.adId = adId;
    }

    private Map getJyAds() {
        return jyAds;
    }

    /**
     * The load* methods share this shape: trackRequest counts the load at once on the calling
     * thread, then the loader is created, stored under its id and started on the UI thread, with
     * adListener for display events and loadListener for the round result.
     */
    public final void loadJyAd(final String id, final int ecpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Storing the new instance before loading replaces any loader left under the same
                // id, so show and sendReports see this one.
                getJyAds().put(id, new AdLoader().setBidding(isBid));
                ((AdLoader) getJyAds().get(id)).setDiscountRate(getDiscount()).setMinPrice(ecpm)
                        .loadSplash(getContext(), getPlaceId(), getRequestId(), id, getViewWidth(), getViewHeight(), getAdListener(), loadListener);
            }
        });
    }

    private int setTotalCount(int totalCount) {
        return this.totalCount = totalCount;
    }

    private Map getTkAds() {
        return tkAds;
    }

    private Map getZyAds() {
        return zyAds;
    }

    private Map getHwAds() {
        return hwAds;
    }

    private Map getWmAds() {
        return wmAds;
    }

    private Map getFwAds() {
        return fwAds;
    }

    private Map getHxAds() {
        return hxAds;
    }

    private String getAdId() {
        return adId;
    }

    private Map getAsAds() {
        return asAds;
    }

    /**
     * The as loader receives neither the discount nor cpm.
     */
    public final void loadAsAd(final String adId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getAsAds().put(adId, new BeiZiAdLoader().setBidding(isBid));
                ((BeiZiAdLoader) getAsAds().get(adId))
                        .loadSplash(getContext(), getPlaceId(), getRequestId(), adId, getViewWidth(), getViewHeight(), getAdListener(), loadListener);
            }
        });
    }

    private Map getSigAds() {
        return sigAds;
    }

    private String getPlatform() {
        return platform;
    }

    private String setSourceCode(String sourceCode) {
        return this.sourceCode = sourceCode;
    }

    private String setSourceToken(String sourceToken) {
        return this.sourceToken = sourceToken;
    }

    private String setSourceId(String sourceId) {
        return this.sourceId = sourceId;
    }

    private Map getGdtAds() {
        return gdtAds;
    }

    /**
     * The gdt loader gets the discount and cpm as its floor; a "native_" token switches it from
     * loadSplashAd to loadNativeAd.
     */
    public final void loadGdtAd(final String adId, final String appId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getGdtAds().put(adId, new GdtAdLoader().setBiddingEnabled(isBid));
                ((GdtAdLoader) getGdtAds().get(adId)).setRateDiscount(getDiscount()).setFloorPrice(cpm);
                if (appId != null && !appId.equals("") && appId.startsWith("native_")) {
                    // substring(7) drops the "native_" prefix and keeps the number after it.
                    String nativeAdId = appId.substring(7);
                    int bili = 0;
                    try {
                        // A non-numeric suffix leaves bili at 0, so the check below never passes.
                        bili = Integer.parseInt(nativeAdId);
                    } catch (Exception e) {
                    }
                    // rate is uniform over 1..100, so rate <= bili holds with probability bili
                    // percent; for example, "native_30" passes for draws 1 to 30.
                    int rate = (new Random().nextInt(100)) + 1;
                    Logger2.logVerbose("splash-native-gdt", "bili:" + rate);
                    if (rate <= bili) {
                        Logger2.logVerbose("splash-native-gdt", "iscloseclick=true");
                        ((GdtAdLoader) getGdtAds().get(adId)).setSkipEnabled(true);
                    }
                    ((GdtAdLoader) getGdtAds().get(adId)).loadNativeAd(getContext(), getPlaceId(),
                            adId, getRequestId(), getAdListener(), loadListener);
                } else {
                    ((GdtAdLoader) getGdtAds().get(adId)).loadSplashAd(getContext(), getPlaceId(),
                            adId, getRequestId(), getAdListener(), loadListener);
                }
            }
        });
    }

    private Map getKsAds() {
        return ksAds;
    }

    private Map getGmAds() {
        return gmAds;
    }

    /**
     * The ks loader receives the token through setAppName as well as the discount and cpm.
     */
    public final void loadKsAd(final String adId, final String appId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getKsAds().put(adId, new KsAd().setBiddingEnabled(isBid));
                ((KsAd) getKsAds().get(adId)).setPriceDiscount(getDiscount()).setAppName(appId).setBaseEcpm(cpm)
                        .loadSplashAd(getContext(), getPlaceId(), getRequestId(), adId, getAdListener(), loadListener);
            }
        });
    }

    /**
     * gm and csj entries share this loader type and the gmAds map.
     */
    public final void loadGmAd(final String adId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getGmAds().put(adId, new CsjNativeAd().withBidding(isBid));
                ((CsjNativeAd) getGmAds().get(adId)).withDiscountRate(getDiscount()).withMinEcpm(cpm)
                        .loadSplashAd(getContext(), getPlaceId(), getRequestId(), adId, getViewWidth(), getViewHeight(), getAdListener(), loadListener);
            }
        });
    }

    public final void loadSigAd(final String adId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getSigAds().put(adId, new SigAd().setBidding(isBid));
                ((SigAd) getSigAds().get(adId)).setDiscount(getDiscount()).setEcpm(cpm)
                        .loadSplash(getContext(), getPlaceId(), getRequestId(), adId, getAdListener(), loadListener);
            }
        });
    }

    private Map getBdAds() {
        return bdAds;
    }

    /**
     * The bd loader gets the token through withContentKey and the list price as its floor.
     */
    public final void loadBdAd(final String adId, final int floorPrice, final String appId, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getBdAds().put(adId, new BaiduAdWrapper().withBidding(isBid));
                ((BaiduAdWrapper) getBdAds().get(adId)).withDiscountRate(getDiscount()).withContentKey(appId).withFloorPrice(floorPrice)
                        .loadSplash(getContext(), getPlaceId(), getRequestId(), adId, getViewWidth(), getViewHeight(), getAdListener(), loadListener);
            }
        });
    }

    public final void loadQmAd(final String adId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getQmAds().put(adId, new AdLoader2().setBidding(isBid));
                ((AdLoader2) getQmAds().get(adId)).setBiddingDiscount(getDiscount()).setPrice(cpm)
                        .loadSplash(getContext(), getPlaceId(), adId, getRequestId(), getAdListener(), loadListener);
            }
        });
    }

    /**
     * zy loaders also receive maxRetry as well as the discount and cpm.
     */
    public final void loadZyAd(final String adId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getZyAds().put(adId, new ZyAd().setBidding(isBid));
                ((ZyAd) getZyAds().get(adId)).setMaxRetry(getMaxRetry()).setDiscount(getDiscount()).setEcpm(cpm)
                        .loadSplash(getContext(), getPlaceId(), adId, getRequestId(), getAdListener(), loadListener);
            }
        });
    }

    private Context getContext() {
        return context;
    }

    private String getPlaceId() {
        return placeId;
    }

    private Handler getMainHandler() {
        return mainHandler;
    }

    private String getRequestId() {
        return requestId;
    }

    private int getViewWidth() {
        return viewWidth;
    }

    private int getViewHeight() {
        return viewHeight;
    }

    private SplashCallback getAdListener() {
        return adListener;
    }

    private SupAd setSupAd(SupAd supAd) {
        return this.supAd = supAd;
    }

    private SupAd getSupAd() {
        return supAd;
    }

    private int getDiscount() {
        return discount;
    }


    private int getMaxRetry() {
        return maxRetry;
    }

    private JSONArray getDataArray() {
        return dataArray;
    }

    private boolean isFinished() {
        return isFinished;
    }

    /**
     * Starts every remaining bid entry at once, with no concurrency cap and no range. Then it
     * either waits for secondRoundCallback or, when nothing is in flight and nothing has loaded,
     * posts noFillTask with CJ-10004.
     */
    public final void dispatchBids(JSONArray array, int offset) {
        // Only noFillTask is posted, so this error reaches the caller once the waterfall side also
        // gives up.
        if (context == null) {
            errorCode = "CJ-10006";
            errorMessage = "Context为null";
            AdConfig2.uiHandler.post(noFillTask);
            return;
        }
        // Re-runs from bidTask start at processedCount, which already equals bidCount after the
        // first pass, so they only redo the checks below.
        for (int i = offset; i < bidCount; i++) {
            JSONObject object = array.optJSONObject(i);
            // Moved per entry, so a later bidTask never starts the same entry twice.
            processedCount = i + 1;
            String platform = object.optString("plat");
            // Unlike the waterfall, bid entries are not compared with bestPrice before loading,
            // and the price is passed unscaled.
            int cpm = object.optInt("sort");
            String adId = object.optString("id");
            if (platform != null && platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            String appId = object.optString("token");
            switch (platform) {
                case "as":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.beiZiEnabled) {
                        loadAsAd(adId.trim(), cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "bd":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.bdEnabled) {
                        loadBdAd(adId.trim(), cpm, appId, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.fwEnabled) {
                        loadFwAd(adId.trim(), cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "gm":
                case "csj":
                    if (!TextUtils.isEmpty(adId) && (AdConfig2.gmEnabled || AdConfig2.csjEnabled)) {
                        loadGmAd(adId.trim(), cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "hx":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.hxEnabled) {
                        loadHxAd(adId.trim(), cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "jd":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.jdEnabled) {
                        loadJdAd(adId.trim(), cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "jt":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.jtEnabled) {
                        loadJtAd(adId.trim(), cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.jyEnabled) {
                        loadJyAd(adId.trim(), cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.ksEnabled) {
                        loadKsAd(adId.trim(), appId, cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.qmEnabled) {
                        loadQmAd(adId.trim(), cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "tb":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.tbEnabled) {
                        loadTbAd(adId.trim(), cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.tkEnabled) {
                        loadTkAd(adId.trim(), cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.wmEnabled) {
                        loadWmAd(adId.trim(), cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "zy":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.zyEnabled) {
                        loadZyAd(adId.trim(), cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "gdt":
                    // gdt bid entries follow the same rule as in the waterfall: no start when
                    // lnsMode and simState are both 0.
                    if (lnsMode == 0 && AdConfig2.simState == 0) {
                        Logger2.logVerbose("splash----" + platform, "无手机卡，跳过");
                        break;
                    }
                    if (!TextUtils.isEmpty(adId) && AdConfig2.gdtEnabled) {
                        loadGdtAd(adId.trim(), appId, cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                case "sig":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.sigEnabled) {
                        loadSigAd(adId.trim(), cpm, true, secondRoundCallback);
                        break;
                    }
                    Logger2.logVerbose("splash----" + platform, "未初始化，跳过");
                    break;
                default:
                    Logger2.logVerbose("splash----" + platform, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
        }
        // Bid loads still in flight will call back to secondRoundCallback.
        if (pendingRequests > 0) {
            return;
        }
        if (bestPrice < 0) {
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            AdConfig2.uiHandler.post(noFillTask);
        }
    }

    private int getProcessedIndex() {
        return processedIndex;
    }

    private int getPendingCount() {
        return pendingCount;
    }

    /**
     * Counts a load before it is posted: bid loads go into pendingRequests, waterfall and
     * first-price loads into pendingCount.
     */
    public final void trackRequest(boolean isBid) {
        if (isBid) {
            incrementRequests();
        } else {
            incrementPending();
        }
    }

    /**
     * Result handler for bid-list loads. A success replaces the winner if cpm beats bestPrice,
     * with the old best becoming floorPrice and isCached set true; otherwise floorPrice may rise.
     * Afterwards the load completes through onLoad when no bid load remains, or else bidTask
     * re-checks.
     */
    public final AdLoadListener secondRoundCallback = new AdLoadListener() {
        @Override
        public void onLoaded(String platform, String adId, int cpm) {
            Logger2.logVerbose("splash-loadSuccess", platform + "-" + adId);
            // The counter drops before the destroy check, so results arriving after destroy()
            // still lower pendingRequests.
            decrementRequests();
            if (getPlatform().equals("destroy")) {
                return;
            }
            if (isFinished()) {
                return;
            }
            // Example: with bestPrice 500 and floorPrice 300, cpm 700 makes 700 the best and 500
            // the floor; cpm 400 only raises the floor to 400; cpm 200 changes nothing.
            if (cpm > getBestPriceOrLoad()) {
                setReportToken(getPlatform());
                setFloorPrice(getBestPriceOrLoad());
                setBidding(isCached());
                setCached(true);
                setWinningPrice(getAdId());
                setBestPrice(cpm);
                setPlatform(platform);
                setAdId(adId);
            } else if (cpm > floorPrice) {
                setFloorPrice(cpm);
            }
            // onLoad also waits for the waterfall, so completing here can still be held back until
            // firstRoundCallback finishes.
            if (getPendingRequests() > 0) {
                getMainHandler().post(getBidTask());
            } else {
                getAdListener().onLoad();
            }
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            decrementRequests();
            if (getPlatform().equals("destroy")) {
                return;
            }
            if (isFinished()) {
                return;
            }
            // A failed bid completes the load only when nothing else is pending and something has
            // loaded. Otherwise bidTask re-runs the end-of-list checks, which post noFillTask when
            // nothing is in flight and nothing has loaded.
            if (getPendingRequests() <= 0 && getBestPriceOrLoad() >= 0) {
                getAdListener().onLoad();
            } else {
                getMainHandler().post(getBidTask());
            }
        }
    };

    /**
     * Returns bestPrice; -1 means nothing has loaded yet.
     */
    private int getBestPriceOrLoad() {
        return bestPrice;
    }

    private int getPendingRequests() {
        return pendingRequests;
    }

    private boolean isCached() {
        return isCached;
    }

    public final void incrementRequests() {
        pendingRequests++;
    }

    public final void decrementRequests() {
        pendingRequests--;
    }

    private Map getQmAds() {
        return qmAds;
    }

    private Map getJdAds() {
        return jdAds;
    }

    private Map getJtAds() {
        return jtAds;
    }

    /**
     * Clears per-load state: bestPrice and floorPrice -1 mean nothing loaded, counters and indices
     * go to 0, and all flags to false. Config-derived values (timeoutMs, concurrency, firstPrice,
     * lnsMode) and the loader maps are left as they are.
     */
    public void resetState() {
        discount = 0;
        adId = "";
        platform = "";
        requestId = "";
        loadStatus = "";
        floorPrice = -1;
        bidCount = 0;
        totalCount = 0;
        isCached = false;
        firstPriceSent = false;
        processedIndex = 0;
        pendingCount = 0;
        pendingRequests = 0;
        isReported = false;
        isTimedOut = false;
        isBusy = false;
        bestPrice = -1;
        processedCount = 0;
        isLoading = false;
        isFinished = false;
        // Makes sure the worker thread runs, then binds a fresh mainHandler to its looper so
        // dispatching stays off the UI thread.
        AdConfig2.startWorkThread();
        mainHandler= new Handler(AdConfig2.workThread.getLooper());
    }

    private String setAdUnitId(String adUnitId) {
        return this.adUnitId = adUnitId;
    }

    /**
     * The hx loader receives cpm through setPriority and no discount.
     */
    public final void loadHxAd(final String adId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getHxAds().put(adId, new HxAdLoader().setBidding(isBid));
                ((HxAdLoader) getHxAds().get(adId)).setPriority(cpm)
                        .loadSplash(getContext(), getPlaceId(), getRequestId(), adId, getViewWidth(), getViewHeight(), getAdListener(), loadListener);
            }
        });
    }

    /**
     * The fw loader receives both the discount and cpm.
     */
    public final void loadFwAd(final String adId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getFwAds().put(adId, new FwAd().setBidding(isBid));
                ((FwAd) getFwAds().get(adId)).setDiscountRate(getDiscount()).setPrice(cpm)
                        .loadSplash(getContext(), getPlaceId(), getRequestId(), adId, getViewWidth(), getViewHeight(), getAdListener(), loadListener);
            }
        });
    }

    /**
     * The jd loader receives cpm through setPriority and no discount.
     */
    public final void loadJdAd(final String adId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getJdAds().put(adId, new JdAdLoader().setBidding(isBid));
                ((JdAdLoader) getJdAds().get(adId)).setPriority(cpm)
                        .loadSplashAd(getContext(), getPlaceId(), getRequestId(), adId, getViewWidth(), getViewHeight(), getAdListener(), loadListener);
            }
        });
    }

    /**
     * The jt loader takes adId before requestId, and it receives the discount and cpm.
     */
    public final void loadJtAd(final String adId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getJtAds().put(adId, new JuTuiAdLoader().setBiddingEnabled(isBid));
                ((JuTuiAdLoader) getJtAds().get(adId)).setDiscountRate(getDiscount()).setEcpm(cpm)
                        .loadSplash(getContext(), getPlaceId(), adId, getRequestId(), getViewWidth(), getViewHeight(), getAdListener(), loadListener);
            }
        });
    }

    /**
     * The tb loader receives neither the discount nor cpm.
     */
    public final void loadTbAd(final String adId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getTbAds().put(adId, new TbAd().setBidding(isBid));
                ((TbAd) getTbAds().get(adId))
                        .loadAd(getContext(), getPlaceId(), adId, getRequestId(), getViewWidth(), getViewHeight(), getAdListener(), loadListener);
            }
        });
    }

    private Map getTbAds() {
        return tbAds;
    }

    /**
     * The tk loader receives the discount and cpm but not the view size.
     */
    public final void loadTkAd(final String adId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getTkAds().put(adId, new RewardNativeCardView().withBidding(isBid));
                ((RewardNativeCardView) getTkAds().get(adId)).withDiscountRate(getDiscount()).withEcpm(cpm)
                        .loadSplash(getContext(), getPlaceId(), getRequestId(), adId, getAdListener(), loadListener);
            }
        });
    }

    /**
     * The hw loader receives neither the discount nor cpm.
     */
    public final void loadHwAd(final String adId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getHwAds().put(adId, new HuaweiSplashLoader().setBidding(isBid));
                ((HuaweiSplashLoader) getHwAds().get(adId))
                        .loadSplash(getContext(), getPlaceId(), adId, getRequestId(), getAdListener(), loadListener);
            }
        });
    }

    /**
     * The wm loader receives cpm as its bidding floor, plus the discount.
     */
    public final void loadWmAd(final String adId, final int cpm, final boolean isBid, final AdLoadListener loadListener) {
        trackRequest(isBid);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getWmAds().put(adId, new AdLoader3().withBidding(isBid));
                ((AdLoader3) getWmAds().get(adId)).withDiscountRate(getDiscount()).withBiddingFloor(cpm)
                        .loadSplash(getContext(), getPlaceId(), adId, getRequestId(), getViewWidth(), getViewHeight(), getAdListener(), loadListener);
            }
        });
    }

    /**
     * Result handler for waterfall and first-price loads. A success can replace the winner, with
     * isCached set false. When no waterfall load is left in flight, the waterfall is closed by
     * setting totalCount to processedIndex - 1, and onLoad is tried. A failure either completes
     * the load or fills the freed slot with one more entry.
     */
    public final AdLoadListener firstRoundCallback = new AdLoadListener() {
        @Override
        public void onLoaded(String platform, String adId, int cpm) {
            Logger2.logVerbose("splash-loadSuccess", platform + "-" + adId);
            //已销毁时不再处理回调
            if (getPlatform().equals("destroy")) {
                return;
            }
            // Decremented after the destroy check, so results arriving after destroy() leave
            // pendingCount unchanged.
            decrementPending();
            if (isFinished) {
                return;
            }
            // Same winner swap as in the bid round, except that isCached becomes false to mark a
            // waterfall winner.
            if (cpm > getBestPriceOrLoad()) {
                //记录新的最高价广告
                setReportToken(getPlatform());
                setFloorPrice(getBestPriceOrLoad());
                setBidding(isCached());
                setCached(false);
                setWinningPrice(getAdId());
                setBestPrice(cpm);
                setPlatform(platform);
                setAdId(adId);
            } else if (cpm > floorPrice) {
                setFloorPrice(cpm);
            }
            if (getPendingCount() <= 0) {
                //数据填充，load成功回调。
                setTotalCount(getProcessedIndex() - 1);
                adListener.onLoad();
            }
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            if (getPlatform().equals("destroy")) {
                return;
            }
            decrementPending();
            if (isFinished) {
                return;
            }
            // All three must hold to complete: no waterfall load in flight, list used up and
            // something loaded.
            if (getPendingCount() <= 0 && getProcessedIndex() >= totalCount && getBestPriceOrLoad() >= 0) {
                adListener.onLoad();
            } else {
                // A range of 1 starts at most one more eligible entry, plus any skipped ones, to
                // take the freed slot; with the list used up, it falls through to the first-price
                // request or the no-fill error.
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchBidRange(getDataArray(), processedIndex, 1);
                    }
                });
            }
        }
    };

    /**
     * Counted in pendingCount, so the waterfall waits for it; the loader is kept in supAd for
     * show.
     */
    public final void loadSupAd(final int bid, final AdLoadListener loadListener) {
        trackRequest(false);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                setSupAd(new SupAd());
                getSupAd().loadSplash(getContext(), getPlaceId(), getRequestId(), getAdListener(), loadListener);
            }
        });
    }
}
