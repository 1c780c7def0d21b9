/*
 * Runs one native ad load for an ad unit across several ad platforms. It takes a JSON config, from
 * a cached copy when one exists or else from the network, and works through two lists side by
 * side: a waterfall list started a few entries at a time on a work-thread Handler, and a bidding
 * list started all at once. The highest returned price is kept as the winner. Each platform loader
 * is created on AdConfig2.mainHandler and answers through bidCallback (waterfall) or fillCallback
 * (bidding), which adjust the pending counters and the best and second prices. renderCallback
 * decides when the load is over and sends at most one onLoad or onError to the caller. After
 * success, getAdData, getAdView and showAd dispatch to the winning loader, and destroyAll releases
 * the loaders.
 */
package ad.banner;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import ads2.AdLoader2;
import ads2.AdLoader3;
import ads2.BaiduAdWrapper;
import ads2.FwAd;
import ads2.GdtAdLoader;
import ads2.JuTuiAdLoader;
import ads2.KsAd;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.ApiConfig;
import ads.core.HttpCallback;
import ads.core.Logger2;
import ads.core.PrefsStore;

import ads.callback.NativeAdListener2;
import ads.callback.VideoCallback;

import reportdata.AdInfo2;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fields are public and shared between the work-thread handler, AdConfig2.mainHandler and the
 * platform callbacks; reset() restores the per-load progress fields at the start of each loadAd.
 */
public class NativeAdLoader {
    /**
     * Set together with initReady and token whenever a higher price replaces the current winner;
     * they hold the platform, ready flag and ad id of the replaced winner.
     */
    public String lastPlatform;
    public boolean initReady;
    public String token;

    /**
     * Read from the config's lns field; when it is 0 and AdConfig2.simState is also 0, gdt entries
     * are skipped in both lists.
     */
    public int lnsFlag = 1;
    /**
     * Guard that lets the listener see at most one terminal callback; it is set just before onLoad
     * or onError is posted to the caller.
     */
    public boolean finished;
    /**
     * Set by loadTimeoutTask. After that, result callbacks return early once they have adjusted
     * their counter, and renderCallback.onLoad stops waiting for pending requests.
     */
    public boolean destroyed = false;
    /**
     * Number of entries in bidArray, set by parseResponse; bidIndex reaching it means the bidding
     * list is exhausted.
     */
    public int bidCount;
    /**
     * Waterfall and bidding entries from the config's data and bid fields. Each entry carries
     * plat, sort (the price handed to the loader) and id, and ks entries also carry a token.
     */
    public JSONArray dataArray;
    public JSONArray bidArray;
    public Context context;
    public String adUnitId;
    /**
     * Number of waterfall entries. It starts as the array length and is lowered when the waterfall
     * is cut short by a price or by a first success.
     */
    public int adCount;
    public AdInfo2 adInfo = new AdInfo2();
    public NativeAdListener2 adListener;
    public String currentAdId;
    /**
     * Passed to every loader and to AdReporter.flushRecords; it comes from the response's rId or
     * from the caller-supplied default id.
     */
    public String requestId;
    /**
     * Once-only flag for reportAndFinish, so win and loss notices and the record flush happen a
     * single time per load.
     */
    public boolean reported;
    /**
     * Media share in parts of 10000, taken from the config's mId. A waterfall price of 500 with
     * mediaId 2000 is compared as 500 * 8000 / 10000 = 400, and reportAndFinish divides by 0.8 to
     * turn prices back into gross values.
     */
    public int mediaId;
    /**
     * Maximum number of waterfall requests in flight at once; the config's con value replaces it,
     * and any value below 1 falls back to 6.
     */
    public int concurrency = 6;
    /**
     * Work-thread handler built on AdConfig2.workThread's looper in reset(); startLoadingAds and
     * requestBids run on it.
     */
    public Handler handler;
    /**
     * Second-highest price seen so far, reported to the winner as the price it beat; it starts at
     * -1.
     */
    public int tempPrice;
    /**
     * Highest price seen so far. -1 means no ad has loaded yet, and every finishing path checks
     * this to choose between success and the CJ-10004 failure.
     */
    public int bestPrice = -1;
    /**
     * Waterfall loads that have started but not yet answered; raised through updatePending and
     * lowered in bidCallback.
     */
    public int pendingRequests;
    /**
     * The same count for bidding loads, lowered in fillCallback.
     */
    public int pendingBidding;
    /**
     * Next waterfall entry to start; comparing it with adCount tells whether the waterfall is
     * exhausted.
     */
    public int index;
    /**
     * Next bidding entry to start, compared with bidCount in the same way.
     */
    public int bidIndex;
    /**
     * Short platform tag of the current winner, such as gdt or ks. It is empty before any win, and
     * destroyAll sets it to destroy so that late result callbacks stop.
     */
    public String platform;
    /**
     * Time loadAd started; reportAndFinish reports the elapsed milliseconds since then.
     */
    public long startTime;
    /**
     * One loader per started ad id for each platform; a later entry with the same id replaces the
     * earlier loader. reset() leaves these maps as they are, and destroyAll empties them.
     */
    public Map<String, GdtAdLoader> gdtMap = new HashMap<>();
    public Map<String, KsAd> ksMap = new HashMap<>();
    public Map<String, AdLoader2> qmMap = new HashMap<>();
    public Map<String, BaiduAdWrapper> bdMap = new HashMap<>();
    public Map<String, FwAd> fwMap = new HashMap<>();
    public Map<String, AdLoader3> wmMap = new HashMap<>();
    public Map<String, JuTuiAdLoader> jtMap = new HashMap<>();
    /**
     * The last error, stored before failTask or noFillTask is posted; those tasks read it when
     * they run.
     */
    public String errorCode;
    public String errorMessage;
    /**
     * True when the current winner came from the bidding list and false when it came from the
     * waterfall; reportAndFinish passes it to losing gdt loaders.
     */
    public boolean ready;
    /**
     * Delay in milliseconds before loadTimeoutTask ends the load; a config load value below 100
     * becomes 5000.
     */
    public int loadTimeout = 10000;
    /**
     * Set when noFillTask runs. Config failures and the bidding side's no-fill path post that
     * task.
     */
    public boolean timeoutPending;
    /**
     * Set when failTask runs. Config failures and the waterfall's no-fill path post that task; the
     * gated onError is sent only once this flag and timeoutPending are both true.
     */
    public boolean loadFinished;

    /**
     * Internal listener that every platform loader receives as its render callback. Both result
     * callbacks and the timeout also use it to end the load, and it forwards results to adListener
     * on AdConfig2.mainHandler.
     */
    public NativeAdListener2 renderCallback = new NativeAdListener2() {
        @Override
        public void onLoad() {
            // While any waterfall or bidding load is still out, the last one to answer will call
            // onLoad again, so this call returns. After the timeout (destroyed) this wait is
            // skipped.
            if ((pendingBidding > 0 || pendingRequests > 0) && !destroyed) {
                return;
            }
            // Evaluated as (both lists exhausted) || destroyed. With index 3, adCount 3, bidIndex
            // 2 and bidCount 2 the load finishes; with index 2 of 3 it keeps waiting unless the
            // timeout has fired.
            if (index >= adCount && bidIndex >= bidCount || destroyed) {
                if (finished) {
                    return;
                }
                // No price ever arrived, so the load ends as a fill failure through onError, which
                // also sets finished.
                if (bestPrice < 0) {
                    errorCode = "CJ-10004";
                    errorMessage = "广告填充失败，请稍后尝试~";
                    renderCallback.onError(errorCode, errorMessage);
                } else {
                    // Set before posting, so a second onLoad or a later onError cannot post
                    // another result.
                    finished = true;
                    AdConfig2.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Win and loss notices and reporting run before the caller hears
                            // onLoad.
                            reportAndFinish();
                            if (adListener != null) {
                                adListener.onLoad();
                            }

                        }
                    });
                }
            }
        }

        @Override
        public void onError(final String code, final String message) {
            // Only the first terminal call gets past this check; errors from other paths after
            // that are dropped.
            if (finished) {
                return;
            }
            finished = true;
            AdConfig2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // reportAndFinish also runs on failure, so records are flushed and loaders are
                    // notified even when no ad won.
                    reportAndFinish();
                    if (adListener != null) {
                        adListener.onError(code, message);
                    }
                }
            });
        }

        @Override
        public void onShow() {
            // Show and click events are not guarded by finished; they are forwarded whenever a
            // platform reports them.
            AdConfig2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onShow();
                    }
                }
            });
        }

        @Override
        public void onClick() {
            AdConfig2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onClick();
                    }
                }
            });
        }
    };
    /**
     * loadAd posts this on AdConfig2.mainHandler with the loadTimeout delay, and destroyAll
     * removes it. When it runs, it stops waiting for outstanding loads.
     */
    public Runnable loadTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                return;
            }
            // This makes renderCallback.onLoad skip its pending check and makes later results
            // return early.
            destroyed = true;
            int price = bestPrice;
            // If any ad has already loaded, the load succeeds with the current winner even though
            // requests are still out; otherwise it fails with CJ-10008.
            if (price >= 0) {
                renderCallback.onLoad();
            } else {
                errorCode = "CJ-10008";
                errorMessage = "加载超时";
                renderCallback.onError(errorCode, errorMessage);
            }
        }
    };
    /**
     * Waterfall half of a two-flag gate. On a config failure both tasks are posted: failTask runs
     * first and only sets loadFinished, then noFillTask sets timeoutPending, sees loadFinished and
     * bestPrice < 0, and sends onError with the stored errorCode.
     */
    public Runnable failTask = new Runnable() {
        @Override
        public void run() {
            loadFinished = true;
            if (timeoutPending && loadFinished && !finished) {
                renderCallback.onError(errorCode, errorMessage);
            }
        }
    };
    /**
     * Bidding half of the gate. An empty bidding list posts this almost at once, so the
     * waterfall's failTask later completes the gate.
     */
    public Runnable noFillTask = new Runnable() {
        @Override
        public void run() {
            timeoutPending = true;
            if (timeoutPending && loadFinished && bestPrice < 0) {
                renderCallback.onError(errorCode, errorMessage);
            }
        }
    };
    /**
     * Runs on handler to start the first batch of waterfall entries, up to concurrency of them,
     * from index.
     */
    public Runnable bidTask = new Runnable() {
        @Override
        public void run() {
            startLoadingAds(dataArray, index, concurrency);
        }
    };
    /**
     * Runs on handler to start bidding entries from bidIndex; fillCallback posts it again after
     * results while bids are still out or none has won.
     */
    public Runnable fillTask = new Runnable() {
        @Override
        public void run() {
            requestBids(bidArray, bidIndex);
        }
    };
    /**
     * Result listener handed to every waterfall load (isBidding false).
     */
    public final AdLoadListener bidCallback = new AdLoadListener() {
        @Override
        public void onLoaded(String tag2, String adId, int price) {
            Logger2.logVerbose("renderNative-loadSuccess", tag2 + "-" + adId);
            // After destroyAll, results are ignored before pendingRequests is touched.
            if (platform.equals("destroy")) {
                return;
            }
            decrementPending();
            if (destroyed) {
                return;
            }
            if (finished) {
                return;
            }
            // A higher price becomes the winner and the old winner's price becomes the second
            // price. With bestPrice 300, a result of 500 gives bestPrice 500 and tempPrice 300; a
            // later 400 only raises tempPrice to 400.
            if (price > bestPrice) {
                lastPlatform = platform;
                tempPrice = bestPrice;
                initReady = ready;
                // ready false marks the winner as coming from the waterfall.
                ready = false;
                token = currentAdId;
                bestPrice = price;
                platform = tag2;
                currentAdId = adId;
            } else if (price > tempPrice) {
                tempPrice = price;
            }
            //只有信息流全部填充结束后才调用回调
            if (pendingRequests <= 0) {
                // Once a waterfall ad has loaded and none is in flight, adCount is cut to index -
                // 1 so that index >= adCount and no more waterfall entries start; onLoad still
                // waits for any bidding loads.
                adCount = index - 1;
                renderCallback.onLoad();
            }
        }

        @Override
        public void onError(String code, String message) {
            if (platform.equals("destroy")) {
                return;
            }
            decrementPending();
            if (destroyed) {
                return;
            }
            // A failed waterfall load frees a slot, so one more entry is started on handler if
            // others are in flight, entries remain, or nothing has won. When no entries are left,
            // nothing is pending and nothing has won, that call posts failTask with CJ-10004.
            // Otherwise the waterfall is done and onLoad decides.
            if (pendingRequests > 0 || index < adCount || bestPrice < 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        startLoadingAds(dataArray, index, 1);
                    }
                });
            } else {
                renderCallback.onLoad();
            }

        }
    };
    /**
     * Result listener handed to every bidding load (isBidding true); it lowers pendingBidding
     * before the destroy check.
     */
    public final AdLoadListener fillCallback = new AdLoadListener() {
        @Override
        public void onLoaded(String tag2, String adId, int price) {
            Logger2.logVerbose("renderNative-loadSuccess", tag2 + "-" + adId);
            decrementBidding();
            if (platform.equals("destroy")) {
                return;
            }
            if (destroyed) {
                return;
            }
            if (finished) {
                return;
            }
            if (price > bestPrice) {
                lastPlatform = platform;
                tempPrice = bestPrice;
                initReady = ready;
                // ready true marks the winner as a bidding result, which reportAndFinish passes to
                // losing gdt loaders.
                ready = true;
                token = currentAdId;
                bestPrice = price;
                platform = tag2;
                currentAdId = adId;
            } else if (price > tempPrice) {
                tempPrice = price;
            }
            //只有竞价全部填充结束后才调用回调
            if (pendingBidding <= 0) {
                renderCallback.onLoad();
            } else {
                // While bids are still out, requestBids is run again from bidIndex; it starts only
                // entries that have not been started, and with bids pending its final check does
                // nothing.
                handler.post(fillTask);
            }
        }

        @Override
        public void onError(String code, String message) {
            decrementBidding();
            if (platform.equals("destroy")) {
                return;
            }
            if (destroyed) {
                return;
            }
            // Bidding ends in success when no bid is out and some ad has a price. When none is out
            // and there is no price, the posted fillTask ends in requestBids posting noFillTask
            // with CJ-10004.
            if (pendingBidding <= 0 && bestPrice >= 0) {
                renderCallback.onLoad();
            } else {
                handler.post(fillTask);
            }
        }
    };

    /**
     * 加载信息流广告
     *
     * @param adUnitId 广告位ID
     * @param callback 回调接口
     */
    public void loadAd(final Context context, String adUnitId, NativeAdListener2 callback) {
        this.adListener = callback;
        this.context = context;
        this.adUnitId = adUnitId;
        reset();
        this.startTime = System.currentTimeMillis();
        Logger2.logInfo("开始调用RenderNative", adUnitId);
        // A response cached by an earlier load is parsed right away with an empty default id, so
        // its rId becomes requestId and loading starts without waiting for the network.
        if (!PrefsStore.getString(context, "ad" + this.adUnitId).equals("")) {
            parseResponse(PrefsStore.getString(context, "ad" + this.adUnitId), "");
        }
        // The timeout is scheduled after the cached parse, so a cached load value sets this delay;
        // a fresh response parsed later does not change it for this load.
        AdConfig2.mainHandler.removeCallbacks(this.loadTimeoutTask);
        AdConfig2.mainHandler.postDelayed(this.loadTimeoutTask, (long) this.loadTimeout);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appKey", AdConfig2.appKey);
        params.put("advertId", adUnitId);
        AdReporter.postWithCallback(context, ApiConfig.adConfigUrl, params, new HttpCallback() {
            @Override
            public void onFailure(IOException throwable) {
                // A network failure counts only when nothing is cached, because otherwise the load
                // is already running on the cache. Both tasks are posted so the gate sends onError
                // with CJ-10001.
                if (PrefsStore.getString(context, "ad" + NativeAdLoader.this.adUnitId).equals("")) {
                    NativeAdLoader.this.errorCode = "CJ-10001";
                    NativeAdLoader.this.errorMessage = "网络状态较差，请稍后重试~";
                    AdConfig2.mainHandler.post(NativeAdLoader.this.failTask);
                    AdConfig2.mainHandler.post(NativeAdLoader.this.noFillTask);
                }
            }

            @Override
            public void onSuccess(String response) {
                // The fresh response drives this load only when nothing was cached. It is saved in
                // every case, so the next loadAd uses it as its cached config.
                if (PrefsStore.getString(context, "ad" + NativeAdLoader.this.adUnitId).equals("")) {
                    NativeAdLoader.this.parseResponse(response, AdConfig2.getCurrentRequestId());
                }
                PrefsStore.saveString(context, "ad" + NativeAdLoader.this.adUnitId, response);
            }
        });
    }

    /**
     * Returns the winning ad's material from the loader stored under currentAdId in the map for
     * platform; it is meant to be called after onLoad. For an unmatched platform (empty before a
     * win, or destroy after destroyAll) the adInfo stored earlier is returned unchanged.
     */
    public AdInfo2 getAdData() {
        switch (this.platform) {
            case "gdt":
                this.adInfo = this.gdtMap.get(this.currentAdId).getAdInfo();
                break;
            case "ks":
                this.adInfo = this.ksMap.get(this.currentAdId).getAdInfo();
                break;
            case "qm":
                this.adInfo = this.qmMap.get(this.currentAdId).getAdInfo();
                break;
            case "bd":
                this.adInfo = this.bdMap.get(this.currentAdId).getNativeData();
                break;
            case "fw":
                this.adInfo = this.fwMap.get(this.currentAdId).getAdData();
                break;
            case "wm":
                this.adInfo = this.wmMap.get(this.currentAdId).getAdInfo();
                break;
            case "jt":
                this.adInfo = this.jtMap.get(this.currentAdId).getNativeMaterial();
                break;
        }
        return this.adInfo;
    }

    /**
     * 获取实际价格
     *
     * @return 有效价格
     */
    public int getEffectivePrice() {
        // Returns 0 when mediaId is 0 and otherwise bestPrice, the highest price as received from
        // the loaders.
        return this.mediaId == 0 ? 0 : this.bestPrice;

    }

    /**
     * 获取渲染的广告view
     */
    public View getAdView(Context activity, ViewGroup viewGroup, List<View> clickList) {
        // The winning loader builds or binds the view; every listed platform except gdt also
        // receives bestPrice, mediaId and adListener. Returns null for any platform not listed.
        View nativeUi = null;
        switch (this.platform) {
            case "bd":
                nativeUi = this.bdMap.get(this.currentAdId).registerNativeClick(activity, viewGroup, clickList, this.currentAdId, this.bestPrice, this.mediaId, this.adListener);
                break;
            case "fw":
                nativeUi = this.fwMap.get(this.currentAdId).renderNativeExpress(activity, viewGroup, clickList, this.currentAdId, this.bestPrice, this.mediaId, this.adListener);
                break;
            case "jt":
                nativeUi = this.jtMap.get(this.currentAdId).bindNativeView(activity, viewGroup, clickList, this.currentAdId, this.bestPrice, this.mediaId, this.adListener);
                break;
            case "ks":
                nativeUi = this.ksMap.get(this.currentAdId).bindNativeInteraction(activity, viewGroup, clickList, this.currentAdId, this.bestPrice, this.mediaId, this.adListener);
                break;
            case "qm":
                nativeUi = this.qmMap.get(this.currentAdId).bindNativeView(activity, viewGroup, clickList, this.currentAdId, this.bestPrice, this.mediaId, this.adListener);
                break;
            case "wm":
                nativeUi = this.wmMap.get(this.currentAdId).bindNativeAdView(activity, viewGroup, clickList, this.currentAdId, this.bestPrice, this.mediaId, this.adListener);
                break;
            case "gdt":
                nativeUi = this.gdtMap.get(this.currentAdId).wrapNativeView(activity, viewGroup, clickList);
                break;
            default:
                break;
        }
        return nativeUi;
    }

    public void showAd(Context context, ViewGroup viewGroup, VideoCallback callback) {
        // Attaches video for a winner on fw, ks, qm, wm or gdt; bd, jt and any other platform fall
        // to default and nothing is added.
        switch (this.platform) {
            case "fw":
                this.fwMap.get(this.currentAdId).playNativeVideo(viewGroup, callback);
                break;
            case "ks":
                this.ksMap.get(this.currentAdId).bindNativeVideo(context, viewGroup, callback);
                break;
            case "qm":
                this.qmMap.get(this.currentAdId).bindVideoView(context, viewGroup, callback);
                break;
            case "wm":
                this.wmMap.get(this.currentAdId).addVideoView(context, viewGroup, callback);
                break;
            case "gdt":
                this.gdtMap.get(this.currentAdId).playVideoInto(context, viewGroup, callback);
                break;
            default:
                break;
        }
    }

    public final void parseResponse(String response, String defaultId) {
        // Without a completed SDK init nothing is parsed and the load fails with CJ-10005. Every
        // failure here posts failTask and then noFillTask, so onError comes through the two-flag
        // gate.
        if (!AdConfig2.sdkReady) {
            this.errorCode = "CJ-10005";
            this.errorMessage = "请检查初始化是否成功";
            AdConfig2.mainHandler.post(this.failTask);
            AdConfig2.mainHandler.post(this.noFillTask);
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            int code = object.optInt("code");
            String message = object.optString("message");
            // code 1 marks a usable config. Any other code becomes errorCode "CJ-" plus that code,
            // so code 3 gives CJ-3, with the server's message.
            if (code == 1) {
                this.dataArray = object.optJSONArray("data");
                this.bidArray = object.optJSONArray("bid");
                // An empty defaultId, as on the cached path, takes rId from the response;
                // otherwise the caller's id is used.
                if (defaultId.equals("")) {
                    this.requestId = object.optString("rId");
                } else {
                    this.requestId = defaultId;
                }
                this.concurrency = object.optInt("con");
                if (this.concurrency < 1) {
                    this.concurrency = 6;
                }
                this.lnsFlag = object.optInt("lns");
                this.mediaId = object.optInt("mId");
                this.loadTimeout = object.optInt("load");
                if (this.loadTimeout < 100) {
                    this.loadTimeout = 5000;
                }
                // A missing data or bid array counts as an empty list.
                this.adCount = this.dataArray == null ? 0 : this.dataArray.length();
                this.bidCount = this.bidArray == null ? 0 : this.bidArray.length();
                Logger2.logInfo("renderNative-http", this.requestId + "-" + this.concurrency);
                // When initState is 1, both lists start 200 ms later on handler; otherwise they
                // are posted at once. In both cases bidTask is queued before fillTask on the same
                // looper.
                if (AdConfig2.initState == 1) {
                    Logger2.logVerbose("renderNative", "waitInit");
                    this.handler.postDelayed(this.bidTask, 200L);
                    this.handler.postDelayed(this.fillTask, 200L);
                } else {
                    this.handler.post(this.bidTask);
                    this.handler.post(this.fillTask);
                }
            } else {
                Logger2.logVerbose("http-code", code + "--" + message);
                this.errorCode = "CJ-" + code;
                this.errorMessage = message;
                AdConfig2.mainHandler.post(this.failTask);
                AdConfig2.mainHandler.post(this.noFillTask);
            }
        } catch (Exception e) {
            // Any exception in the parsing block, including a malformed response, becomes
            // CJ-10002.
            this.errorCode = "CJ-10002";
            this.errorMessage = "数据解析失败";
            AdConfig2.mainHandler.post(this.failTask);
            AdConfig2.mainHandler.post(this.noFillTask);
        }
    }

    public void reset() {
        // Clears per-load progress so the object can be reused. lnsFlag, concurrency, loadTimeout
        // and the platform maps carry over from earlier loads, and a new Handler is built on
        // AdConfig2.workThread's looper after startWorkThread is called.
        this.mediaId = 0;
        this.currentAdId = "";
        this.platform = "";
        this.requestId = "";
        this.tempPrice = -1;
        this.bidCount = 0;
        this.adCount = 0;
        this.ready = false;
        this.index = 0;
        this.pendingRequests = 0;
        this.pendingBidding = 0;
        this.reported = false;
        this.timeoutPending = false;
        this.loadFinished = false;
        this.bestPrice = -1;
        this.bidIndex = 0;
        this.finished = false;
        this.destroyed = false;
        AdConfig2.startWorkThread();
        this.handler = new Handler(AdConfig2.workThread.getLooper());
    }

    public final void startLoadingAds(JSONArray dataArray2, int startIndex, int count) {
        // Without a context only failTask is posted, so the error still waits for the bidding
        // side's noFillTask.
        if (this.context == null) {
            this.errorCode = "CJ-10006";
            this.errorMessage = "Context为null";
            AdConfig2.mainHandler.post(this.failTask);
            return;
        }
        int i = startIndex;
        // Starts entries from startIndex until count have been started, adCount is reached, or
        // concurrency loads are in flight. index always ends one past the last entry examined.
        while (i < startIndex + count && this.adCount - 1 >= i) {
            JSONObject adInfo2 = dataArray2.optJSONObject(i);
            this.index = i + 1;
            String tag2 = adInfo2.optString("plat");
            int price = adInfo2.optInt("sort");
            String adId = adInfo2.optString("id");
            // A plat value such as ks-2 is cut to ks. A leading hyphen (index 0) leaves the value
            // whole, and it then matches no case.
            if (tag2 != null && tag2.indexOf("-") > 0) {
                tag2 = tag2.substring(0, tag2.indexOf("-"));
            }
            // 扣除媒体分成后的价格低于当前最高价时不再继续请求
            if ((this.mediaId != 0 ? (int) ((((double) price) * (10000.0d - ((double) this.mediaId))) / 10000.0d) : price) < this.bestPrice) {
                Logger2.logVerbose("renderNative", "已有更高价格：" + tag2 + "-" + adId);
                // index is i + 1 here, so adCount becomes i, and this entry and every later one
                // are dropped.
                this.adCount = this.index - 1;
                // onLoad is posted when nothing was started in this call or nothing is pending.
                // Otherwise a request is still pending, and its own callback will reach onLoad.
                if (i == startIndex || this.pendingRequests <= 0) {
                    AdConfig2.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            NativeAdLoader.this.renderCallback.onLoad();
                        }
                    });
                }
                return;
            }
            // Only ks loads use the entry's token.
            String token2 = adInfo2.optString("token");
            switch (tag2) {
                case "bd":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.bdEnabled) {
                        loadBdAd(adId.trim(), price, false, this.bidCallback);
                    } else {
                        // count is raised for each entry that is not started, so skipped entries
                        // do not use up the batch. With count 3 and entries [disabled bd, ks, gdt,
                        // qm], ks, gdt and qm all start in this call.
                        count++;
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.fwEnabled) {
                        loadFwAd(adId.trim(), price, false, this.bidCallback);
                    } else {
                        count++;
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                case "jt":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.jtEnabled) {
                        loadJtAd(adId.trim(), price, false, this.bidCallback);
                    } else {
                        count++;
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.ksEnabled) {
                        loadKsAd(adId.trim(), token2, price, false, this.bidCallback);
                    } else {
                        count++;
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.qmEnabled) {
                        loadQmAd(adId.trim(), price, false, this.bidCallback);
                    } else {
                        count++;
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.wmEnabled) {
                        loadWmAd(adId.trim(), price, false, this.bidCallback);
                    } else {
                        count++;
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                case "gdt":
                    // gdt is skipped when lnsFlag and AdConfig2.simState are both 0, even if it
                    // has an id and the platform is enabled.
                    if (this.lnsFlag == 0 && AdConfig2.simState == 0) {
                        count++;
                        Logger2.logVerbose("renderNative----" + tag2, "无手机卡，跳过");
                    } else if (!TextUtils.isEmpty(adId) && AdConfig2.gdtEnabled) {
                        loadGdtAd(adId.trim(), price, false, this.bidCallback);
                    } else {
                        count++;
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                default:
                    count++;
                    Logger2.logVerbose("renderNative----" + tag2, "未匹配的广告源类型");
                    break;
            }
            // Stops once concurrency loads are in flight; later entries start from index when
            // bidCallback.onError posts another call.
            if (this.pendingRequests >= this.concurrency) {
                return;
            }
            i++;
        }
        // While loads are pending, their callbacks decide what happens next.
        if (this.pendingRequests > 0) {
            return;
        }
        // With nothing pending, nothing won and no entries left, the waterfall side of the gate is
        // closed with CJ-10004.
        if (this.bestPrice < 0 && this.index >= this.adCount) {
            this.errorCode = "CJ-10004";
            this.errorMessage = "广告填充失败，请稍后尝试~";
            AdConfig2.mainHandler.post(this.failTask);
        }
    }

    public final void requestBids(JSONArray bidArray2, int startIndex) {
        // Starts every remaining bidding entry in one pass, with no concurrency limit, each with
        // isBidding true and fillCallback. A null context posts only noFillTask.
        if (this.context == null) {
            this.errorCode = "CJ-10006";
            this.errorMessage = "Context为null";
            AdConfig2.mainHandler.post(this.noFillTask);
            return;
        }
        int i = startIndex;
        while (i < this.bidCount) {
            JSONObject adInfo2 = bidArray2.optJSONObject(i);
            this.bidIndex = i + 1;
            String tag2 = adInfo2.optString("plat");
            int price = adInfo2.optInt("sort");
            String adId = adInfo2.optString("id");
            if (tag2 != null && tag2.indexOf("-") > 0) {
                tag2 = tag2.substring(0, tag2.indexOf("-"));
            }
            String token2 = adInfo2.optString("token");
            switch (tag2) {
                case "bd":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.bdEnabled) {
                        loadBdAd(adId.trim(), price, true, this.fillCallback);
                    } else {
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.fwEnabled) {
                        loadFwAd(adId.trim(), price, true, this.fillCallback);
                    } else {
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                case "jt":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.jtEnabled) {
                        loadJtAd(adId.trim(), price, true, this.fillCallback);
                    } else {
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.ksEnabled) {
                        loadKsAd(adId.trim(), token2, price, true, this.fillCallback);
                    } else {
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.qmEnabled) {
                        loadQmAd(adId.trim(), price, true, this.fillCallback);
                    } else {
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.wmEnabled) {
                        loadWmAd(adId.trim(), price, true, this.fillCallback);
                    } else {
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                case "gdt":
                    if (this.lnsFlag == 0 && AdConfig2.simState == 0) {
                        Logger2.logVerbose("renderNative----" + tag2, "无手机卡，跳过");
                    } else if (!TextUtils.isEmpty(adId) && AdConfig2.gdtEnabled) {
                        loadGdtAd(adId.trim(), price, true, this.fillCallback);
                    } else {
                        Logger2.logVerbose("renderNative----" + tag2, "未初始化，跳过");
                    }
                    break;
                default:
                    Logger2.logVerbose("renderNative----" + tag2, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
            // bidIndex was set to i + 1 above, so this moves the loop on by one entry.
            i = this.bidIndex;
        }
        // With no bid out and no winner, for example an empty bid list at the start, noFillTask
        // closes the bidding side with CJ-10004.
        if (this.pendingBidding <= 0 && this.bestPrice < 0) {
            this.errorCode = "CJ-10004";
            this.errorMessage = "广告填充失败，请稍后尝试~";
            AdConfig2.mainHandler.post(this.noFillTask);
        }
    }

    public final void loadGdtAd(final String adId, final int price, final boolean isBidding, final AdLoadListener callback) {
        // The counter is raised on the calling thread before the loader is created on
        // AdConfig2.mainHandler, so the pending checks in the loops see the request at once. The
        // loader is stored under adId, given mediaId as its discount and price as its floor;
        // renderCallback receives its show and click events and callback receives its result.
        updatePending(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeAdLoader.this.gdtMap.put(adId, new GdtAdLoader().setBiddingEnabled(isBidding));
                NativeAdLoader.this.gdtMap.get(adId).setRateDiscount(NativeAdLoader.this.mediaId).setFloorPrice(price).loadRenderNativeAd(NativeAdLoader.this.context, adId, NativeAdLoader.this.adUnitId, NativeAdLoader.this.requestId, NativeAdLoader.this.renderCallback, callback);
            }
        });
    }

    public final void loadKsAd(final String adId, final String token, final int price, final boolean isBidding, final AdLoadListener callback) {
        // Same pattern as loadGdtAd; the entry's token goes to setAppName.
        updatePending(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeAdLoader.this.ksMap.put(adId, new KsAd().setBiddingEnabled(isBidding));
                NativeAdLoader.this.ksMap.get(adId).setAppName(token).setPriceDiscount(NativeAdLoader.this.mediaId).setBaseEcpm(price).loadRenderNativeAd(NativeAdLoader.this.context, NativeAdLoader.this.requestId, adId, NativeAdLoader.this.adUnitId, NativeAdLoader.this.renderCallback, callback);
            }
        });
    }


    public final void loadQmAd(final String adId, final int price, final boolean isBidding, final AdLoadListener callback) {
        // Same pattern as loadGdtAd, for qm loaders.
        updatePending(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeAdLoader.this.qmMap.put(adId, new AdLoader2().setBidding(isBidding));
                NativeAdLoader.this.qmMap.get(adId).setBiddingDiscount(NativeAdLoader.this.mediaId).setPrice(price).loadRenderNative(NativeAdLoader.this.context, NativeAdLoader.this.adUnitId, adId, NativeAdLoader.this.requestId, NativeAdLoader.this.renderCallback, callback);
            }
        });
    }

    public final void loadBdAd(final String adId, final int price, final boolean isBidding, final AdLoadListener callback) {
        // Same pattern as loadGdtAd, for bd loaders.
        updatePending(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeAdLoader.this.bdMap.put(adId, new BaiduAdWrapper().withBidding(isBidding));
                NativeAdLoader.this.bdMap.get(adId).withDiscountRate(NativeAdLoader.this.mediaId).withFloorPrice(price).loadRenderNative(NativeAdLoader.this.context, NativeAdLoader.this.adUnitId, adId, NativeAdLoader.this.requestId, NativeAdLoader.this.renderCallback, callback);
            }
        });
    }

    public final void loadFwAd(final String adId, final int price, final boolean isBidding, final AdLoadListener callback) {
        // Same pattern as loadGdtAd, for fw loaders.
        updatePending(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeAdLoader.this.fwMap.put(adId, new FwAd().setBidding(isBidding));
                NativeAdLoader.this.fwMap.get(adId).setDiscountRate(NativeAdLoader.this.mediaId).setPrice(price).loadNative(NativeAdLoader.this.context, NativeAdLoader.this.adUnitId, adId, NativeAdLoader.this.requestId, NativeAdLoader.this.renderCallback, callback);
            }
        });
    }

    public final void loadWmAd(final String adId, final int price, final boolean isBidding, final AdLoadListener callback) {
        // Same pattern as loadGdtAd, for wm loaders.
        updatePending(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeAdLoader.this.wmMap.put(adId, new AdLoader3().withBidding(isBidding));
                NativeAdLoader.this.wmMap.get(adId).withDiscountRate(NativeAdLoader.this.mediaId).withBiddingFloor(price).loadRenderNative(NativeAdLoader.this.context, NativeAdLoader.this.adUnitId, adId, NativeAdLoader.this.requestId, NativeAdLoader.this.renderCallback, callback);
            }
        });
    }

    public final void loadJtAd(final String adId, final int price, final boolean isBidding, final AdLoadListener callback) {
        // Same pattern as loadGdtAd, for jt loaders.
        updatePending(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeAdLoader.this.jtMap.put(adId, new JuTuiAdLoader().setBiddingEnabled(isBidding));
                NativeAdLoader.this.jtMap.get(adId).setDiscountRate(NativeAdLoader.this.mediaId).setEcpm(price).loadNative(NativeAdLoader.this.context, NativeAdLoader.this.adUnitId, adId, NativeAdLoader.this.requestId, NativeAdLoader.this.renderCallback, callback);
            }
        });
    }

    /**
     * 上报最终价格，并通知各广告源竞价输赢
     */
    public void reportAndFinish() {
        // This runs on both the success and the failure paths; reported stops the notices from
        // being sent twice.
        if (this.reported) {
            return;
        }
        this.reported = true;
        int finalPrice = this.bestPrice;
        int finalTempPrice = this.tempPrice;
        // Prices are turned back into gross values by dividing by (10000 - mediaId) / 10000. With
        // mediaId 2000, bestPrice 400 becomes 500 and tempPrice 360 becomes 450.
        if (this.mediaId != 0) {
            finalPrice = (int) (((double) finalPrice) / (((double) (10000 - this.mediaId)) / 10000.0d));
            finalTempPrice = (int) (((double) finalTempPrice) / (((double) (10000 - this.mediaId)) / 10000.0d));
        }
        // The winning platform and its gross price are saved per ad unit, and records are flushed
        // with the time elapsed since loadAd.
        AdConfig2.saveWinner(this.context, this.adUnitId, this.platform, finalPrice);
        AdReporter.flushRecords(this.context, this.adUnitId, this.mediaId, this.requestId, System.currentTimeMillis() - this.startTime);
        Logger2.logVerbose("renderNative", "sendTask");
        // Each loader that is not the winner is told the winning gross price, and the winner is
        // told the second price; losing gdt loaders also get ready and platform.
        for (Map.Entry<String, GdtAdLoader> entry : this.gdtMap.entrySet()) {
            if (!entry.getKey().equals(this.currentAdId)) {
                entry.getValue().reportBidLoss(finalPrice, this.ready, this.platform);
            } else {
                entry.getValue().reportBidWin(finalTempPrice);
            }
        }
        for (Map.Entry<String, KsAd> entry2 : this.ksMap.entrySet()) {
            if (!entry2.getKey().equals(this.currentAdId)) {
                entry2.getValue().reportBidLoss(finalPrice, this.platform);
            } else {
                entry2.getValue().reportBidWin(finalTempPrice);
            }
        }
        for (Map.Entry<String, JuTuiAdLoader> entry4 : this.jtMap.entrySet()) {
            if (!entry4.getKey().equals(this.currentAdId)) {
                entry4.getValue().reportLoss(finalPrice, this.platform);
            } else {
                entry4.getValue().reportWin(finalTempPrice);
            }
        }
        // wm loaders are told only about a win; losing wm loaders get no call.
        for (Map.Entry<String, AdLoader3> entry5 : this.wmMap.entrySet()) {
            if (!entry5.getKey().equals(this.currentAdId)) {
                continue;
            } else {
                entry5.getValue().reportWin();
            }
        }
        for (Map.Entry<String, BaiduAdWrapper> entry6 : this.bdMap.entrySet()) {
            if (!entry6.getKey().equals(this.currentAdId)) {
                entry6.getValue().reportBiddingFail(finalPrice);
            } else {
                entry6.getValue().reportBiddingSuccess(finalTempPrice);
            }
        }
        // An fw winner receives both the winning price and the second price.
        for (Map.Entry<String, FwAd> entry7 : this.fwMap.entrySet()) {
            if (!entry7.getKey().equals(this.currentAdId)) {
                entry7.getValue().notifyBidLoss(finalPrice);
            } else {
                entry7.getValue().notifyBidWin(finalPrice, finalTempPrice);
            }
        }
        for (Map.Entry<String, AdLoader2> entry8 : this.qmMap.entrySet()) {
            if (!entry8.getKey().equals(this.currentAdId)) {
                entry8.getValue().lossNotice(finalPrice, this.platform);
            } else {
                entry8.getValue().winNotice(finalTempPrice);
            }
        }
    }

    public final void updateBidding() {
        this.pendingBidding++;
    }

    public final void decrementBidding() {
        this.pendingBidding--;
    }

    public final void incrementPending() {
        this.pendingRequests++;
    }

    public final void decrementPending() {
        this.pendingRequests--;
    }

    public final void updatePending(boolean isBidding) {
        // Sends a new load to pendingBidding or pendingRequests according to isBidding.
        if (isBidding) {
            updateBidding();
        } else {
            incrementPending();
        }
    }

    public void destroyAll() {
        // Setting platform to destroy makes late bidCallback and fillCallback results return
        // early, and the timeout is cancelled. Afterwards getAdView and showAd match no case, and
        // every platform map ends up empty.
        this.platform = "destroy";
        AdConfig2.mainHandler.removeCallbacks(this.loadTimeoutTask);
        this.currentAdId = "";
        Logger2.logVerbose("renderNative:" + this.adUnitId, "destroy");
        for (Map.Entry<String, GdtAdLoader> entry : this.gdtMap.entrySet()) {
            entry.getValue().destroyNativeAd();
        }
        this.gdtMap.clear();
        for (Map.Entry<String, AdLoader3> entry2 : this.wmMap.entrySet()) {
            entry2.getValue().destroyNativePot();
        }
        this.wmMap.clear();
        for (Map.Entry<String, KsAd> entry3 : this.ksMap.entrySet()) {
            entry3.getValue().release();
        }
        this.ksMap.clear();
        for (Map.Entry<String, AdLoader2> entry5 : this.qmMap.entrySet()) {
            entry5.getValue().destroy();
        }
        this.qmMap.clear();
        this.bdMap.clear();
        for (Map.Entry<String, FwAd> entry6 : this.fwMap.entrySet()) {
            entry6.getValue().destroyNativeExpress();
        }
        this.fwMap.clear();
        for (Map.Entry<String, JuTuiAdLoader> entry7 : this.jtMap.entrySet()) {
            entry7.getValue().destroyNative();
        }
        this.jtMap.clear();
    }
}
