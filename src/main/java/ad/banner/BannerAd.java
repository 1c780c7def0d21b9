/*
 * Runs one banner ad auction across several ad platforms and shows the winner. load() reads an ad
 * configuration, using a cached copy first and the network reply otherwise. parseResponse splits
 * it into a waterfall list and a bid list, and loadNonBids and loadBids start loaders on the
 * work-thread handler through the load*Banner helpers, which build each loader on mainHandler.
 * Loader results come back through primaryListener or fallbackListener, which keep the best price,
 * the second price and the pending counts. They then funnel into callbackListener, whose finished
 * flag lets only one outcome reach the caller, and a deadline, show() or destroy() ends the load.
 */
package ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import ads2.AdLoader;
import ads2.AdLoader2;
import ads2.RewardNativeCardView;
import ads2.BaiduAdWrapper;
import ads2.FwAd;
import ads2.GdtAdLoader;
import ads2.CsjNativeAd;
import ads2.KsAd;
import ads2.ZyAd;
import ads.callback.BannerCallback;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.HttpCallback;
import ads.core.Logger2;
import ads.core.PrefsStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static ads.core.AdConfig2.appKey;
import static ads.core.AdConfig2.bdEnabled;
import static ads.core.AdConfig2.csjEnabled;
import static ads.core.AdConfig2.fwEnabled;
import static ads.core.AdConfig2.gdtEnabled;
import static ads.core.AdConfig2.getCurrentRequestId;
import static ads.core.AdConfig2.gmEnabled;
import static ads.core.AdConfig2.initState;
import static ads.core.AdConfig2.jyEnabled;
import static ads.core.AdConfig2.ksEnabled;
import static ads.core.AdConfig2.mainHandler;
import static ads.core.AdConfig2.qmEnabled;
import static ads.core.AdConfig2.saveWinner;
import static ads.core.AdConfig2.reset;
import static ads.core.AdConfig2.sdkReady;
import static ads.core.AdConfig2.tkEnabled;
import static ads.core.AdConfig2.workThread;
import static ads.core.AdConfig2.zyEnabled;
import static ads.core.ApiConfig.adConfigUrl;

/** Orchestrator for banner ad loading (bidding + non-bidding). */
public class BannerAd {

    /**
     * Context handed to every loader and to reportResult; destroy() sets it to null.
     */
    public Activity activity;
    public String advertId;

    /**
     * Work-thread handler that runs the list loops and the init polling; reset() replaces it on
     * each load.
     */
    public Handler handler;
    /**
     * Loaders keyed by ad id, one map per platform. load*Banner creates an entry on first use and
     * reuses it on later loads with the same id, since reset() does not clear these maps. Both
     * "gm" and "csj" entries live in gmAds.
     */
    public Map<String, CsjNativeAd> gmAds = new HashMap<>();
    public Map<String, GdtAdLoader> gdtAds = new HashMap<>();
    public Map<String, RewardNativeCardView> tkAds = new HashMap<>();
    public Map<String, KsAd> ksAds = new HashMap<>();
    public Map<String, AdLoader2> qmAds = new HashMap<>();
    public Map<String, BaiduAdWrapper> bdAds = new HashMap<>();
    public Map<String, AdLoader> jyAds = new HashMap<>();
    public Map<String, ZyAd> zyAds = new HashMap<>();
    public Map<String, FwAd> fwAds = new HashMap<>();
    /**
     * Waterfall entries from the "data" key; each entry is read for "plat", "id", "sort" (the
     * floor price) and "token".
     */
    public JSONArray dataArray;
    /**
     * Bid entries from the "bid" key, read the same way as dataArray.
     */
    public JSONArray bidArray;
    /**
     * Set to the winning platform key once a successful load is delivered.
     */
    public String adContent = "";
    /**
     * Number of waterfall entries still eligible to start. It is lowered to position - 1 when a
     * cheaper entry is met or when the last pending waterfall request succeeds, and that stops
     * further waterfall loading.
     */
    public int dataLength;
    public int bidLength;
    /**
     * Index just after the last waterfall entry examined; loadNonBidsRunnable and the retries
     * resume here.
     */
    public int position;
    /**
     * Waterfall requests started and not yet answered; raised in increaseRequestCount and lowered
     * in primaryListener.
     */
    public int nonBidCount;
    /**
     * Bid requests in flight; lowered in fallbackListener.
     */
    public int bidCount;
    /**
     * Per-list cap on requests in flight, taken from "con" and set to 6 when that is below 1;
     * reset() leaves it untouched.
     */
    public int maxCount = 6;
    /**
     * Overall load deadline in milliseconds, taken from "load", with 5000 used when that is below
     * 100. reset() leaves it alone, so without a cached body load() schedules the timeout with
     * 10000 or with the value from an earlier parse.
     */
    public int loadTimeout = 10000;
    public String requestId;
    /**
     * Read from "mId" and applied to prices in ten-thousandths: loadNonBids multiplies floors by
     * (10000 - mediaId) / 10000 and reportResult divides by the same factor. 0 means no change.
     */
    public int mediaId;
    /**
     * Set by loadTimeoutRunnable. Afterwards the listeners stop updating price, and
     * callbackListener.onLoad no longer waits for pending or unstarted entries.
     */
    public boolean loadTimedOut = false;

    public BannerCallback adListener;

    public int adWidth;
    public int adHeight;
    /**
     * Limits reportResult to one run per load; cleared by reset().
     */
    public boolean reported;
    /**
     * Best price so far, -1 while nothing has loaded; secondPrice holds the runner-up and starts
     * at -1 after reset().
     */
    public int price = -1;
    public int secondPrice;
    /**
     * True when the current winner came from the bid list and false when it came from the
     * waterfall; passed to the gdt loss report.
     */
    public boolean preferredLoad;
    /**
     * Key of the winning platform. It is empty after reset() or show() and "destroy" after
     * destroy(); the listeners and show() test for "destroy" to ignore late work.
     */
    public String currentPlatform;
    public String currentId;
    public long startTime;
    /**
     * Set by noFillRunnable for the bid side, while nonBidTimeout is set by nonBidTimeoutRunnable
     * for the waterfall side. An error is sent only once both are set.
     */
    public boolean bidTimeout;
    public boolean nonBidTimeout;
    /**
     * Index of the next bid entry to examine; loadBidsRunnable resumes here.
     */
    public int bidIndex;
    /**
     * Last error, stored before the failure runnables are posted so that they can deliver it.
     */
    public String errorCode;
    public String errorMessage;
    /**
     * Set once a final result is on its way to adListener; later onLoad and onError calls return
     * early.
     */
    public boolean finished;

    /**
     * Internal callback given to every loader and also called from this class. It decides when the
     * load is over and relays events to adListener on the main thread.
     */
    public BannerCallback callbackListener = new BannerCallback() {
        @Override
        public void onLoad() {
            // While any request is pending the load is not over, unless the deadline has passed.
            if (bidCount > 0 || nonBidCount > 0) {
                if (!loadTimedOut) {
                    return;
                }
            }
            // Also wait while unstarted entries remain in either list; for example, dataLength 5
            // with position 3 returns here.
            if (position < dataLength || bidIndex < bidLength) {
                if (!loadTimedOut) {
                    return;
                }
            }
            if (finished) {
                return;
            }
            // No price means nothing filled, so the load fails with CJ-10004 through onError,
            // which sets finished itself.
            if (price < 0) {
                errorCode = "CJ-10004";
                errorMessage = "广告填充失败，请稍后尝试~";
                callbackListener.onError(errorCode, errorMessage);
            } else {
                // Set before posting, so a second onLoad that arrives before the post runs returns
                // at the finished check.
                finished = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // reportResult runs first, while currentPlatform still names the winner.
                        // show() calls it too, where the reported flag makes that call a no-op.
                        reportResult();
                        adContent = currentPlatform;
                        if (adListener != null) {
                            adListener.onLoad();
                        }
                    }
                });
            }
        }

        @Override
        public void onError(final String code, final String message) {
            // Shares finished with onLoad, so only the first of the two outcomes reaches
            // adListener.
            if (finished) {
                return;
            }
            finished = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    reportResult();
                    if (adListener != null) {
                        adListener.onError(code, message);
                    }
                }
            });
        }

        @Override
        public void onShow() {
            // Display events are only moved to the main thread; they do not look at finished.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onShow();
                    }
                }
            });
        }

        @Override
        public void onClose() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onClose();
                    }
                }
            });
        }

        @Override
        public void onClick() {
            mainHandler.post(new Runnable() {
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
     * Posted by load() with a delay of loadTimeout and removed by destroy(). If the load is still
     * open, it sets loadTimedOut and then succeeds with the best price so far or fails with
     * CJ-10008.
     */
    public Runnable loadTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                return;
            }
            loadTimedOut = true;
            if (price >= 0) {
                callbackListener.onLoad();
            } else {
                errorCode = "CJ-10008";
                errorMessage = "加载超时";
                callbackListener.onError(errorCode, errorMessage);
            }
        }
    };

    /**
     * Marks the waterfall side as done. loadNonBids posts it when it runs out with nothing filled,
     * and so do the error paths of parseResponse and load. The error fires only if the bid side is
     * already marked.
     */
    public Runnable nonBidTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            nonBidTimeout = true;
            if (bidTimeout && nonBidTimeout && !finished) {
                callbackListener.onError(errorCode, errorMessage);
            }
        }
    };

    /**
     * Marks the bid side as done, and fails if the waterfall side is also done and nothing has a
     * price. On the error paths both runnables are posted in order, so this one runs second and
     * sends the single onError with the stored code.
     */
    public Runnable noFillRunnable = new Runnable() {
        @Override
        public void run() {
            bidTimeout = true;
            if (bidTimeout && nonBidTimeout && price < 0) {
                callbackListener.onError(errorCode, errorMessage);
            }
        }
    };

    /**
     * Polls every 200 ms until initState reaches 2 and then starts both lists. It stops polling
     * once the load has finished, for example after the deadline failed it.
     */
    public Runnable waitInitRunnable = new Runnable() {
        @Override
        public void run() {
            if (initState == 2) {
                handler.post(loadBidsRunnable);
                handler.post(loadNonBidsRunnable);
            } else {
                if (finished) {
                    return;
                }
                Logger2.logVerbose("banner", "waitInit");
                handler.postDelayed(waitInitRunnable, 200);
            }
        }
    };

    /**
     * Reads position and maxCount when it runs, so a repost resumes where the last pass stopped.
     */
    public Runnable loadNonBidsRunnable = new Runnable() {
        @Override
        public void run() {
            loadNonBids(dataArray, position, maxCount);
        }
    };

    /**
     * Resumes the bid list at bidIndex; fallbackListener reposts it to start more bid entries.
     */
    public Runnable loadBidsRunnable = new Runnable() {
        @Override
        public void run() {
            loadBids(bidArray, bidIndex);
        }
    };

    /**
     * Result listener for waterfall loaders (hb false). Each answer lowers nonBidCount and updates
     * the best and second price. It then either starts a replacement entry or hands over to
     * callbackListener.onLoad.
     */
    public AdLoadListener primaryListener = new AdLoadListener() {
        @Override
        public void onLoaded(String platform, String id, int price) {
            Logger2.logVerbose("banner-loadSuccess", platform + "-" + id);
            if (currentPlatform.equals("destroy")) {
                return;
            }

            // Lowered before the timeout check, so late answers still clear their pending slot.
            decreaseNonBidCount();
            if (loadTimedOut) {
                return;
            }

            // A higher price demotes the old best to second. For example, a best of 300 followed
            // by 500 gives price 500 and secondPrice 300, and a later 400 only lifts secondPrice
            // to 400.
            if (price > BannerAd.this.price) {
                secondPrice = BannerAd.this.price;
                preferredLoad = false;
                BannerAd.this.price = price;
                currentPlatform = platform;
                currentId = id;
            } else if (price > secondPrice) {
                secondPrice = price;
            }

            // With no waterfall request pending, dataLength drops to position - 1. onLoad then
            // sees no unstarted waterfall entries and no more are started; for example, position 3
            // makes dataLength 2.
            if (nonBidCount <= 0) {
                dataLength = position - 1;
                callbackListener.onLoad();
            }
        }

        @Override
        public void onError(String code, String message) {
            if (currentPlatform.equals("destroy")) {
                return;
            }

            decreaseNonBidCount();
            if (loadTimedOut) {
                return;
            }

            // While others are pending, entries remain, or nothing has won yet, one more waterfall
            // entry is started in place of the failed one; otherwise the load may end.
            if (nonBidCount > 0 || (position < dataLength || price < 0)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadNonBids(dataArray, position, 1);
                    }
                });
            } else {
                callbackListener.onLoad();
            }
        }
    };

    /**
     * Result listener for bid loaders (hb true). It works like primaryListener but marks winners
     * with preferredLoad true. While bids are pending it reposts loadBidsRunnable, so further bid
     * entries start up to maxCount.
     */
    public final AdLoadListener fallbackListener = new AdLoadListener() {
        @Override
        public void onLoaded(String platform, String id, int price) {
            Logger2.logVerbose("banner-loadSuccess", platform + "-" + id);
            // Unlike in primaryListener, the count drops before the destroy check, so it also
            // drops after destroy().
            decreaseBidCount();
            if (currentPlatform.equals("destroy")) {
                return;
            }

            if (loadTimedOut) {
                return;
            }

            if (price > BannerAd.this.price) {
                secondPrice = BannerAd.this.price;
                preferredLoad = true;
                BannerAd.this.price = price;
                currentPlatform = platform;
                currentId = id;
            } else if (price > secondPrice) {
                secondPrice = price;
            }

            if (bidCount <= 0) {
                callbackListener.onLoad();
            } else {
                handler.post(loadBidsRunnable);
            }
        }

        @Override
        public void onError(String code, String message) {
            decreaseBidCount();
            if (currentPlatform.equals("destroy")) {
                return;
            }

            if (loadTimedOut) {
                return;
            }

            // Keeps walking the bid list while bids are pending or no price exists; loadBids
            // itself posts noFillRunnable once the list is spent with no fill.
            if (bidCount > 0 || price < 0) {
                handler.post(loadBidsRunnable);
            } else {
                callbackListener.onLoad();
            }
        }
    };

    /**
     * Applies a configuration reply. A non-empty deviceInfo becomes requestId in place of the
     * reply's "rId", and load() passes "" for a cached body. On success it sets the list and limit
     * fields and starts both lists. On any failure it stores an error and posts both side-done
     * runnables, so one onError follows.
     */
    public final void parseResponse(String body, String deviceInfo) {
        // Without a ready SDK, both sides are marked done with CJ-10005.
        if (!sdkReady) {
            errorCode = "CJ-10005";
            errorMessage = "请检查初始化是否成功";
            mainHandler.post(nonBidTimeoutRunnable);
            mainHandler.post(noFillRunnable);
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            int code = json.optInt("code");
            String message = json.optString("message");
            // Only code 1 counts as success. Any other code becomes the error; for example, code 3
            // gives "CJ-3" with the reply's message.
            if (code == 1) {
                dataArray = json.optJSONArray("data");
                bidArray = json.optJSONArray("bid");
                if (deviceInfo.equals("")) {
                    requestId = json.optString("rId");
                } else {
                    requestId = deviceInfo;
                }
                maxCount = json.optInt("con");
                if (maxCount < 1) {
                    maxCount = 6;
                }
                mediaId = json.optInt("mId");

                loadTimeout = json.optInt("load");
                if (loadTimeout < 100) {
                    loadTimeout = 5000;
                }

                // A missing list counts as empty, so its loop does nothing and its side is marked
                // done.
                dataLength = dataArray == null ? 0 : dataArray.length();
                bidLength = bidArray == null ? 0 : bidArray.length();

                Logger2.logInfo("banner-http", requestId + "-" + maxCount);

                // initState 1 means initialization is still running, so loading waits in
                // waitInitRunnable; any other state starts both lists at once.
                if (initState == 1) {
                    Logger2.logVerbose("banner", "waitInit");
                    handler.postDelayed(waitInitRunnable, 200);
                } else {
                    handler.post(loadNonBidsRunnable);
                    handler.post(loadBidsRunnable);
                }
            } else {
                errorCode = "CJ-" + code;
                errorMessage = message;
                mainHandler.post(nonBidTimeoutRunnable);
                mainHandler.post(noFillRunnable);
            }
        } catch (Exception e) {
            // Any exception while reading the reply, including a body that is not JSON, ends as
            // CJ-10002.
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            mainHandler.post(nonBidTimeoutRunnable);
            mainHandler.post(noFillRunnable);
        }
    }

    /**
     * Walks the bid list from start, starting one loader per usable entry until bidCount reaches
     * maxCount. Entries with an empty id, a disabled platform or an unknown key are logged and
     * skipped without being counted.
     */
    public final void loadBids(JSONArray bidArray, int start) {
        for (int i = start; i < bidLength; i++) {
            JSONObject hbAd = bidArray.optJSONObject(i);
            // Advanced before dispatch, so a resumed pass never restarts this entry.
            bidIndex = i + 1;

            String platformId = hbAd.optString("plat");
            int minPrice = hbAd.optInt("sort");
            String adId = hbAd.optString("id");
            // A suffix after the first dash is dropped, so "gdt-2" becomes "gdt". A leading dash
            // is kept, because indexOf must be above 0.
            if (platformId != null && platformId.indexOf("-") > 0) {
                platformId = platformId.substring(0, platformId.indexOf("-"));
            }
            String contentKey = hbAd.optString("token");

            switch (platformId) {
                case "bd":
                    if (!TextUtils.isEmpty(adId) && bdEnabled) {
                        loadBdBanner(adId.trim(), minPrice, contentKey, true, fallbackListener);
                    } else {
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "gm":
                    if (!TextUtils.isEmpty(adId) && gmEnabled) {
                        loadGmBanner(adId.trim(), minPrice, true, fallbackListener);
                    } else {
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                // csj entries go through the gm loader and map.
                case "csj":
                    if (!TextUtils.isEmpty(adId) && csjEnabled) {
                        loadGmBanner(adId.trim(), minPrice, true, fallbackListener);
                    } else {
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(adId) && tkEnabled) {
                        loadTkBanner(adId.trim(), minPrice, true, fallbackListener);
                    } else {
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "gdt":
                    if (!TextUtils.isEmpty(adId) && gdtEnabled) {
                        loadGdtBanner(adId.trim(), minPrice, true, fallbackListener);
                    } else {
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(adId) && ksEnabled) {
                        loadKsBanner(adId.trim(), minPrice, true, fallbackListener);
                    } else {
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(adId) && qmEnabled) {
                        loadQmBanner(adId.trim(), minPrice, true, fallbackListener);
                    } else {
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(adId) && jyEnabled) {
                        loadJyBanner(adId.trim(), minPrice, true, fallbackListener);
                    } else {
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "zy":
                    if (!TextUtils.isEmpty(adId) && zyEnabled) {
                        loadZyBanner(adId.trim(), minPrice, true, fallbackListener);
                    } else {
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(adId) && fwEnabled) {
                        loadFwBanner(adId.trim(), minPrice, true, fallbackListener);
                    } else {
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                default:
                    Logger2.logVerbose("banner----" + platformId, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
            // Stops at the concurrency cap; fallbackListener resumes from bidIndex when a request
            // answers.
            if (bidCount >= maxCount) {
                return;
            }
        }
        // Pending bids will report back through fallbackListener, so there is nothing more to
        // decide here.
        if (bidCount > 0) {
            return;
        }
        // The list is spent with nothing pending and no price, so the bid side is marked done. An
        // empty list reaches this at once.
        if (price < 0) {
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            mainHandler.post(noFillRunnable);
        }
    }

    /**
     * Starts up to maxLen waterfall entries from start, stopping at dataLength or when nonBidCount
     * reaches maxCount. Skipped entries raise maxLen, so the window still covers maxLen real
     * starts; for example, start 0 and maxLen 2 with entry 0 disabled examines entries 0 to 2.
     */
    public final void loadNonBids(JSONArray nonBidArray, int start, int maxLen) {
        for (int i = start; i < start + maxLen; i++) {
            // dataLength may have been lowered below the array size, which ends the waterfall
            // early.
            if (dataLength - 1 < i) {
                break;
            }

            JSONObject nonBidAd = nonBidArray.optJSONObject(i);
            // Updated before the price check. For example, at i 4 position becomes 5, and a
            // cut-off then sets dataLength to 4, excluding this entry and the ones after it.
            position = i + 1;

            String platformId = nonBidAd.optString("plat");
            int minPrice = nonBidAd.optInt("sort");
            String adId = nonBidAd.optString("id");
            if (platformId != null && platformId.indexOf("-") > 0) {
                platformId = platformId.substring(0, platformId.indexOf("-"));
            }

            // Price after the media share is deducted
            int nonBeta = minPrice;
            if (mediaId != 0) {
                // For example, mediaId 2000 and a floor of 500 give 500 * 8000 / 10000 = 400.
                nonBeta = (int) (nonBeta * (10000.0 - mediaId) / 10000.0);
            }
            // A net floor below the current best cannot win, so the waterfall stops here; an equal
            // floor still loads.
            if (nonBeta < price) {
                Logger2.logVerbose("banner", "已有更高价格：" + platformId + "-" + adId);
                dataLength = position - 1;
                // If this is the first entry of the batch, or no request is pending, nothing
                // could later trigger onLoad, so onLoad is posted here directly.
                if (i == start || nonBidCount <= 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callbackListener.onLoad();
                        }
                    });
                }
                return;
            }

            String contentKey = nonBidAd.optString("token");

            switch (platformId) {
                case "bd":
                    if (!TextUtils.isEmpty(adId) && bdEnabled) {
                        loadBdBanner(adId.trim(), minPrice, contentKey, false, primaryListener);
                    } else {
                        // A skipped entry widens the window so that another entry takes its slot;
                        // every other skip branch below does the same.
                        maxLen++;
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "gm":
                    if (!TextUtils.isEmpty(adId) && gmEnabled) {
                        loadGmBanner(adId.trim(), minPrice, false, primaryListener);
                    } else {
                        maxLen++;
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "csj":
                    if (!TextUtils.isEmpty(adId) && csjEnabled) {
                        loadGmBanner(adId.trim(), minPrice, false, primaryListener);
                    } else {
                        maxLen++;
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(adId) && tkEnabled) {
                        loadTkBanner(adId.trim(), minPrice, false, primaryListener);
                    } else {
                        maxLen++;
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "gdt":
                    if (!TextUtils.isEmpty(adId) && gdtEnabled) {
                        loadGdtBanner(adId.trim(), minPrice, false, primaryListener);
                    } else {
                        maxLen++;
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(adId) && ksEnabled) {
                        loadKsBanner(adId.trim(), minPrice, false, primaryListener);
                    } else {
                        maxLen++;
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(adId) && qmEnabled) {
                        loadQmBanner(adId.trim(), minPrice, false, primaryListener);
                    } else {
                        maxLen++;
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(adId) && jyEnabled) {
                        loadJyBanner(adId.trim(), minPrice, false, primaryListener);
                    } else {
                        maxLen++;
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "zy":
                    if (!TextUtils.isEmpty(adId) && zyEnabled) {
                        loadZyBanner(adId.trim(), minPrice, false, primaryListener);
                    } else {
                        maxLen++;
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(adId) && fwEnabled) {
                        loadFwBanner(adId.trim(), minPrice, false, primaryListener);
                    } else {
                        maxLen++;
                        Logger2.logVerbose("banner----" + platformId, "未初始化，跳过");
                    }
                    break;
                default:
                    maxLen++;
                    Logger2.logVerbose("banner----" + platformId, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
            // At the cap the pass ends; primaryListener starts one more entry for each failure.
            if (nonBidCount >= maxCount) {
                return;
            }
        }

        // Pending requests will answer through primaryListener.
        if (nonBidCount > 0) {
            return;
        }
        // With nothing pending, no price and no entries left, the waterfall side is marked done.
        // An empty list reaches this at once, since position 0 is not below dataLength 0.
        if (price < 0 && position >= dataLength) {
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            mainHandler.post(nonBidTimeoutRunnable);
        }
    }

    /**
     * Destroys and drops the loaders for every entry in arr whose id differs from keepId. gm, csj,
     * gdt, tk and zy loaders are destroyed and removed, ks loaders are only removed, and other
     * platform keys are left in their maps. Entries are matched by id alone.
     */
    public final void destroyOtherAds(JSONArray arr, String keepId) {
        if (arr == null) {
            return;
        }
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.optJSONObject(i);
            String type = obj.optString("plat");
            String id = obj.optString("id");
            if (type != null && type.indexOf("-") > 0) {
                type = type.substring(0, type.indexOf("-"));
            }
            if (!id.equals(keepId)) {
                switch (type) {
                    case "gm":
                    case "csj":
                        if (gmAds.get(id) != null) {
                            gmAds.get(id).destroyBannerAd();
                            gmAds.remove(id);
                        }
                        break;
                    case "gdt":
                        if (gdtAds.get(id) != null) {
                            gdtAds.get(id).destroyBanner();
                            gdtAds.remove(id);
                        }
                        break;
                    case "tk":
                        if (tkAds.get(id) != null) {
                            tkAds.get(id).destroyBanner();
                            tkAds.remove(id);
                        }
                        break;
                    case "ks":
                        if (ksAds.get(id) != null) {
                            ksAds.remove(id);
                        }
                        break;
                    case "zy":
                        if (zyAds.get(id) != null) {
                            zyAds.get(id).destroy();
                            zyAds.remove(id);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Clears the per-load state before a new load. maxCount, loadTimeout, both lists and the
     * loader maps are kept. A fresh handler is bound to workThread's looper, so work posted
     * through the old handler still runs on that thread.
     */
    public void reset() {
        mediaId = 0;
        currentId = "";
        currentPlatform = "";
        requestId = "";
        adContent = "";
        secondPrice = -1;
        bidLength = 0;
        position = 0;
        dataLength = 0;
        nonBidCount = 0;
        bidCount = 0;
        reported = false;
        preferredLoad = false;
        bidTimeout = false;
        nonBidTimeout = false;
        bidIndex = 0;
        price = -1;
        finished = false;
        loadTimedOut = false;
        ads.core.AdConfig2.reset();

        handler = new Handler(workThread.getLooper());
    }

    /**
     * Starts a load. listener receives the final onLoad or onError, plus show, close and click
     * events. Without a ready SDK it fails at once on the caller's thread.
     */
    public void load(Activity context, String advertId, int width, int height, BannerCallback listener) {
        if (!sdkReady) {
            listener.onError("CJ-10005", "请检查初始化是否成功");
            return;
        }
        activity = context;
        this.advertId = advertId;
        this.adListener = listener;
        this.adWidth = width;
        this.adHeight = height;
        // reset() runs before the cache is read, because parseResponse posts to the handler that
        // reset() creates and needs clean counters.
        reset();
        startTime = System.currentTimeMillis();
        Logger2.logInfo("开始调用Banner", advertId);

        // A cached reply stored under "ad" + advertId is parsed right away on this thread; the
        // network reply then only refreshes the cache for the next load.
        final String cachedBody = PrefsStore.getString(context, "ad" + advertId);
        if (!cachedBody.equals("")) {
            parseResponse(cachedBody, "");
        }

        // Scheduled after any cached parse, so the deadline uses that reply's "load" value.
        mainHandler.removeCallbacks(loadTimeoutRunnable);
        mainHandler.postDelayed(loadTimeoutRunnable, loadTimeout);

        Map<String, Object> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("advertId", advertId);
        AdReporter.postWithCallback(context, adConfigUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String body) {
                // Parsed only when no cached copy was used, with getCurrentRequestId() as
                // requestId.
                if (cachedBody.equals("")) {
                    parseResponse(body, getCurrentRequestId());
                }
                PrefsStore.saveString(context, "ad" + BannerAd.this.advertId, body);
            }

            @Override
            public void onFailure(IOException e) {
                // When a cached copy is already in use, a network failure is ignored.
                if (cachedBody.equals("")) {
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    mainHandler.post(nonBidTimeoutRunnable);
                    mainHandler.post(noFillRunnable);
                }
            }
        });
    }

    /**
     * Attaches the winning ad to container and is meant to follow a delivered onLoad; if onLoad
     * already ran reportResult, the call here does nothing. Calling it before any ad has won, or a
     * second time, gives CJ-10007 on adListener. After attaching, the loaders for every other id
     * are destroyed.
     */
    public void show(ViewGroup container) {
        if (currentPlatform.equals("destroy")) {
            return;
        }
        reportResult();
        Logger2.logVerbose("banner-show", currentPlatform + "-" + currentId);
        if (currentPlatform != null && !currentPlatform.equals("")) {
            switch (currentPlatform) {
                case "jy":
                    jyAds.get(currentId).showBanner(container);
                    break;
                case "bd":
                    bdAds.get(currentId).attachNativeView(container);
                    break;
                case "zy":
                    zyAds.get(currentId).show(container);
                    break;
                case "fw":
                    fwAds.get(currentId).attachBannerView(container);
                    break;
                case "gm":
                case "csj":
                    gmAds.get(currentId).attachNativeView(container);
                    break;
                case "gdt":
                    gdtAds.get(currentId).addBannerTo(container);
                    break;
                case "tk":
                    tkAds.get(currentId).attachBanner(container);
                    break;
                case "qm":
                    qmAds.get(currentId).showBannerView(container);
                    break;
                case "ks":
                    ksAds.get(currentId).attachAdView(container);
                    break;
                default:
                    break;
            }
            // Cleared here, so a repeat show reaches the CJ-10007 branch.
            currentPlatform = "";
            cleanOtherAds(currentId);
        } else {
            adListener.onError("CJ-10007", "请先确认load成功，再进行展示");
        }
    }

    /**
     * Removes the loaders from both lists except the one with the shown id.
     */
    public final void cleanOtherAds(String keepId) {
        destroyOtherAds(dataArray, keepId);
        destroyOtherAds(bidArray, keepId);
    }

    /**
     * Sets the "destroy" marker that the listeners and show() test and removes the deadline. Only
     * the gm and gdt loader maps are destroyed and cleared.
     */
    public void destroy() {
        currentPlatform = "destroy";
        mainHandler.removeCallbacks(loadTimeoutRunnable);
        currentId = "";
        activity = null;

        for (Map.Entry<String, CsjNativeAd> entry : gmAds.entrySet()) {
            entry.getValue().destroyBannerAd();
        }
        gmAds.clear();

        for (Map.Entry<String, GdtAdLoader> entry : gdtAds.entrySet()) {
            entry.getValue().destroyBanner();
        }
        gdtAds.clear();
    }

    /**
     * Reports the outcome once per load. It saves the winner, flushes records with the time since
     * load(), and sends win or loss notices to the gdt, jy, zy and fw loaders. With a non-zero
     * mediaId both prices are scaled back up; for example, price 400 and mediaId 2000 give 400 /
     * 0.8 = 500.
     */
    public void reportResult() {
        if (reported) {
            return;
        }
        reported = true;
        int refPrice = price;
        int subRefPrice = secondPrice;
        if (mediaId != 0) {
            refPrice = (int) (price / ((10000.0 - mediaId) / 10000.0));
            subRefPrice = (int) (secondPrice / ((10000.0 - mediaId) / 10000.0));
        }
        saveWinner(activity, advertId, currentPlatform, price);
        long interval = System.currentTimeMillis() - startTime;
        AdReporter.flushRecords(activity, advertId, mediaId, requestId, interval);

        // The loader whose id equals currentId is told it won, with the runner-up price. Every
        // other loader gets the winning price and platform. In the fw loop the winner receives
        // both prices and the losers only the winning price.
        for (Map.Entry<String, GdtAdLoader> entry : gdtAds.entrySet()) {
            GdtAdLoader ad = entry.getValue();
            if (entry.getKey().equals(currentId)) {
                ad.reportBidWin(subRefPrice);
            } else {
                ad.reportBidLoss(refPrice, preferredLoad, currentPlatform);
            }
        }

        for (Map.Entry<String, AdLoader> entry : jyAds.entrySet()) {
            AdLoader ad = entry.getValue();
            if (entry.getKey().equals(currentId)) {
                ad.reportBidSuccess(subRefPrice);
            } else {
                ad.reportBidFail(refPrice, currentPlatform);
            }
        }

        for (Map.Entry<String, ZyAd> entry : zyAds.entrySet()) {
            ZyAd ad = entry.getValue();
            if (entry.getKey().equals(currentId)) {
                ad.reportBidWin(subRefPrice);
            } else {
                ad.reportBidLoss(refPrice, currentPlatform);
            }
        }

        for (Map.Entry<String, FwAd> entry : fwAds.entrySet()) {
            FwAd ad = entry.getValue();
            if (entry.getKey().equals(currentId)) {
                ad.notifyBidWin(refPrice, subRefPrice);
            } else {
                ad.notifyBidLoss(refPrice);
            }
        }
    }

    /**
     * Counts the request on the calling thread, so the caller's maxCount check sees it at once,
     * then creates or reuses the gdt loader on mainHandler. hb is applied only when the loader is
     * created, so a reused loader keeps its first mode. mediaId and minPrice are set on every
     * call, and callbackListener and the list's listener are both passed to the load.
     */
    public final void loadGdtBanner(final String adId, final int minPrice, final boolean hb, final AdLoadListener listener) {
        increaseRequestCount(hb);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (gdtAds.get(adId) == null) {
                    gdtAds.put(adId, new GdtAdLoader().setBiddingEnabled(hb));
                }
                gdtAds.get(adId).setRateDiscount(mediaId).setFloorPrice(minPrice)
                        .loadBannerAd(activity, advertId, requestId, adId, callbackListener, listener);
            }
        });
    }

    /**
     * Same flow as loadGdtBanner, for ks, also passing the banner size.
     */
    public final void loadKsBanner(final String adId, final int minPrice, final boolean hb, final AdLoadListener listener) {
        increaseRequestCount(hb);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ksAds.get(adId) == null) {
                    ksAds.put(adId, new KsAd().setBiddingEnabled(hb));
                }
                ksAds.get(adId).setPriceDiscount(mediaId).setBaseEcpm(minPrice)
                        .loadBannerAd(activity, advertId, requestId, adId, adWidth, adHeight, callbackListener, listener);
            }
        });
    }

    /**
     * Same flow for bd, which also takes the entry's token as a content key.
     */
    public final void loadBdBanner(final String adId, final int minPrice, final String key, final boolean hb, final AdLoadListener listener) {
        increaseRequestCount(hb);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bdAds.get(adId) == null) {
                    bdAds.put(adId, new BaiduAdWrapper().withBidding(hb));
                }
                bdAds.get(adId).withDiscountRate(mediaId).withContentKey(key).withFloorPrice(minPrice)
                        .loadBanner(activity, advertId, requestId, adId, adWidth, adHeight, callbackListener, listener);
            }
        });
    }

    /**
     * Same flow for jy, with the banner size.
     */
    public final void loadJyBanner(final String adId, final int minPrice, final boolean hb, final AdLoadListener listener) {
        increaseRequestCount(hb);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jyAds.get(adId) == null) {
                    jyAds.put(adId, new AdLoader().setBidding(hb));
                }
                jyAds.get(adId).setDiscountRate(mediaId).setMinPrice(minPrice)
                        .loadBanner(activity, advertId, requestId, adId, adWidth, adHeight, callbackListener, listener);
            }
        });
    }

    /**
     * Same flow for zy, without the banner size.
     */
    public final void loadZyBanner(final String adId, final int minPrice, final boolean hb, final AdLoadListener listener) {
        increaseRequestCount(hb);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (zyAds.get(adId) == null) {
                    zyAds.put(adId, new ZyAd().setBidding(hb));
                }
                zyAds.get(adId).setDiscount(mediaId).setEcpm(minPrice)
                        .loadBanner(activity, advertId, requestId, adId, callbackListener, listener);
            }
        });
    }

    /**
     * Same flow for fw, without the banner size.
     */
    public final void loadFwBanner(final String adId, final int minPrice, final boolean hb, final AdLoadListener listener) {
        increaseRequestCount(hb);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fwAds.get(adId) == null) {
                    fwAds.put(adId, new FwAd().setBidding(hb));
                }
                fwAds.get(adId).setDiscountRate(mediaId).setPrice(minPrice)
                        .loadBanner(activity, advertId, requestId, adId, callbackListener, listener);
            }
        });
    }

    /**
     * Same flow for qm, with the banner size.
     */
    public final void loadQmBanner(final String adId, final int minPrice, final boolean hb, final AdLoadListener listener) {
        increaseRequestCount(hb);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (qmAds.get(adId) == null) {
                    qmAds.put(adId, new AdLoader2().setBidding(hb));
                }
                qmAds.get(adId).setBiddingDiscount(mediaId).setPrice(minPrice)
                        .loadBanner(activity, advertId, requestId, adId, adWidth, adHeight, callbackListener, listener);
            }
        });
    }

    /**
     * Same flow for tk, with the banner size.
     */
    public final void loadTkBanner(final String adId, final int minPrice, final boolean hb, final AdLoadListener listener) {
        increaseRequestCount(hb);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tkAds.get(adId) == null) {
                    tkAds.put(adId, new RewardNativeCardView().withBidding(hb));
                }
                tkAds.get(adId).withDiscountRate(mediaId).withEcpm(minPrice)
                        .loadBanner(activity, advertId, requestId, adId, adWidth, adHeight, callbackListener, listener);
            }
        });
    }

    /**
     * Same flow for gm; loadBids and loadNonBids also route csj entries here.
     */
    public final void loadGmBanner(final String adId, final int minPrice, final boolean hb, final AdLoadListener listener) {
        increaseRequestCount(hb);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (gmAds.get(adId) == null) {
                    gmAds.put(adId, new CsjNativeAd().withBidding(hb));
                }
                gmAds.get(adId).withDiscountRate(mediaId).withMinEcpm(minPrice)
                        .loadBannerAd(activity, advertId, requestId, adId, adWidth, adHeight, callbackListener, listener);
            }
        });
    }

    /** Counts a pending request as either bidding or waterfall. */
    public final void increaseRequestCount(boolean bidding) {
        if (bidding) {
            increaseBidCount();
        } else {
            increaseNonBidCount();
        }
    }

    public final void increaseBidCount() {
        bidCount++;
    }

    public final void increaseNonBidCount() {
        nonBidCount++;
    }

    public final void decreaseBidCount() {
        bidCount--;
    }

    /**
     * Checks elsewhere compare these counts with <= 0 and > 0 rather than == 0.
     */
    public final void decreaseNonBidCount() {
        nonBidCount--;
    }
}
