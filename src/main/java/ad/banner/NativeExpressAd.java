/*
 * Runs one template feed ad round for each loadAd call: it reads a placement config, either a
 * cached copy or a fresh network response, then walks a bidding list and a waterfall list of
 * channel entries side by side and hands the caller the view with the highest price. Config
 * parsing and list walking run on a worker-thread Handler, while each channel loader is created
 * and started on AdConfig2.mainHandler. Loaders answer through bidLoadCallback or adLoadCallback,
 * which update bestPrice, secondPrice, platform and currentId and lower the pending counters.
 * internalListener.loadSuccess is the gate that decides when the round is over, and the finished
 * flag lets one terminal callback reach the caller. reportResults then sends win and loss notices
 * and destroys losing loaders; loadAd must run first, because reset creates the worker Handler
 * every task posts to.
 */
package ad.banner;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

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
import ads2.HxAdLoader;
import ads2.JdAdLoader;
import ads2.KsAd;
import ads2.ZyAd;
import ads.callback.NativeExpressCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模板信息流广告：并行请求竞价与瀑布流渠道，选出价格最高的广告
 */
public class NativeExpressAd {

    /**
     * Discount rate taken from the config's mId and used as parts per 10000; zero means no
     * discount. Waterfall prices are scaled by (10000 - mediaId) / 10000 before they are compared,
     * and reportResults divides by the same factor.
     */
    public int mediaId;
    /**
     * Delay in milliseconds before timeoutTask ends the round. parseResponse sets it from the
     * config's load value, and values under 100 become 5000. reset leaves it alone, so loadAd
     * schedules the timeout with the value from the last parsed config, or 10000 if no config was
     * parsed yet.
     */
    public int timeout;
    /**
     * Id of the entry that holds bestPrice. It selects the winning loader in its channel map, and
     * it is the one id that destroyStaleAds spares and that gets a win notice.
     */
    public String currentId;
    public String placementId;
    /**
     * Request id passed to every loader and to AdReporter.flushRecords. It comes from the config's
     * rId or from AdConfig2.getCurrentRequestId, depending on which parse call set it.
     */
    public String requestId;
    /**
     * Largest number of loads either list keeps in flight at once. It comes from the config's con
     * value and is replaced by 6 when below 1.
     */
    public int concurrency;
    public int width;
    public int height;
    /**
     * Highest price reported by any loader callback, or -1 while nothing has filled; secondPrice
     * holds the runner-up. Every failure check in this class tests for a negative bestPrice.
     */
    public int bestPrice;
    public int secondPrice;
    /**
     * Number of waterfall (adList) entries still eligible. It starts as the list length and is cut
     * to loadedCount - 1 when a fill or a too-low price ends the waterfall early.
     */
    public int adCount;
    /**
     * Length of bidList; processedCount counts how many of its entries fillAdsSync has consumed.
     */
    public int bidCount;
    /**
     * How many waterfall entries fillAdsAsync has consumed, which is also the index of the next
     * entry to try.
     */
    public int loadedCount;
    /**
     * The config's lns value. When both it and AdConfig2.noSimCheck are zero, gdt entries in
     * either list are skipped without a request.
     */
    public int layerCount;
    public int processedCount;
    /**
     * Bidding loads (syncPending) and waterfall loads (asyncPending) that have started but not yet
     * answered. beginSlot raises them and the matching callback lowers them. loadSuccess does
     * nothing while either one is above zero, unless stopped is set.
     */
    public int syncPending;
    public int asyncPending;
    /**
     * Set by reportResults so that win and loss notices go out once per round.
     */
    public boolean reported;
    public long startTime;
    /**
     * True when the current best price came from the bidding list and false when it came from the
     * waterfall; it is passed on in gdt loss notices.
     */
    public boolean bidding;
    public Context context;
    public NativeExpressCallback listener;
    public JSONArray bidList;
    public JSONArray adList;
    /**
     * Set to 1 by loadAd and passed to the gdt, csj and ks loaders.
     */
    public int adType;
    public String errorCode;
    public String errorMessage;
    /**
     * Set once an outcome has been handed out. It blocks any further success or error delivery,
     * and it stops waitInitTask from polling and timeoutTask from acting.
     */
    public boolean finished;
    /**
     * Handler on AdConfig2.workThread, created again by each reset; the posted list-walking tasks
     * run fillAdsSync and fillAdsAsync on it.
     */
    public Handler handler;
    /**
     * Channel key reported by the winning loader's callback; loadSuccess switches on it to find
     * the view. The value "destroy", written by destroy, makes both load callbacks ignore late
     * results until reset clears it.
     */
    public String platform;
    public String lastPlatform;
    /**
     * Set by timeoutTask. It lets loadSuccess finish with whatever has filled, skipping the
     * pending and list-exhausted checks, and makes the load callbacks drop any later results.
     */
    public boolean stopped;
    /**
     * This class never changes skipCache or requestIndex after construction; both are passed as
     * they stand to several loaders.
     */
    public boolean skipCache;
    public int requestIndex;
    /**
     * noBidTask sets initTimeout and initFailTask sets allRequestsDone. An error from those tasks
     * reaches the caller only once both have run.
     */
    public boolean initTimeout;
    public boolean allRequestsDone;

    /**
     * Defaults for the first load. reset does not restore concurrency, timeout or layerCount, so
     * later loads keep the values from the last parsed config.
     */
    public NativeExpressAd() {
        layerCount = 1;
        concurrency = 6;
        platform = "";
        lastPlatform = "";
        bestPrice = -1;
        timeout = 10000;
        stopped = false;
        skipCache = false;
        requestIndex = 0;
    }

    /**
     * Loaders per channel, keyed by the trimmed entry id; a later entry with the same id replaces
     * the earlier loader. The gm channel shares csjAdMap. reset leaves these maps alone, so
     * entries are removed only by destroyStaleAds or destroy.
     */
    public Map<String, GdtAdLoader> gdtAdMap = new HashMap<>();

    public Map<String, CsjNativeAd> csjAdMap = new HashMap<>();

    public Map<String, KsAd> ksAdMap = new HashMap<>();

    public Map<String, BaiduAdWrapper> baiduAdMap = new HashMap<>();

    public Map<String, RewardNativeCardView> tkAdMap = new HashMap<>();

    public Map<String, AdLoader2> qmAdMap = new HashMap<>();

    public Map<String, BeiZiAdLoader> asAdMap = new HashMap<>();

    public Map<String, AdLoader> jyAdMap = new HashMap<>();

    public Map<String, ZyAd> zyAdMap = new HashMap<>();

    public Map<String, AdLoader3> wmAdMap = new HashMap<>();
    
    public Map<String, HxAdLoader> hxAdMap = new HashMap<>();
    public Map<String, FwAd> fwAdMap = new HashMap<>();
    public Map<String, JdAdLoader> jdAdMap = new HashMap<>();

    /**
     * Passed to every loader as its event listener. Show, click and close events are re-posted to
     * the main thread, with a null check on the caller's listener; onError and loadSuccess decide
     * how the round ends.
     */
    public NativeExpressCallback internalListener = new NativeExpressCallback() {
        @Override
        public void onShow(final View view) {
            AdConfig2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onShow(view);
                    }
                }
            });
        }

        @Override
        public void onClick(final View view) {
            AdConfig2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
            });
        }

        @Override
        public void onClose(final View view) {
            AdConfig2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onClose(view);
                    }
                }
            });
        }

        // Because of the finished flag, the first terminal event wins: any later onError, or a
        // loadSuccess arriving afterwards, is dropped. Results are reported before the caller
        // hears about the error.
        @Override
        public void onError(final String code, final String message) {
            if (!finished) {
                finished = true;
                AdConfig2.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        reportResults();
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
            }
        }

        // The argument is ignored; the calls in this class pass null, and the view is looked up
        // from the winning loader instead. Each load callback calls this when its own counter
        // reaches zero, so the checks below decide whether the whole round is actually done.
        @Override
        public void loadSuccess(View adView) {
            // Both lists share this gate: a bidding callback that brings its counter to zero still
            // waits for waterfall loads in flight, and the reverse holds too. Once stopped is set,
            // pending loads no longer hold the gate back.
            if ((syncPending > 0 || asyncPending > 0) && !stopped) {
                return;
            }
            // && binds tighter than ||, so this reads (waterfall exhausted and bids exhausted) or
            // stopped. Example: adCount 4, loadedCount 4, bidCount 2 and processedCount 1 do not
            // finish here unless stopped is set.
            if (loadedCount >= adCount && processedCount >= bidCount || stopped) {
                if (finished) {
                    return;
                } else if (bestPrice < 0) {
                    errorCode = "CJ-10004";
                    errorMessage = "广告填充失败，请稍后尝试~";
                    internalListener.onError(errorCode, errorMessage);
                    return;
                }
                // Set before the lookup so that a second call reaching this point is dropped by
                // the finished check above.
                finished = true;
                View view = null;
                // The keys match the channel keys used when loading; gm and csj both load into
                // csjAdMap. A platform that matches no case, such as "destroy", leaves view null.
                switch (platform) {
                    case "gdt":
                        if (gdtAdMap.get(currentId) != null)
                            view = gdtAdMap.get(currentId).getExpressView();
                        break;
                    case "csj":
                    case "gm":
                        if (csjAdMap.get(currentId) != null)
                            view = csjAdMap.get(currentId).getExpressView();
                        break;
                    case "ks":
                        if (ksAdMap.get(currentId) != null)
                            view = ksAdMap.get(currentId).getAdView();
                        break;
                    case "bd":
                        if (baiduAdMap.get(currentId) != null)
                            view = baiduAdMap.get(currentId).getNativeView();
                        break;
                    case "tk":
                        if (tkAdMap.get(currentId) != null)
                            view = tkAdMap.get(currentId).getAdView();
                        break;
                    case "qm":
                        if (qmAdMap.get(currentId) != null)
                            view = qmAdMap.get(currentId).buildNativeView();
                        break;
                    case "as":
                        if (asAdMap.get(currentId) != null)
                            view = asAdMap.get(currentId).getView();
                        break;
                    case "jy":
                        if (jyAdMap.get(currentId) != null)
                            view = jyAdMap.get(currentId).getNativeExpressView();
                        break;
                    case "zy":
                        if (zyAdMap.get(currentId) != null)
                            view = zyAdMap.get(currentId).getView();
                        break;
                    case "wm":
                        if (wmAdMap.get(currentId) != null)
                            view = wmAdMap.get(currentId).getAdView();
                        break;
                    case "hx":
                        if (hxAdMap.get(currentId) != null)
                            view = hxAdMap.get(currentId).getView();
                        break;
                    case "fw":
                        if (fwAdMap.get(currentId) != null)
                            view = fwAdMap.get(currentId).getNativeView();
                        break;
                    case "jd":
                        if (jdAdMap.get(currentId) != null)
                            view = jdAdMap.get(currentId).getFeedView();
                        break;

                }
                // Delivery is posted to the main thread. reportResults runs first, so win and loss
                // notices and loser cleanup happen before the caller receives the winning view;
                // lastPlatform then records the channel that delivered.
                if (view != null) {
                    final View wantBeSuccess = view;
                    AdConfig2.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            reportResults();
                            lastPlatform = platform;
                            if (listener != null) {
                                listener.loadSuccess(wantBeSuccess);
                            }
                        }
                    });
                } else {
                    // finished is cleared again because onError acts only while finished is false;
                    // without this, the caller would get no callback when the winning loader
                    // returns no view.
                    finished = false;
                    errorCode = "CJ-10004";
                    errorMessage = "广告填充失败，请稍后尝试~";
                    internalListener.onError(errorCode, errorMessage);
                }

            }
        }
    };

    /**
     * Runs on the main thread timeout milliseconds after loadAd. If a price is already in hand,
     * setting stopped forces loadSuccess through its gate; otherwise the caller gets the timeout
     * error.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!finished) {
                stopped = true;
                if (bestPrice >= 0) {
                    internalListener.loadSuccess(null);
                } else {
                    errorCode = "CJ-10008";
                    errorMessage = "加载超时";
                    internalListener.onError(errorCode, errorMessage);
                }
            }
        }
    };

    /**
     * initFailTask and noBidTask form a two-sided gate: each sets its own flag and reports an
     * error only if the other has already run. The error paths in parseResponse and loadAd post
     * both back to back, so the second one fires with the errorCode set just before. fillAdsAsync
     * posts only initFailTask and fillAdsSync only noBidTask, so a fill failure reaches the caller
     * only after both lists have run dry.
     */
    public Runnable initFailTask = new Runnable() {
        @Override
        public void run() {
            allRequestsDone = true;
            if (initTimeout && allRequestsDone && !finished) {
                internalListener.onError(errorCode, errorMessage);
            }
        }
    };

    public Runnable noBidTask = new Runnable() {
        @Override
        public void run() {
            initTimeout = true;
            // Unlike initFailTask, this checks bestPrice instead of finished, so a fill that
            // arrived in the meantime suppresses the error; onError still drops it if the round
            // has already finished. With both lists empty, each walker posts its task at once, and
            // the second task to run reports CJ-10004.
            if (initTimeout && allRequestsDone && bestPrice < 0) {
                internalListener.onError(errorCode, errorMessage);
            }
        }
    };

    /**
     * Polls every 200 ms on the worker handler until AdConfig2.initState is 2, then starts both
     * list walkers. Polling ends early once the round has finished, for example by timeout.
     */
    public Runnable waitInitTask = new Runnable() {
        @Override
        public void run() {
            if (AdConfig2.initState == 2) {
                handler.post(loadBidTask);
                handler.post(loadBidsTask);
            } else {
                if (finished) {
                    return;
                }
                Logger2.logVerbose("nativeExpress", "waitInit");
                handler.postDelayed(waitInitTask, 200);
            }
        }
    };

    /**
     * Resumes the waterfall at loadedCount with a batch the size of the concurrency limit.
     */
    public Runnable loadBidsTask = new Runnable() {
        @Override
        public void run() {
            fillAdsAsync(adList, loadedCount, concurrency);
        }
    };

    /**
     * Resumes the bidding list at processedCount; bidLoadCallback posts this again after each
     * answer to start the next entry.
     */
    public Runnable loadBidTask = new Runnable() {
        @Override
        public void run() {
            fillAdsSync(bidList, processedCount);
        }
    };

    /**
     * Starts one round. A cached config, if present, is parsed at once, and the network response
     * is only saved for the next call, so a change to a placement's config takes effect one load
     * later. Without a cache, the response is parsed when it arrives.
     */
    public void loadAd(final Context ctx, int adWidth, int adHeight, String adPlacementId, NativeExpressCallback callback) {
        context = ctx;
        placementId = adPlacementId;
        listener = callback;
        width = adWidth;
        height = adHeight;
        adType = 1;

        // reset has to run before any parsing: it zeroes the counters and creates the worker
        // handler that parseResponse posts to.
        reset();
        startTime = System.currentTimeMillis();
        Logger2.logInfo("开始调用NativeExpress", adPlacementId);
        Logger2.logInfo("wh", "width:" + adWidth + "-height:" + adHeight);
        // Parsed before the timeout is scheduled, so the cached load value sets this round's
        // deadline. An empty second argument makes requestId come from the cached rId.
        if (!PrefsStore.getString(context, "ad" + placementId).equals("")) {
            parseResponse(PrefsStore.getString(context, "ad" + placementId), "");
        }
        // Removes any timeout left from an earlier round, so only this round's deadline fires.
        AdConfig2.mainHandler.removeCallbacks(timeoutTask);
        AdConfig2.mainHandler.postDelayed(timeoutTask, timeout);
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig2.appKey);
        params.put("advertId", adPlacementId);
        AdReporter.postWithCallback(ctx, ApiConfig.adConfigUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The cache is checked again when the response arrives. If it was already present,
                // this round is running from the cache and the response only refreshes the stored
                // copy. When parsed here, the request id comes from AdConfig2.getCurrentRequestId
                // instead of the body.
                if (PrefsStore.getString(ctx, "ad" + placementId).equals("")) {
                    parseResponse(response, AdConfig2.getCurrentRequestId());
                }
                PrefsStore.saveString(ctx, "ad" + placementId, response);
            }

            @Override
            public void onFailure(IOException e) {
                // A network failure matters only when there is no cached config, because otherwise
                // the round is already running from the cache. Both gate tasks are posted so the
                // error is delivered once both have run.
                if (PrefsStore.getString(ctx, "ad" + placementId).equals("")) {
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    AdConfig2.mainHandler.post(initFailTask);
                    AdConfig2.mainHandler.post(noBidTask);
                }
            }
        });
    }

    /**
     * Clears per-round state. bestPrice and secondPrice return to -1 so that any real price beats
     * them, and writing platform back to "" also lifts the "destroy" marker set by destroy.
     */
    public void reset() {
        mediaId = 0;
        currentId = "";
        platform = "";
        requestId = "";
        lastPlatform = "";
        secondPrice = -1;
        bidCount = 0;
        adCount = 0;
        bidding = false;
        loadedCount = 0;
        syncPending = 0;
        asyncPending = 0;
        reported = false;
        initTimeout = false;
        allRequestsDone = false;
        bestPrice = -1;
        processedCount = 0;
        finished = false;
        stopped = false;
        AdConfig2.reset();
        handler = new Handler(AdConfig2.workThread.getLooper());
    }

    /**
     * Parses the config JSON and starts the list walkers. A non-empty second argument replaces the
     * body's rId as requestId. Each failure path sets errorCode and errorMessage and posts both
     * gate tasks, so the caller receives that error unless the round has already finished.
     */
    public final void parseResponse(String responseText, String deviceId) {
        // Checked before any parsing, so a round started before the SDK is ready fails at once
        // with its own code.
        if (!AdConfig2.sdkReady) {
            errorCode = "CJ-10005";
            errorMessage = "请检查初始化是否成功";
            AdConfig2.mainHandler.post(initFailTask);
            AdConfig2.mainHandler.post(noBidTask);
            return;
        }
        try {
            JSONObject root = new JSONObject(responseText);
            int statusCode = root.optInt("code");
            String statusMsg = root.optString("message");
            // Only code 1 counts as success. Any other value becomes part of the error code; for
            // example, code 3 gives "CJ-3" together with the server's message.
            if (statusCode == 1) {
                adList = root.optJSONArray("data");
                bidList = root.optJSONArray("bid");
                // An empty second argument means this is the cached copy, whose own rId is used.
                if (deviceId.equals("")) {
                    requestId = root.optString("rId");
                } else {
                    requestId = deviceId;
                }
                // A zero or missing con (optInt returns 0) falls back to 6, and a load under 100
                // ms falls back to 5000, so a sparse config still yields a usable batch size and
                // deadline.
                concurrency = root.optInt("con");
                if (concurrency < 1) {
                    concurrency = 6;
                }
                layerCount = root.optInt("lns");
                mediaId = root.optInt("mId");
                timeout = root.optInt("load");
                if (timeout < 100) {
                    timeout = 5000;
                }
                // A missing array counts as 0 entries, so that list's walker skips its loop and,
                // while no price is set, posts its failure task straight away.
                adCount = adList == null ? 0 : adList.length();
                bidCount = bidList == null ? 0 : bidList.length();
                Logger2.logInfo("nativeExpress-http", requestId + "-" + concurrency);
                // In state 1, loading is deferred to waitInitTask, which waits for state 2; any
                // other state starts both walkers now on the worker handler.
                if (AdConfig2.initState == 1) {
                    Logger2.logVerbose("nativeExpress", "waitInit");
                    handler.postDelayed(waitInitTask, 200);
                } else {
                    handler.post(loadBidsTask);
                    handler.post(loadBidTask);
                }
            } else {
                Logger2.logVerbose("http-code", statusCode + "--" + statusMsg);
                errorCode = "CJ-" + statusCode;
                errorMessage = statusMsg;
                AdConfig2.mainHandler.post(initFailTask);
                AdConfig2.mainHandler.post(noBidTask);
            }
        } catch (Exception e) {
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            AdConfig2.mainHandler.post(initFailTask);
            AdConfig2.mainHandler.post(noBidTask);
        }
    }

    /**
     * Destroys and drops the loader for each entry in adArray except the winner. The plat value is
     * cut at its first dash, so "csj-2" becomes "csj". Only gdt, gm, csj, ks, bd, tk, wm, zy and
     * hx are handled here; loaders of other channels stay in their maps.
     */
    public final void destroyStaleAds(JSONArray adArray) {
        if (adArray == null) return;

        for (int i = 0; i < adArray.length(); i++) {
            JSONObject item = adArray.optJSONObject(i);
            String plat = item.optString("plat");
            String aid = item.optString("id");
            // indexOf > 0 leaves a value that starts with a dash unchanged, because cutting there
            // would give an empty key.
            if (plat != null && plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            // The winning loader is kept because its view is the one delivered to the caller.
            if (aid.equals(currentId)) {
                continue;
            }

            switch (plat) {
                case "gdt":
                    if (gdtAdMap.get(aid) != null) {
                        gdtAdMap.get(aid).destroyExpressAd();
                        gdtAdMap.remove(aid);
                    }
                    break;
                case "gm":
                case "csj":
                    if (csjAdMap.get(aid) != null) {
                        csjAdMap.get(aid).destroyNativeAd();
                        csjAdMap.remove(aid);
                    }
                    break;
                case "ks":
                    if (ksAdMap.get(aid) != null) {
                        ksAdMap.get(aid).release();
                        ksAdMap.remove(aid);
                    }
                    break;
                case "bd":
                    if (baiduAdMap.get(aid) != null) {
                        baiduAdMap.get(aid).clearExpressResponse();
                        baiduAdMap.remove(aid);
                    }
                    break;
                case "tk":
                    if (tkAdMap.get(aid) != null) {
                        tkAdMap.get(aid).destroyNativeAdView();
                        tkAdMap.remove(aid);
                    }
                    break;
                case "wm":
                    if (wmAdMap.get(aid) != null) {
                        wmAdMap.get(aid).destroyNativeExpress();
                        wmAdMap.remove(aid);
                    }
                    break;
                case "zy":
                    if (zyAdMap.get(aid) != null) {
                        zyAdMap.get(aid).destroy();
                        zyAdMap.remove(aid);
                    }
                    break;
                case "hx":
                    if (hxAdMap.get(aid) != null) {
                        hxAdMap.get(aid).destroyNative();
                        hxAdMap.remove(aid);
                    }
                    break;
            }
        }
    }

    /**
     * Walks bidList from startIdx and starts a bidding load for each entry until syncPending
     * reaches concurrency; bidLoadCallback restarts the walk at processedCount as answers come in.
     * Unlike the waterfall, entries here are not filtered by price. When the list is exhausted
     * with nothing in flight and no price, it sets the fill error and posts noBidTask.
     */
    public final void fillAdsSync(JSONArray bidArray, int startIdx) {
        int cursor = startIdx;
        while (cursor < bidCount) {
            JSONObject item = bidArray.optJSONObject(cursor);
            cursor++;
            // processedCount moves forward before the entry is dispatched, so a resumed walk never
            // starts the same entry twice, even when that entry was skipped.
            processedCount = cursor;
            String plat = item.optString("plat");
            int price = item.optInt("sort");
            String aid = item.optString("id");
            if (plat != null && plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            // The token is forwarded only to the ks and bd loaders.
            String bid = item.optString("token");
            switch (plat) {
                case "gdt":
                    if (layerCount != 0 || AdConfig2.noSimCheck != 0) {
                        if (!TextUtils.isEmpty(aid) && AdConfig2.gdtEnabled) {
                            loadGdtAd(aid.trim(), price, true, bidLoadCallback);
                        } else {
                            Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        }
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "无手机卡，跳过");
                    }
                    break;
                case "csj":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.csjEnabled) {
                        loadCsjAd(aid.trim(), price, true, bidLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                    }
                    break;
                case "gm":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.gmEnabled) {
                        loadCsjAd(aid.trim(), price, true, bidLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                    }
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.ksEnabled) {
                        loadKsAd(aid.trim(), price, bid, true, bidLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                    }
                    break;
                case "bd":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.bdEnabled) {
                        loadBaiduAd(aid.trim(), price, bid, true, bidLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                    }
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.tkEnabled) {
                        loadTkAd(aid.trim(), price, true, bidLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.qmEnabled) {
                        loadQmAd(aid.trim(), price, true, bidLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                    }
                    break;
                case "as":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.beiZiEnabled) {
                        loadAsAd(aid.trim(), price, true, bidLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                    }
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.jyEnabled) {
                        loadJyAd(aid.trim(), price, true, bidLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                    }
                    break;
                case "zy":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.zyEnabled) {
                        loadZyAd(aid.trim(), price, true, bidLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.wmEnabled) {
                        loadWmAd(aid.trim(), price, true, bidLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.fwEnabled) {
                        loadFwAd(aid.trim(), price, true, bidLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                    }
                    break;
                case "jd":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.jdEnabled) {
                        loadJdAd(aid.trim(), price, true, bidLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                    }
                    break;
                case "hx":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.hxEnabled) {
                        loadHxAd(aid.trim(), price, true, bidLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                    }
                    break;
                default:
                    Logger2.logVerbose("nativeExpress----" + plat, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
            // Checked after each entry so the walk pauses once the in-flight limit is hit. Skipped
            // entries do not raise syncPending and so do not count toward the limit.
            if (syncPending >= concurrency) {
                return;
            }
        }
        // Loads still in flight will answer through bidLoadCallback, which finishes or resumes the
        // round, so nothing more is decided here.
        if (syncPending > 0) {
            return;
        }
        if (bestPrice < 0) {
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            AdConfig2.mainHandler.post(noBidTask);
        }
    }

    /**
     * Walks the waterfall window [startIdx, startIdx + batchSize) and starts a non-bidding load
     * for each entry. The first pass uses the concurrency as batch size; adLoadCallback.onError
     * calls it with 1 to replace one failed load.
     */
    public final void fillAdsAsync(JSONArray adArray, int startIdx, int batchSize) {
        for (int i = startIdx; i < startIdx + batchSize; i++) {
            // Stops at the end of the eligible entries, since adCount may already have been cut
            // below the list length.
            if (adCount - 1 < i) {
                break;
            }
            JSONObject item = adArray.optJSONObject(i);
            // loadedCount moves forward before the price check, so an entry rejected below still
            // counts as consumed.
            loadedCount = i + 1;
            String plat = item.optString("plat");
            int price = item.optInt("sort");
            String aid = item.optString("id");
            if (plat != null && plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            // 按媒体分成折算后的价格只用于比较，请求时仍传原价
            int discountRate = mediaId;
            // Example: mediaId 2000 and sort 500 give 500 * 8000 / 10000 = 400, and the entry is
            // tried only if 400 is not below bestPrice.
            int comparePrice = discountRate != 0 ? (int) (price * (10000.0 - discountRate) / 10000.0) : price;
            if (comparePrice < bestPrice) {
                Logger2.logVerbose("nativeExpress", "已有更高价格：" + plat + "-" + aid);
                // Cutting adCount to this entry's index drops it and every later entry, and it
                // also satisfies the loadedCount >= adCount test in loadSuccess. Example:
                // rejecting index 3 gives loadedCount 4 and adCount 3.
                adCount = loadedCount - 1;
                // If the first entry of this batch is already too cheap, or no request is in
                // flight, no load callback will come back to finish the round. loadSuccess is
                // called directly instead.
                if (i == startIdx || asyncPending <= 0) {
                    internalListener.loadSuccess(null);
                }
                return;
            }
            String bid = item.optString("token");
            switch (plat) {
                case "gdt":
                    if (layerCount != 0 || AdConfig2.noSimCheck != 0) {
                        if (!TextUtils.isEmpty(aid) && AdConfig2.gdtEnabled) {
                            loadGdtAd(aid.trim(), price, false, adLoadCallback);
                        } else {
                            Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                            // An entry that is skipped starts no request, so the batch widens by
                            // one to keep the number of requests started here at the concurrency
                            // target. Every channel does this.
                            batchSize++;
                        }
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "无手机卡，跳过");
                        batchSize++;
                    }
                    break;
                case "csj":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.csjEnabled) {
                        loadCsjAd(aid.trim(), price, false, adLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        batchSize++;
                    }
                    break;
                case "gm":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.gmEnabled) {
                        loadCsjAd(aid.trim(), price, false, adLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        batchSize++;
                    }
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.ksEnabled) {
                        loadKsAd(aid.trim(), price, bid, false, adLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        batchSize++;
                    }
                    break;
                case "bd":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.bdEnabled) {
                        loadBaiduAd(aid.trim(), price, bid, false, adLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        batchSize++;
                    }
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.tkEnabled) {
                        loadTkAd(aid.trim(), price, false, adLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        batchSize++;
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.qmEnabled) {
                        loadQmAd(aid.trim(), price, false, adLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        batchSize++;
                    }
                    break;
                case "as":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.beiZiEnabled) {
                        loadAsAd(aid.trim(), price, false, adLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        batchSize++;
                    }
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.jyEnabled) {
                        loadJyAd(aid.trim(), price, false, adLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        batchSize++;
                    }
                    break;
                case "zy":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.zyEnabled) {
                        loadZyAd(aid.trim(), price, false, adLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        batchSize++;
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.wmEnabled) {
                        loadWmAd(aid.trim(), price, false, adLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        batchSize++;
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.fwEnabled) {
                        loadFwAd(aid.trim(), price, false, adLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        batchSize++;
                    }
                    break;
                case "hx":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.hxEnabled) {
                        loadHxAd(aid.trim(), price, false, adLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        batchSize++;
                    }
                    break;
                case "jd":
                    if (!TextUtils.isEmpty(aid) && AdConfig2.jdEnabled) {
                        loadJdAd(aid.trim(), price, false, adLoadCallback);
                    } else {
                        Logger2.logVerbose("nativeExpress----" + plat, "未初始化，跳过");
                        batchSize++;
                    }
                    break;
                default:
                    Logger2.logVerbose("nativeExpress----" + plat, "不在正规渠道内，请联系广告商且提供log日志");
                    batchSize++;
                    break;
            }
            // Pauses once the in-flight limit is reached; adLoadCallback then resumes the walk one
            // entry at a time as loads fail.
            if (asyncPending >= concurrency) {
                return;
            }
        }
        // With loads in flight, adLoadCallback will settle the round, so nothing is decided yet.
        if (asyncPending > 0) {
            return;
        }
        // With nothing in flight, nothing filled and the waterfall exhausted, the fill error is
        // set and only initFailTask is posted; the caller hears of it once noBidTask has also run
        // from the bidding side.
        if (bestPrice < 0 && loadedCount >= adCount) {
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            AdConfig2.mainHandler.post(initFailTask);
        }
    }

    /**
     * beginSlot runs on the calling worker thread, so the pending counter is already raised when
     * the walker checks its limit; the loader itself is created and started on the main thread.
     * The new loader replaces any earlier one stored under the same id.
     */
    public final void loadGdtAd(final String adId, final int price, final boolean isBidding, final AdLoadListener listener) {
        beginSlot(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                gdtAdMap.put(adId, new GdtAdLoader().setBiddingEnabled(isBidding));
                gdtAdMap.get(adId).setAutoPlayPolicy(requestIndex).setSoundEnabled(skipCache)
                        .setRateDiscount(mediaId).setFloorPrice(price).loadExpressAd(context, placementId, requestId, width, height, adType, adId, internalListener, listener);
            }
        });
    }

    /**
     * Used for both csj and gm entries; the loader is stored in csjAdMap either way.
     */
    public final void loadCsjAd(final String adId, final int price, final boolean isBidding, final AdLoadListener listener) {
        beginSlot(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                csjAdMap.put(adId, new CsjNativeAd().withBidding(isBidding));
                csjAdMap.get(adId).withDiscountRate(mediaId).withMinEcpm(price).loadNativeExpressAd(context, requestId, placementId, width, height, adType, adId, internalListener, listener);
            }
        });
    }

    /**
     * tokenValue is the entry's token and is forwarded to the loader as it stands.
     */
    public final void loadKsAd(final String adId, final int price, final String tokenValue, final boolean isBidding, final AdLoadListener listener) {
        beginSlot(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ksAdMap.put(adId, new KsAd().setBiddingEnabled(isBidding));
                ksAdMap.get(adId).setPriceDiscount(mediaId).setBaseEcpm(price).setAppName(tokenValue).loadNativeExpressAd(context, placementId, requestId, adId,
                        width, height, adType, internalListener, listener);
            }
        });
    }

    /**
     * Follows the same steps as the other load methods, and also passes skipCache and the entry's
     * token to the loader.
     */
    public final void loadBaiduAd(final String adId, final int price, final String tokenValue, final boolean isBidding, final AdLoadListener listener) {
        beginSlot(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                baiduAdMap.put(adId, new BaiduAdWrapper().withBidding(isBidding));
                baiduAdMap.get(adId).withDiscountRate(mediaId).withIgnoredFlag(skipCache).withContentKey(tokenValue).withFloorPrice(price)
                        .loadNativeExpress(context, placementId, requestId, adId, internalListener, listener);
            }
        });
    }

    public final void loadTkAd(final String adId, final int price, final boolean isBidding, final AdLoadListener listener) {
        beginSlot(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                tkAdMap.put(adId, new RewardNativeCardView().withBidding(isBidding));
                tkAdMap.get(adId).withDiscountRate(mediaId).withEcpm(price).loadNativeExpress(context, placementId, requestId, adId, width, height, internalListener, listener);
            }
        });
    }

    public final void loadQmAd(final String adId, final int price, final boolean isBidding, final AdLoadListener listener) {
        beginSlot(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                qmAdMap.put(adId, new AdLoader2().setBidding(isBidding));
                qmAdMap.get(adId).setBiddingDiscount(mediaId).setPrice(price).loadNativeExpress(context, placementId, requestId, adId, width, height, internalListener, listener);
            }
        });
    }

    public final void loadAsAd(final String adId, final int price, final boolean isBidding, final AdLoadListener listener) {
        beginSlot(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                asAdMap.put(adId, new BeiZiAdLoader().setBidding(isBidding));
                asAdMap.get(adId).setAdWidth(mediaId).setAdHeight(price).loadNativeExpress(context, placementId, requestId, adId, width, height, internalListener, listener);
            }
        });
    }

    public final void loadJyAd(final String adId, final int price, final boolean isBidding, final AdLoadListener listener) {
        beginSlot(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                jyAdMap.put(adId, new AdLoader().setBidding(isBidding));
                jyAdMap.get(adId).setDiscountRate(mediaId).setSoundEnabled(skipCache).setMinPrice(price).loadNativeExpress(context, placementId, requestId, adId, width, height, internalListener, listener);
            }
        });
    }

    public final void loadZyAd(final String adId, final int price, final boolean isBidding, final AdLoadListener listener) {
        beginSlot(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                zyAdMap.put(adId, new ZyAd().setBidding(isBidding));
                zyAdMap.get(adId).setWidth(mediaId).setPriority(price).loadAd(context, placementId, adId, requestId, width, height, internalListener, listener);
            }
        });
    }

    public final void loadWmAd(final String adId, final int price, final boolean isBidding, final AdLoadListener listener) {
        beginSlot(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                wmAdMap.put(adId, new AdLoader3().withBidding(isBidding));
                wmAdMap.get(adId).withDiscountRate(mediaId).withSound(skipCache).withBiddingFloor(price).loadNativeExpress(context, placementId, adId, requestId, width, height, internalListener, listener);
            }
        });
    }

    public final void loadFwAd(final String adId, final int price, final boolean isBidding, final AdLoadListener listener) {
        beginSlot(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fwAdMap.put(adId, new FwAd().setBidding(isBidding));
                fwAdMap.get(adId).setDiscountRate(mediaId).setSoundEnabled(skipCache).setPrice(price).loadNativeExpress(context, placementId, adId, requestId, width, height, internalListener, listener);
            }
        });
    }

    /**
     * mediaId is not passed to this loader, only the price; loadHxAd below does the same.
     */
    public final void loadJdAd(final String adId, final int price, final boolean isBidding, final AdLoadListener listener) {
        beginSlot(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                jdAdMap.put(adId, new JdAdLoader().setBidding(isBidding));
                jdAdMap.get(adId).setPriority(price).loadFeedAd(context, requestId, placementId, adId, width, height, internalListener, listener);
            }
        });
    }

    public final void loadHxAd(final String adId, final int price, final boolean isBidding, final AdLoadListener listener) {
        beginSlot(isBidding);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                hxAdMap.put(adId, new HxAdLoader().setBidding(isBidding));
                hxAdMap.get(adId).setPriority(price).loadNativeExpress(context, placementId, adId, requestId, width, height, internalListener, listener);
            }
        });
    }

    /**
     * Waterfall results. A fill updates the best and runner-up prices. When it is the last load in
     * flight, adCount is cut to loadedCount - 1, so no further waterfall entries are tried, and
     * the round is offered to loadSuccess. Example: with concurrency 3, entries 0 to 2 in flight
     * and loadedCount 3, the last of them to answer, if it fills, sets adCount to 2, and entries 3
     * onward are never requested.
     */
    public AdLoadListener adLoadCallback = new AdLoadListener() {
        @Override
        public void onLoaded(String plat, String id, int price) {
            Logger2.logVerbose("nativeExpress-loadSuccess", plat + "-" + id);
            // After destroy, late results are dropped before endSlot; reset zeroes the counter for
            // the next round anyway.
            if (platform.equals("destroy")) {
                return;
            }
            endSlot();
            // After the timeout, a result only lowers the counter, because timeoutTask has already
            // settled the round.
            if (stopped) {
                return;
            }
            // Only a strictly higher price takes the lead and moves the old best to runner-up; a
            // price equal to the best leaves the earlier entry in front.
            if (price > bestPrice) {
                secondPrice = bestPrice;
                bidding = false;
                bestPrice = price;
                platform = plat;
                currentId = id;
            } else if (price > secondPrice) {
                secondPrice = price;
            }
            if (asyncPending <= 0) {
                adCount = loadedCount - 1;
                internalListener.loadSuccess(null);
            }
        }

        // A failed waterfall load either ends the round, when the waterfall is exhausted and
        // something has filled, or tries to start one more entry in its place. fillAdsAsync
        // price-checks that replacement, so once a fill exists, a cheaper next entry ends the
        // waterfall instead.
        @Override
        public void onError(String plat, String id) {
            if (platform.equals("destroy")) {
                return;
            }
            endSlot();
            if (stopped) {
                return;
            }
            if (asyncPending <= 0 && loadedCount >= adCount && bestPrice >= 0) {
                internalListener.loadSuccess(null);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fillAdsAsync(adList, loadedCount, 1);
                    }
                });
            }
        }
    };

    /**
     * Bidding results. Unlike adLoadCallback, the counter is lowered before the destroy check.
     * Each answer that leaves loads in flight posts loadBidTask to start the next bidding entry.
     * When no bidding load is left, the round is offered to loadSuccess, which still waits on the
     * waterfall.
     */
    public final AdLoadListener bidLoadCallback = new AdLoadListener() {
        @Override
        public void onLoaded(String platValue, String idValue, int priceValue) {
            Logger2.logVerbose("nativeExpress-loadSuccess", platValue + "-" + idValue);
            syncSlotEnd();
            if (platform.equals("destroy")) {
                return;
            }
            if (stopped) {
                return;
            }
            if (priceValue > bestPrice) {
                secondPrice = bestPrice;
                bidding = true;
                bestPrice = priceValue;
                platform = platValue;
                currentId = idValue;
            } else if (priceValue > secondPrice) {
                secondPrice = priceValue;
            }
            if (syncPending <= 0) {
                internalListener.loadSuccess(null);
            } else {
                handler.post(loadBidTask);
            }
        }

        @Override
        public void onError(String platValue, String idValue) {
            syncSlotEnd();
            if (platform.equals("destroy")) {
                return;
            }
            if (stopped) {
                return;
            }
            // A failure with nothing pending and nothing filled resumes the walk; once the list is
            // exhausted, fillAdsSync posts noBidTask.
            if (syncPending <= 0 && bestPrice >= 0) {
                internalListener.loadSuccess(null);
            } else {
                handler.post(loadBidTask);
            }
        }
    };

    /**
     * Chooses the counter by list: bidding loads count in syncPending and waterfall loads in
     * asyncPending. Each increment is matched by one decrement in the corresponding callback.
     */
    public final void beginSlot(boolean isBidding) {
        if (isBidding) {
            syncSlotBegin();
        } else {
            asyncSlotBegin();
        }
    }

    public final void syncSlotBegin() {
        syncPending++;
    }

    public final void asyncSlotBegin() {
        asyncPending++;
    }

    public final void syncSlotEnd() {
        syncPending--;
    }

    public final void endSlot() {
        asyncPending--;
    }

    /**
     * Runs once per round on the main thread, before the caller hears the outcome. Prices are
     * grossed up by the discount: with mediaId 2000, a bestPrice of 400 becomes 400 / 0.8 = 500.
     * On the error path bestPrice is -1, which gives (int) -1.25 = -1. Losers are told the
     * winner's price, and most winners the runner-up's.
     */
    public void reportResults() {
        if (reported) {
            return;
        }
        reported = true;
        int reportPrice = bestPrice;
        int reportSecondPrice = secondPrice;
        if (mediaId != 0) {
            reportPrice = (int) (reportPrice / ((10000.0 - mediaId) / 10000.0));
            reportSecondPrice = (int) (reportSecondPrice / ((10000.0 - mediaId) / 10000.0));
        }
        long duration = System.currentTimeMillis() - startTime;
        // Reporting data, plus the winning channel and price, are recorded before any notices go
        // to individual loaders.
        AdReporter.flushRecords(context, placementId, mediaId, requestId, duration);
        AdConfig2.saveWinner(context, placementId, platform, reportPrice);
        // Notices go to the gdt, ks, qm, bd, jy, zy, wm, hx and fw loaders, and a loader counts as
        // the winner when its key equals currentId. After a failure currentId is empty, so every
        // loader in these maps is treated as a loser.
        Iterator<Map.Entry<String, GdtAdLoader>> iterator = gdtAdMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, GdtAdLoader> entry = iterator.next();
            GdtAdLoader ad = entry.getValue();
            if (!entry.getKey().equals(currentId)) {
                ad.reportBidLoss(reportPrice, bidding, platform);
            } else {
                ad.reportBidWin(reportSecondPrice);
            }
        }
        Iterator<Map.Entry<String, KsAd>> iterator2 = ksAdMap.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry<String, KsAd> entry = iterator2.next();
            KsAd ad = entry.getValue();
            if (!entry.getKey().equals(currentId)) {
                ad.reportBidLoss(reportPrice, platform);
            } else {
                ad.reportBidWin(reportSecondPrice);
            }
        }
        Iterator<Map.Entry<String, AdLoader2>> iterator3 = qmAdMap.entrySet().iterator();
        while (iterator3.hasNext()) {
            Map.Entry<String, AdLoader2> entry = iterator3.next();
            AdLoader2 ad = entry.getValue();
            if (!entry.getKey().equals(currentId)) {
                ad.lossNotice(reportPrice, platform);
            } else {
                ad.winNotice(reportSecondPrice);
            }
        }
        Iterator<Map.Entry<String, BaiduAdWrapper>> iterator4 = baiduAdMap.entrySet().iterator();
        while (iterator4.hasNext()) {
            Map.Entry<String, BaiduAdWrapper> entry = iterator4.next();
            BaiduAdWrapper ad = entry.getValue();
            if (!entry.getKey().equals(currentId)) {
                ad.reportBiddingFail(reportPrice);
            } else {
                ad.reportBiddingSuccess(reportSecondPrice);
            }
        }
        Iterator<Map.Entry<String, AdLoader>> iterator7 = jyAdMap.entrySet().iterator();
        while (iterator7.hasNext()) {
            Map.Entry<String, AdLoader> entry = iterator7.next();
            AdLoader ad = entry.getValue();
            if (!entry.getKey().equals(currentId)) {
                ad.reportBidFail(reportPrice, platform);
            } else {
                ad.reportBidSuccess(reportSecondPrice);
            }
        }
        Iterator<Map.Entry<String, ZyAd>> iterator8 = zyAdMap.entrySet().iterator();
        while (iterator8.hasNext()) {
            Map.Entry<String, ZyAd> entry = iterator8.next();
            ZyAd ad = entry.getValue();
            if (!entry.getKey().equals(currentId)) {
                ad.reportBidLoss(reportPrice, platform);
            } else {
                ad.reportBidWin(reportSecondPrice);
            }
        }
        Iterator<Map.Entry<String, AdLoader3>> iterator9 = wmAdMap.entrySet().iterator();
        while (iterator9.hasNext()) {
            Map.Entry<String, AdLoader3> entry = iterator9.next();
            AdLoader3 ad = entry.getValue();
            // 只通知胜出的广告
            if (entry.getKey().equals(currentId)) {
                ad.reportWin();
            }
        }
        Iterator<Map.Entry<String, HxAdLoader>> iterator10 = hxAdMap.entrySet().iterator();
        while (iterator10.hasNext()) {
            Map.Entry<String, HxAdLoader> entry = iterator10.next();
            HxAdLoader ad = entry.getValue();
            if (!entry.getKey().equals(currentId)) {
                ad.notifyLoss(reportPrice, platform);
            } else {
                // The hx winner is told the winning price itself, not the runner-up's.
                ad.notifyWin(reportPrice);
            }
        }
        Iterator<Map.Entry<String, FwAd>> iterator11 = fwAdMap.entrySet().iterator();
        while (iterator11.hasNext()) {
            Map.Entry<String, FwAd> entry = iterator11.next();
            FwAd ad = entry.getValue();
            if (!entry.getKey().equals(currentId)) {
                ad.notifyBidLoss(reportPrice);
            } else {
                // The fw winner gets both the winning and the runner-up price.
                ad.notifyBidWin(reportPrice, reportSecondPrice);
            }
        }
        // Losers are destroyed only after the notices, because the notices are sent through these
        // same loaders.
        releaseAllStaleAds();
    }

    public final void releaseAllStaleAds() {
        destroyStaleAds(adList);
        destroyStaleAds(bidList);
    }

    /**
     * Returns 0 when no discount is configured. Otherwise it returns the best price as recorded,
     * without the gross-up that reportResults applies, or -1 if nothing filled.
     */
    public int getBidPrice() {
        if (mediaId == 0) {
            return 0;
        }
        return bestPrice;
    }

    /**
     * Ends the instance: the "destroy" platform makes both load callbacks drop late results, and
     * the pending timeout is removed. Loaders are destroyed first only in the csj, gdt, wm and hx
     * maps, and the csj, hx, gdt, tk, bd, ks and wm maps are cleared. A later loadAd lifts the
     * marker through reset.
     */
    public void destroy() {
        platform = "destroy";
        AdConfig2.mainHandler.removeCallbacks(timeoutTask);
        currentId = "";
        Logger2.logVerbose("nativeExpress:" + placementId, "destroy");
        for (Map.Entry<String, CsjNativeAd> entry : csjAdMap.entrySet()) {
            CsjNativeAd ad = entry.getValue();
            ad.destroyNativeAd();
        }
        csjAdMap.clear();
        for (Map.Entry<String, GdtAdLoader> entry : gdtAdMap.entrySet()) {
            GdtAdLoader ad = entry.getValue();
            ad.destroyExpressAd();
        }
        for (Map.Entry<String, AdLoader3> entry : wmAdMap.entrySet()) {
            AdLoader3 ad = entry.getValue();
            ad.destroyNativeExpress();
        }
        for (Map.Entry<String, HxAdLoader> entry : hxAdMap.entrySet()) {
            HxAdLoader ad = entry.getValue();
            ad.destroyNative();
        }
        hxAdMap.clear();
        gdtAdMap.clear();
        tkAdMap.clear();
        baiduAdMap.clear();
        ksAdMap.clear();
        wmAdMap.clear();
    }
}
