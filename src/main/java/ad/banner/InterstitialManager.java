/*
 * Runs one interstitial ad request for a slot and picks the highest-priced ad that loads. load()
 * reads the slot's configuration from the preferences cache, or from the server when nothing is
 * cached. It then starts two lists side by side on a worker-thread handler: a bid list, whose
 * results arrive through bidCallback, and a waterfall list, whose results arrive through
 * adCallback. Each list keeps at most `concurrency` requests in flight, and the pending counters
 * bidPending and loadPending track them. Every load result updates the shared best and second
 * price, along with the winning platform and adId. innerListener then decides, just once per load
 * or when the timeout fires, whether to report success or an error to the caller on the main
 * handler, and after that show() displays the winner and destroys the other ads.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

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
import ads2.JuTuiAdLoader;
import ads2.KsAd;
import ads2.SigAd;
import ads2.SupAd;
import ads2.ZyAd;
import ads.callback.InterstitialCallback;
import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.ApiConfig;
import ads.core.HttpCallback;
import ads.core.Logger2;
import ads.core.PrefsStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterstitialManager {
    public Context context;
    public String slotId;
    /**
     * Length of the waterfall list taken from the configuration. Later code lowers it to adIndex -
     * 1 to cut the waterfall short once a winner is settled or a cheaper entry is reached.
     */
    public int adCount;
    /**
     * Receives callbacks from every platform loader and relays them to the caller's listener on
     * the main handler. Only onError and onLoad check `finished`, so the caller gets at most one
     * terminal result per load, while click, show and close events always pass through.
     */
    public InterstitialCallback innerListener = new InterstitialCallback() {
        @Override
        public void onClick() {
            AdConfig2.mainHandler.post(new Runnable() {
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
            AdConfig2.mainHandler.post(new Runnable() {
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
            // `finished` is set before the post, not inside it, so a second error or a late onLoad
            // that arrives before the posted runnable runs is already dropped.
            if (!finished) {
                finished = true;
                AdConfig2.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        report();
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
            }
        }

        @Override
        public void onLoad() {
            // 两条加载链都已结束，或者已经超时
            if (bidPending <= 0 && loadPending <= 0 || timedOut) {
                // Both lists must have been walked to their end. adCallback sets adCount to
                // adIndex - 1 before it calls here, so a settled waterfall always passes its half
                // of the check. For example, adIndex 3 gives adCount 2, which passes, while
                // loadIndex must also have reached dataCount.
                if (adIndex >= adCount && loadIndex >= dataCount || timedOut) {
                    if (finished) {
                        return;
                    }
                    // A bestPrice below zero means no request from either list has loaded, so
                    // finishing turns into an error. onError sets `finished` itself.
                    if (bestPrice < 0) {
                        errorCode = "CJ-10004";
                        errorMessage = "广告填充失败，请稍后尝试~";
                        innerListener.onError(errorCode, errorMessage);
                        return;
                    }
                    // Claimed before the post for the same reason as in onError: later results
                    // that arrive in the meantime must not produce a second onLoad.
                    finished = true;
                    AdConfig2.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            report();
                            // Copies the winner at the moment the posted runnable runs, which is
                            // after report() has already sent the win and loss notices.
                            lastPlatform = platform;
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
            AdConfig2.mainHandler.post(new Runnable() {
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
     * The caller's callback, set by load() or setListener(). Every access to it checks for null,
     * so clearing it drops events without failing.
     */
    public InterstitialCallback listener;
    public long startTime;
    /**
     * Each map holds one loader per ad id from the configuration, after trim. A loader is created
     * on first use and reused by later loads, because reset() does not clear these maps. Only
     * destroyUnused() and destroy() remove entries.
     */
    public Map<String, GdtAdLoader> gdtAds = new HashMap<>();
    public Map<String, CsjNativeAd> gmAds = new HashMap<>();
    public Map<String, KsAd> ksAds = new HashMap<>();
    public Map<String, BaiduAdWrapper> bdAds = new HashMap<>();
    public Map<String, AdLoader2> qmAds = new HashMap<>();
    public Map<String, SigAd> sigAds = new HashMap<>();
    public Map<String, RewardNativeCardView> tkAds = new HashMap<>();
    public Map<String, ZyAd> zyAds = new HashMap<>();
    public Map<String, AdLoader> jyAds = new HashMap<>();
    public Map<String, BeiZiAdLoader> asAds = new HashMap<>();
    public Map<String, AdLoader3> wmAds = new HashMap<>();
    public Map<String, HxAdLoader> hxAds = new HashMap<>();
    public Map<String, FwAd> fwAds = new HashMap<>();
    public Map<String, JuTuiAdLoader> jtAds = new HashMap<>();
    /**
     * Platform code of the current winner. It is "" when nothing has loaded or after show() has
     * run, and it becomes the sentinel "destroy" after destroy(). The callbacks and show() test
     * for that sentinel.
     */
    public String platform;
    /**
     * Discount in parts per ten thousand, read from "mId". A price becomes price * (10000 - rate)
     * / 10000, so a rate of 1000 turns a price of 500 into 450.
     */
    public int discountRate;
    /**
     * These fields keep the winner that a higher price just replaced. They are written in both
     * load callbacks.
     */
    public String previousPlatform;
    public String previousAdId;
    public boolean prevBid;
    public String requestId;
    /**
     * Lets the floor-price fallback in loadAdList run at most once per load. reset() clears it.
     */
    public boolean retried;
    public String adId;
    public int dataCount;
    public boolean reported;
    public int secondPrice;
    /**
     * True when the current winner came from the bid list. report() passes it to the gdt loss
     * notice.
     */
    public boolean isBid;
    /**
     * Number of bid requests started and not yet answered. It is counted up in countRequest()
     * before the load is posted and counted down in bidCallback.
     */
    public int bidPending;
    public int loadPending;
    /**
     * The two failure flags are set by bidErrorTask and listErrorTask. Whichever task runs second
     * sees both flags set and reports the error, so one error is sent when both lists fail.
     */
    public boolean bidFailed;
    public boolean listFailed;
    public boolean finished;
    public boolean timedOut = false;
    public String errorCode;
    public String errorMessage;
    /**
     * Never set to true in this class. It is passed to the gdt and jy loaders as their sound
     * setting and to the bd loader as its ignored flag.
     */
    public boolean rewardMode = false;
    /**
     * Index of the next bid-list entry to start. loadBidList writes it before each start so that a
     * re-posted loadBidListTask resumes at the right place.
     */
    public int loadIndex;
    /**
     * One past the index of the last waterfall entry taken. adCallback.onError resumes from here,
     * one entry at a time.
     */
    public int adIndex;
    public SupAd supAd;
    public String lastPlatform = "";

    public JSONArray bidList;
    public JSONArray adList;
    /**
     * Worker-thread handler that drives both list walks. reset() replaces it on every load, so
     * tasks posted during an earlier load stay on the old handler.
     */
    public Handler handler;
    /**
     * -1 means nothing has loaded. Any value of 0 or more counts as a fill, so an ad priced 0
     * still wins.
     */
    public int bestPrice = -1;
    public int concurrency = 6;
    public int floorPrice;
    /**
     * From "lns". When both this value and AdConfig2.cardSupportMode are 0, gdt entries are
     * skipped in both lists.
     */
    public int cardSupport = 1;
    /**
     * load() schedules the timeout before the network response can arrive. A freshly fetched
     * "load" value therefore only takes effect on the next load, but a cached configuration is
     * parsed first and applies right away.
     */
    public int timeoutMs = 10000;
    /**
     * Runs on the main handler after timeoutMs. If any ad has loaded, setting timedOut lets
     * innerListener.onLoad finish with that ad even while requests are pending. Otherwise the load
     * ends with CJ-10008.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!finished) {
                timedOut = true;
                if (bestPrice >= 0) {
                    innerListener.onLoad();
                } else {
                    errorCode = "CJ-10008";
                    errorMessage = "加载超时";
                    innerListener.onError(errorCode, errorMessage);
                }
            }
        }
    };

    public Runnable listErrorTask = new Runnable() {
        @Override
        public void run() {
            listFailed = true;
            // Only reports when the bid side has failed too and no result has been delivered.
            if (bidFailed && listFailed && !finished) {
                innerListener.onError(errorCode, errorMessage);
            }
        }
    };
    public Runnable bidErrorTask = new Runnable() {
        @Override
        public void run() {
            bidFailed = true;
            // This check uses bestPrice instead of `finished`, so a waterfall ad that has already
            // loaded stops the error here.
            if (bidFailed && listFailed && bestPrice < 0) {
                innerListener.onError(errorCode, errorMessage);
            }
        }
    };
    /**
     * Polls every 200 ms until AdConfig2.initState reaches 2, then starts both lists. Polling
     * stops once the load has finished, for example after a timeout.
     */
    public Runnable waitInitTask = new Runnable() {
        @Override
        public void run() {
            if (AdConfig2.initState == 2) {
                handler.post(loadBidListTask);
                handler.post(loadAdListTask);
            } else {
                if (!finished) {
                    Logger2.logVerbose("interstitial", "waitInit");
                    handler.postDelayed(waitInitTask, 200);
                }
            }
        }
    };
    public Runnable loadAdListTask = new Runnable() {
        @Override
        public void run() {
            loadAdList(adList, adIndex, concurrency);
        }
    };
    public Runnable loadBidListTask = new Runnable() {
        @Override
        public void run() {
            loadBidList(bidList, loadIndex);
        }
    };
    /**
     * Result handler for waterfall requests, including the fallback request started by loadSupAd.
     */
    public final AdLoadListener adCallback = new AdLoadListener() {
        @Override
        public void onLoaded(String platform2, String adId2, int price) {
            Logger2.logVerbose("interstitial-loadSuccess", platform2 + "-" + adId2);
            // After destroy() this returns before touching the counter, so late results leave the
            // state alone.
            if (platform.equals("destroy")) {
                return; // 不做任何事情，等待回收
            }

            // The counter goes down before the timeout check. A load that has timed out still
            // keeps its count correct but ignores the price.
            loadPending--;
            if (timedOut) {
                return;
            }
            // Only a strictly higher price replaces the winner, so on a tie the earlier result
            // stays. Example: with best 300 and second 200, a result of 250 only raises second to
            // 250, while a result of 350 makes second 300 and best 350.
            if (price > bestPrice) {
                previousPlatform = platform;
                secondPrice = bestPrice;
                prevBid = isBid;
                isBid = false;
                previousAdId = adId;
                bestPrice = price;
                platform = platform2;
                adId = adId2;
            } else if (price > secondPrice) {
                secondPrice = price;
            }
            // 本轮广告位都已返回
            if (loadPending <= 0) {
                // Ends the waterfall at the entries already started. This satisfies the adIndex >=
                // adCount check in innerListener.onLoad, and entries past this point are never
                // tried.
                adCount = adIndex - 1;
                innerListener.onLoad();
            }
        }

        @Override
        public void onError(String platform2, String adId2) {
            if (platform.equals("destroy")) {
                return;
            }
            loadPending--;
            if (timedOut) {
                return;
            }
            // Finishes only when nothing is pending, the waterfall is used up and some ad has
            // already won. In every other case one more entry is started to fill the freed slot.
            // When the list is already exhausted, that call goes straight to the fallback or error
            // handling at the end of loadAdList.
            if (loadPending <= 0 && adIndex >= adCount && bestPrice >= 0) {
                innerListener.onLoad();
            } else {
                // 加载下一个候选位
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadAdList(adList, adIndex, 1);
                    }
                });
            }

        }
    };
    public final AdLoadListener bidCallback = new AdLoadListener() {
        @Override
        public void onLoaded(String platform2, String adId2, int price) {
            Logger2.logVerbose("interstitial-loadSuccess", platform2 + "-" + adId2);
            // Unlike adCallback, the counter goes down before the destroy check, so a bid result
            // still lowers bidPending after destroy().
            bidPending--;
            if (platform.equals("destroy")) {
                return; // 不做任何事情，等待回收
            }
            if (timedOut) {
                return;
            }
            if (price > bestPrice) {
                previousPlatform = platform;
                secondPrice = bestPrice;
                prevBid = isBid;
                isBid = true;
                previousAdId = adId;
                bestPrice = price;
                platform = platform2;
                adId = adId2;
            } else if (price > secondPrice) {
                secondPrice = price;
            }
            // Once all bids have returned, innerListener.onLoad still waits for the waterfall
            // side. Otherwise the freed slot goes back to loadBidList, which starts the next entry
            // from loadIndex, if any.
            if (bidPending <= 0) {
                innerListener.onLoad();
            } else {
                handler.post(loadBidListTask);
            }

        }

        @Override
        public void onError(String platform2, String adId2) {
            bidPending--;
            if (platform.equals("destroy")) {
                return; // 不做任何事情，等待回收
            }
            if (timedOut) {
                return;
            }
            // With no bids pending and no ad loaded, this re-posts loadBidListTask. Once the list
            // is used up, that call reaches the CJ-10004 path in loadBidList.
            if (bidPending <= 0 && bestPrice >= 0) {
                innerListener.onLoad();
            } else {
                handler.post(loadBidListTask);
            }
        }
    };

    private String getSlotId() {
        return slotId;
    }
    private Map<String, GdtAdLoader> getGdtAds() {
        return gdtAds;
    }private Map<String, BaiduAdWrapper> getBdAds() {
        return bdAds;
    }

    /**
     * If the SDK is not ready, the error goes to the caller synchronously on the calling thread,
     * and none of the fields are touched.
     */
    public void load(Context context, String slotId, InterstitialCallback listener) {
        if (!AdConfig2.sdkReady) {
            listener.onError("CJ-10005", "请检查初始化是否成功");
            return;
        }
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
        // Must run before any parsing, because it clears the prices and counters and creates the
        // worker handler that parseResponse posts to.
        reset();
        startTime = System.currentTimeMillis();
        Logger2.logInfo("开始调用Interstitial", slotId);
        String cached = PrefsStore.getString(context, "ad" + this.slotId);
        // A cached configuration starts loading at once. The network response is then only stored
        // for the next load and is not parsed again.
        if (!cached.equals("")) {
            parseResponse(cached, "");
        }
        // Removes a timer left over from an earlier load, so it cannot fire into the state of this
        // one.
        AdConfig2.mainHandler.removeCallbacks(timeoutTask);
        AdConfig2.mainHandler.postDelayed(timeoutTask, timeoutMs);
        Map<String, Object> data = new HashMap<>();
        data.put("appKey", AdConfig2.appKey);
        data.put("advertId", slotId);
        AdReporter.postWithCallback(context, ApiConfig.adConfigUrl, data, new HttpCallback() {
            @Override
            public void onFailure(final IOException e) {
                // Errors count only when there was no cached configuration, because a cached one
                // has already started loading. Posting both error tasks sets both failure flags,
                // so the error is reported exactly once.
                if (cached.equals("")) {
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    AdConfig2.mainHandler.post(listErrorTask);
                    AdConfig2.mainHandler.post(bidErrorTask);
                }
            }

            @Override
            public void onSuccess(final String json) {
                if (cached.equals("")) {
                    // A fresh response gets the current request id from AdConfig2. The cached path
                    // passes "", so the "rId" stored in the JSON is used instead.
                    parseResponse(json, AdConfig2.getCurrentRequestId());
                }
                // The response is stored whatever its "code" is, so a later load may parse a
                // stored error response and fail the same way.
                PrefsStore.saveString(context, "ad" + getSlotId(), json);

            }
        });
    }

    public void setListener(InterstitialCallback listener) {
        this.listener = listener;
    }

    /**
     * Expects "code" equal to 1 for success. A missing "data" or "bid" array counts as an empty
     * list. Any exception thrown while parsing or starting the lists ends in CJ-10002 through both
     * error tasks.
     */
    public final void parseResponse(String json, String override) {
        try {
            JSONObject rObj = new JSONObject(json);
            int err = rObj.optInt("code");
            String msg = rObj.optString("message");
            if (err == 1) {
                adList = rObj.optJSONArray("data");
                bidList = rObj.optJSONArray("bid");
                if (!override.equals("")) {
                    requestId = override;
                } else {
                    requestId = rObj.optString("rId");
                }
               
                floorPrice = rObj.optInt("fp");
                // optInt returns 0 for a missing key, so a missing "con" falls back to 6, and a
                // missing "load" below gives 5000 ms.
                concurrency = rObj.optInt("con");
                if (concurrency < 1) {
                    concurrency = 6;
                }
                cardSupport = rObj.optInt("lns");
                discountRate = rObj.optInt("mId");
                timeoutMs = rObj.optInt("load");
                if (timeoutMs < 100) {
                    timeoutMs = 5000;
                }
                adCount = adList == null ? 0 : adList.length();
                dataCount = bidList == null ? 0 : bidList.length();
                Logger2.logInfo("interstitial-http", requestId + "-" + concurrency);
                // Only initState 1 defers the start. Any other state starts both lists at once,
                // even though waitInitTask keeps polling until the state is 2.
                if (AdConfig2.initState == 1) {
                    Logger2.logVerbose("interstitial", "waitInit");
                    handler.postDelayed(waitInitTask, 200);
                } else {
                    handler.post(loadAdListTask);
                    handler.post(loadBidListTask);
                }

            } else {
                errorCode = "CJ-" + err;
                errorMessage = msg;
                AdConfig2.mainHandler.post(listErrorTask);
                AdConfig2.mainHandler.post(bidErrorTask);
            }
        } catch (Exception e) {
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            AdConfig2.mainHandler.post(listErrorTask);
            AdConfig2.mainHandler.post(bidErrorTask);
        }
    }

    /**
     * Walks the bid list from `index`, starting requests until bidPending reaches concurrency.
     * bidCallback re-posts this method as answers come back, so the walk continues where loadIndex
     * left off.
     */
    public final void loadBidList(JSONArray data, int index) {
        while (index < dataCount) {
            JSONObject oneData = data.optJSONObject(index);
            index++;
            loadIndex = index;
            String platform = oneData.optString("plat");
            int price = oneData.optInt("sort");
            String adId = oneData.optString("id");
            // Keeps the part before the first dash, so "ks-2" becomes "ks". A dash at position 0
            // is left in place.
            if (platform != null && platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            String key = oneData.optString("token");
            // Entries that are skipped, because they are disabled, have no id, or are unknown, do
            // not raise bidPending and do not use a concurrency slot.
            switch (platform) {
                case "as":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.beiZiEnabled) {
                        loadAsAd(adId.trim(), price, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "bd":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.bdEnabled) {
                        loadBdAd(adId.trim(), price, key, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.fwEnabled) {
                        loadFwAd(adId.trim(), price, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "gm": case "csj":
                    if (!TextUtils.isEmpty(adId) && (AdConfig2.gmEnabled || AdConfig2.csjEnabled)) {
                        loadGmAd(adId.trim(), price, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "hx":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.hxEnabled) {
                        loadHxAd(adId.trim(), price, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "jt":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.jtEnabled) {
                        loadJtAd(adId.trim(), price, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.jyEnabled) {
                        loadJyAd(adId.trim(), price, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.ksEnabled) {
                        loadKsAd(adId.trim(), key, price, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.qmEnabled) {
                        loadQmAd(adId.trim(), price, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.tkEnabled) {
                        loadTkAd(adId.trim(), price, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.wmEnabled) {
                        loadWmAd(adId.trim(), price, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "zy":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.zyEnabled) {
                        loadZyAd(adId.trim(), price, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "gdt":
                    if (cardSupport == 0 && AdConfig2.cardSupportMode == 0) {
                        Logger2.logVerbose("interstitial----" + platform, "无手机卡，跳过");
                        break;
                    }
                    if (!TextUtils.isEmpty(adId) && AdConfig2.gdtEnabled) {
                        loadGdtAd(adId.trim(), price, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "sig":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.sigEnabled) {
                        loadSigAd(adId.trim(), price, true, bidCallback);
                    } else {
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                default:
                    Logger2.logVerbose("interstitial----" + platform, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
            // countRequest has already raised bidPending synchronously, so this limit holds even
            // though the loads themselves run later on the main handler.
            if (bidPending >= concurrency) { // 已到指定并发数量
                return;
            }
        }
        if (bidPending > 0) { // 排队中还没结果
            return;
        }
        // Reached with nothing pending. The error is reported only if neither list has produced an
        // ad, because bestPrice is shared.
        if (bestPrice < 0) {
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            AdConfig2.mainHandler.post(bidErrorTask);
        }
    }

    /**
     * Starts waterfall entries in the window [index, index + total), and stops once loadPending
     * reaches concurrency. Each skipped entry increases total, so the window grows by one.
     * Example: with index 0 and total 6, an unknown platform at entry 2 makes total 7, and entries
     * up to 6 are tried.
     */
    public final synchronized void loadAdList(JSONArray data, int index, int total) {
        // 被跳过的广告位使 total 加一，由后面的广告位补上
        for (int i = index; i < index + total; i++) {
            if (adCount - 1 < i) {
                break;
            }
            JSONObject oneData = data.optJSONObject(i);
            // Records progress before any early return, so that adCallback.onError resumes after
            // this entry.
            adIndex = i + 1;

            String platform = oneData.optString("plat");
            int price = oneData.optInt("sort");
            String adId = oneData.optString("id");
            if (platform != null && platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            // Example: with discountRate 1000, a price of 500 becomes 500 * 9000 / 10000 = 450,
            // which is then compared with the current best.
            int discountedPrice = discountRate != 0 ? (int) (price * (10000.0 - discountRate) / 10000.0) : price;
            // A discounted entry price below the current best ends the waterfall at this entry.
            // The entry itself is not loaded.
            if (discountedPrice < bestPrice) { // 已有高价格
                Logger2.logVerbose("interstitial", "已有更高价格：" + platform + "-" + adId);
                // 可能是第一个不加载，其他加载，修改adCount=adIndex-1
                adCount = adIndex - 1;
                // The load completes here when this entry is the first one of the current batch
                // or no request is in flight. Then the already-known best price is the result.
                // Otherwise the requests still pending will trigger onLoad when they return.
                if (i == index || loadPending <= 0) { // 填充成功
                    AdConfig2.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            innerListener.onLoad();
                        }
                    });
                }
                return; // 警告：直接return
            }
            String key = oneData.optString("token");
            // Every branch that does not start a request raises total, so the window moves on to
            // the next entry in its place.
            switch (platform) {
                case "gdt":
                    if (cardSupport == 0 && AdConfig2.cardSupportMode == 0) {
                        Logger2.logVerbose("interstitial----" + platform, "无手机卡，跳过");
                        total++;
                        break;
                    }
                    if (!TextUtils.isEmpty(adId) && AdConfig2.gdtEnabled) {
                        loadGdtAd(adId.trim(), price, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                
                
                
                
                case "gm": case "csj":
                    if (!TextUtils.isEmpty(adId) && (AdConfig2.gmEnabled || AdConfig2.csjEnabled)) {
                        loadGmAd(adId.trim(), price, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                
                
                case "ks":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.ksEnabled) {
                        loadKsAd(adId.trim(), key, price, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.qmEnabled) {
                        loadQmAd(adId.trim(), price, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "sig":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.sigEnabled) {
                        loadSigAd(adId.trim(), price, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "bd": 
                    if (!TextUtils.isEmpty(adId) && AdConfig2.bdEnabled) {
                        loadBdAd(adId.trim(), price, key, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "zy":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.zyEnabled) {
                        loadZyAd(adId.trim(), price, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.jyEnabled) {
                        loadJyAd(adId.trim(), price, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.tkEnabled) {
                        loadTkAd(adId.trim(), price, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "as":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.beiZiEnabled) {
                        loadAsAd(adId.trim(), price, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.wmEnabled) {
                        loadWmAd(adId.trim(), price, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "hx":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.hxEnabled) {
                        loadHxAd(adId.trim(), price, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.fwEnabled) {
                        loadFwAd(adId.trim(), price, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                case "jt":
                    if (!TextUtils.isEmpty(adId) && AdConfig2.jtEnabled) {
                        loadJtAd(adId.trim(), price, false, adCallback);
                    } else {
                        total++;
                        Logger2.logVerbose("interstitial----" + platform, "未初始化，跳过");
                    }
                    break;
                default:
                    total++;
                    Logger2.logVerbose("interstitial----" + platform, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
            // Stops here with requests in flight. Their callbacks continue the walk one entry at a
            // time.
            if (loadPending >= concurrency) { // 已到指定并发数量
                return;
            }
        }
        if (loadPending > 0) { // 排队中还没结果
            return;
        }
        // Once the list is done with nothing pending and a floor price is configured, one request
        // is sent through loadSupAd. It reports to adCallback, so its result competes like any
        // waterfall entry.
        if (floorPrice >= 1) {
            if (!retried) {
                retried = true;
                loadSupAd(floorPrice, adCallback);
                return;
            }
        }

        if (bestPrice < 0) {
            // After the fallback has been tried and nothing has loaded, no error is raised here.
            // The load then ends through timeoutTask with CJ-10008.
            if (floorPrice >= 1) { // 静默请求，等待下次回调
            } else if (adIndex >= adCount) {  // 三方加载失败
                errorCode = "CJ-10004";
                errorMessage = "广告填充失败，请稍后尝试~";
                AdConfig2.mainHandler.post(listErrorTask);
            }

        }
    }

    /**
     * Raising the counter before the load is posted is what lets the callers check the concurrency
     * limit right after each start.
     */
    public final void countRequest(boolean bid) {
        if (bid) {
            incrementBidPending();
        } else {
            incrementLoadPending();
        }
    }

    public final void incrementLoadPending() {
        loadPending++;
    }

    /**
     * Destroys and removes every loader named in either list except the one whose id is keepAdId.
     * The kept loader stays in its map.
     */
    public final void destroyUnused(String keepAdId) {
        destroyLoaded(adList, keepAdId);
        destroyLoaded(bidList, keepAdId);
    }

    public final void destroyLoaded(JSONArray list, String keepAdId) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject oneData = list.optJSONObject(i);
            String platform = oneData.optString("plat");
            String adId = oneData.optString("id");
            if (platform != null && platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            // Ids are matched across platforms, so an entry with the winning id is skipped
            // whatever its platform is.
            if (adId.equals(keepAdId)) {
                continue;
            }
            switch (platform) {
                case "gdt":
                    if (gdtAds.get(adId) != null) {
                        gdtAds.get(adId).destroyInterstitial();
                        gdtAds.remove(adId);
                    }
                    break;
                case "gm": case "csj":
                    if (gmAds.get(adId) != null) {
                        gmAds.get(adId).destroyFullScreenAd();
                        gmAds.remove(adId);
                    }
                    break;
                case "ks":
                    if (ksAds.get(adId) != null) {
                        ksAds.get(adId).release();
                        ksAds.remove(adId);
                    }
                    break;
                
                case "qm":
                    if (qmAds.get(adId) != null) {
                        qmAds.get(adId).destroy();
                        qmAds.remove(adId);
                    }
                    break;
                case "sig":
                    if (sigAds.get(adId) != null) {
                        sigAds.get(adId).destroy();
                        sigAds.remove(adId);
                    }
                    break;
                case "bd":
                    if (bdAds.get(adId) != null) {
                        bdAds.get(adId).destroyInterstitial();
                        bdAds.remove(adId);
                    }
                    break;
                case "zy":
                    if (zyAds.get(adId) != null) {
                        zyAds.get(adId).destroy();
                        zyAds.remove(adId);
                    }
                    break;
                case "jy":
                    if (jyAds.get(adId) != null) {
                        jyAds.get(adId).destroyInterstitial();
                        jyAds.remove(adId);
                    }
                    break;
                case "wm":
                    if (wmAds.get(adId) != null) {
                        wmAds.get(adId).destroyInterstitial();
                        wmAds.remove(adId);
                    }
                    break;
                case "tk":
                    if (tkAds.get(adId) != null) {
                        tkAds.get(adId).onStop();
                        tkAds.remove(adId);
                    }
                    break;
                case "hx":
                    if (hxAds.get(adId) != null) {
                        hxAds.get(adId).destroyInterstitial();
                        hxAds.remove(adId);
                    }
                    break;
                case "fw":
                    if (fwAds.get(adId) != null) {
                        fwAds.get(adId).destroyInteraction();
                        fwAds.remove(adId);
                    }
                    break;
                case "jt":
                    if (jtAds.get(adId) != null) {
                        jtAds.get(adId).destroyInterstitial();
                        jtAds.remove(adId);
                    }
                    break;
                default:
                    break;
            }
        }

    }


    public final void decrementLoadPending() {
        loadPending--;
    }

    public final void incrementBidPending() {
        bidPending++;
    }

    public final void decrementBidPending() {
        bidPending--;
    }

    /**
     * Shows the current winner on the given activity. report() runs first, and does nothing if
     * onLoad or onError has already reported.
     */
    public void show(final Activity func) {
        if (platform.equals("destroy")) {
            return;
        }
        report();
        Logger2.logVerbose("interstitial-show", platform + "-" + adId);
        // An empty platform means no successful load, or that this ad was already shown. In that
        // case the caller gets CJ-10007 instead of a display.
        if (platform == null || platform.equals("")) {
            AdConfig2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError("CJ-10007", "请先确认load成功，再进行展示");
                    }
                }
            });
            return;
        }
        switch (platform) {
            case "gdt":
                if (gdtAds.get(adId) != null) {
                    gdtAds.get(adId).showInterstitial(func);
                }
                break;
                
            case "bd":
                if (bdAds.get(adId) != null) {
                    bdAds.get(adId).showInterstitial(func);
                }
                break;
            case "gm": case "csj":
                if (gmAds.get(adId) != null) {
                    gmAds.get(adId).showFullScreenAd(func);
                }
                break;
            
                
            case "ks":
                if (ksAds.get(adId) != null) {
                    ksAds.get(adId).showInterstitial(func);
                }
                break;
            case "qm":
                if (qmAds.get(adId) != null) {
                    qmAds.get(adId).showInteractionAd(func);
                }
                break;
            case "sig":
                if (sigAds.get(adId) != null) {
                    sigAds.get(adId).show(func);
                }
                break;
            case "zy":
                if (zyAds.get(adId) != null) {
                    zyAds.get(adId).show(func);
                }
                break;
            case "jy":
                if (jyAds.get(adId) != null) {
                    jyAds.get(adId).showInterstitial(func);
                }
                break;
            // The fallback ad from loadSupAd lives in a single field, so it is shown without a map
            // lookup.
            case "sup":
                if (supAd != null) {
                    supAd.showInterstitial(func);
                }
                break;
            case "as":
                if (asAds.get(adId) != null) {
                    asAds.get(adId).showInterstitial(func);
                }
                break;
            case "wm":
                if (wmAds.get(adId) != null) {
                    wmAds.get(adId).showInterstitial(func);
                }
                break;
            case "tk":
                if (tkAds.get(adId) != null) {
                    tkAds.get(adId).showInterstitial(func);
                }
                break;
            case "hx":
                if (hxAds.get(adId) != null) {
                    hxAds.get(adId).showInterstitial(func);
                }
                break;
            case "fw":
                if (fwAds.get(adId) != null) {
                    fwAds.get(adId).showInteraction(func);
                }
                break;
            case "jt":
                if (jtAds.get(adId) != null) {
                    jtAds.get(adId).showInterstitial(func);
                }
                break;
            default:
                break;
        }
        // Frees the losing loaders and clears platform, so a second show() call without a new
        // load() ends in the CJ-10007 path.
        destroyUnused(adId);
        platform = "";
    }

    /**
     * 上报竞价结果（最高价和次高价），只执行一次
     */
    public void report() {
        if (reported) {
            return;
        }
        reported = true;
        // Loaders received discounted prices, so the reported prices are scaled back. Example:
        // with rate 1000, a best price of 450 becomes 450 / 0.9 = 500.
        int effectivePrice = bestPrice;
        int effectiveSecond = secondPrice;
        if (discountRate != 0) {
            effectivePrice = (int) (effectivePrice / ((10000.0 - discountRate) / 10000.0));
            effectiveSecond = (int) (effectiveSecond / ((10000.0 - discountRate) / 10000.0));
        }
        long duration = System.currentTimeMillis() - startTime;
        AdReporter.flushRecords(context, slotId, discountRate, requestId, duration);
        AdConfig2.saveWinner(context, slotId, platform, effectivePrice);
        {
            // Each loader in a map gets either a win notice, if its key equals adId, or a loss
            // notice with the winning price. Win notices carry the second price. These maps
            // outlive reset(), so loaders kept from an earlier load that was never shown also get
            // a loss notice here.
            for (Map.Entry<String, GdtAdLoader> entry : gdtAds.entrySet()) {
                if (!entry.getKey().equals(adId)) {
                    entry.getValue().reportBidLoss(effectivePrice, isBid, platform);
                } else {
                    entry.getValue().reportBidWin(effectiveSecond);
                }
            }
        }
        {
            for (Map.Entry<String, AdLoader2> entry : qmAds.entrySet()) {
                if (!entry.getKey().equals(adId)) {
                    entry.getValue().lossNotice(effectivePrice, platform);
                } else {
                    entry.getValue().winNotice(effectiveSecond);
                }
            }
        }
        {
            for (Map.Entry<String, KsAd> entry : ksAds.entrySet()) {
                if (!entry.getKey().equals(adId)) {
                    entry.getValue().reportBidLoss(effectivePrice, platform);
                } else {
                    entry.getValue().reportBidWin(effectiveSecond);
                }
            }
        }
        {
            for (Map.Entry<String, SigAd> entry : sigAds.entrySet()) {
                if (!entry.getKey().equals(adId)) {
                    entry.getValue().reportLoss(effectivePrice, platform);
                } else {
                    entry.getValue().reportWin(effectiveSecond);
                }
            }
        }
        {
            for (Map.Entry<String, BaiduAdWrapper> entry : bdAds.entrySet()) {
                if (!entry.getKey().equals(adId)) {
                    entry.getValue().reportBiddingFail(effectivePrice);
                } else {
                    entry.getValue().reportBiddingSuccess(effectiveSecond);
                }
            }
        }
        {
            for (Map.Entry<String, ZyAd> entry : zyAds.entrySet()) {
                if (!entry.getKey().equals(adId)) {
                    entry.getValue().reportLoss(effectivePrice, platform);
                } else {
                    entry.getValue().reportWin(effectiveSecond);
                }
            }
        }
        {
            for (Map.Entry<String, AdLoader> entry : jyAds.entrySet()) {
                if (!entry.getKey().equals(adId)) {
                    entry.getValue().reportBidFail(effectivePrice, platform);
                } else {
                    entry.getValue().reportBidSuccess(effectiveSecond);
                }
            }
        }
        {
            // wm loaders only get a win notice, and losers get nothing.
            for (Map.Entry<String, AdLoader3> entry : wmAds.entrySet()) {
                if (entry.getKey().equals(adId)) {
                    entry.getValue().reportWin();
                }
            }
        }
        {
            for (Map.Entry<String, HxAdLoader> entry : hxAds.entrySet()) {
                if (!entry.getKey().equals(adId)) {
                    entry.getValue().notifyLoss(effectivePrice, platform);
                } else {
                    // hx and fw loaders get the winning price on a win, and fw loaders also get
                    // the second price.
                    entry.getValue().notifyWin(effectivePrice);
                }
            }
        }
        {
            for (Map.Entry<String, FwAd> entry : fwAds.entrySet()) {
                if (!entry.getKey().equals(adId)) {
                    entry.getValue().notifyBidLoss(effectivePrice);
                } else {
                    entry.getValue().notifyBidWin(effectivePrice, effectiveSecond);
                }
            }
        }
    }

    /**
     * Resets the per-load results and counters. floorPrice, concurrency, timeoutMs, cardSupport,
     * the lists and the loader maps keep their earlier values until the next parse overwrites
     * them.
     */
    public final void reset() {
        platform = "";
        adId = "";
        discountRate = 0;
        secondPrice = -1;
        adCount = 0;
        dataCount = 0;
        loadPending = 0;
        bidPending = 0;
        bidFailed = false;
        listFailed = false;
        adIndex = 0;
        loadIndex = 0;
        bestPrice = -1;
        requestId = "";
        reported = false;
        timedOut = false;
        isBid = false;
        retried = false;
        lastPlatform = "";
        finished = false;
        AdConfig2.reset();
        // A new handler per load on AdConfig2.workThread. Tasks queued on the previous handler are
        // not removed.
        handler = new Handler(AdConfig2.workThread.getLooper());
    }

    /**
     * 销毁
     */
    public void destroy() {
        Logger2.logVerbose("interstitial", "destroy");
        // The "destroy" sentinel makes the callbacks and show() return early from now on. Only a
        // later load() clears it, through reset().
        platform = "destroy";
        AdConfig2.mainHandler.removeCallbacks(timeoutTask);
        adId = "";
        
        context = null;
        {
            for (Map.Entry<String, CsjNativeAd> entry : gmAds.entrySet()) {
                entry.getValue().destroyFullScreenAd();
            }
            gmAds.clear();
        }
        {
            for (Map.Entry<String, GdtAdLoader> entry : gdtAds.entrySet()) {
                entry.getValue().destroyInterstitial();
            }
            gdtAds.clear();
        }
        {
            for (Map.Entry<String, KsAd> entry : ksAds.entrySet()) {
                entry.getValue().release();
            }
            ksAds.clear();
        }
        {
            for (Map.Entry<String, BaiduAdWrapper> entry : bdAds.entrySet()) {
                entry.getValue().destroyInterstitial();
            }
            bdAds.clear();
        }
        {
            for (Map.Entry<String, SigAd> entry : sigAds.entrySet()) {
                entry.getValue().destroy();
            }
            sigAds.clear();
        }
        {
            for (Map.Entry<String, ZyAd> entry : zyAds.entrySet()) {
                entry.getValue().destroy();
            }
            zyAds.clear();
        }
        {
            for (Map.Entry<String, AdLoader> entry : jyAds.entrySet()) {
                entry.getValue().destroyInterstitial();
            }
            jyAds.clear();
        }
        {
            for (Map.Entry<String, AdLoader3> entry : wmAds.entrySet()) {
                entry.getValue().destroyInterstitial();
            }
            wmAds.clear();
        }
        {
            for (Map.Entry<String, HxAdLoader> entry : hxAds.entrySet()) {
                entry.getValue().destroyInterstitial();
            }
            hxAds.clear();
        }
        {
            for (Map.Entry<String, FwAd> entry : fwAds.entrySet()) {
                entry.getValue().destroyInteraction();
            }
            fwAds.clear();
        }
        {
            for (Map.Entry<String, JuTuiAdLoader> entry : jtAds.entrySet()) {
                entry.getValue().destroyInterstitial();
            }
            jtAds.clear();
        }

    }

    /**
     * Returns 0 when no discount is configured, and the discounted bestPrice otherwise.
     */
    public int getEffectivePrice() {
        if (discountRate == 0) {
            return 0;
        }
        return bestPrice;
    }

    /**
     * True only between a successful load and the matching show() or destroy().
     */
    public boolean isPlatformValid() {
        return platform != null && !platform.equals("") && !platform.equals("destroy");
    }

    /**
     * Counted as a waterfall request, so loadPending covers it and adCallback handles its result.
     * The single supAd instance is created on first use and reused.
     */
    public final void loadSupAd(int price, AdLoadListener listener) {
        countRequest(false);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (supAd == null) {
                    supAd = new SupAd();
                }
                supAd.loadInterstitial(getContext(), getRequestId(), getSlotId(), getInnerListener(), listener);
            }
        });
    }

    /**
     * The bid flag is fixed when a loader is first created for this id, so a later call with a
     * different flag reuses the earlier setting. Each load gets innerListener for display events
     * and the given listener for its load result.
     */
    public final void loadGdtAd(final String  adId, final int adPrice, boolean bid, AdLoadListener listener) {
        countRequest(bid);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getGdtAds().get(adId) == null) {
                    getGdtAds().put(adId, new GdtAdLoader().setBiddingEnabled(bid));
                }
                getGdtAds().get(adId)
                        .setSoundEnabled(isRewardMode())
                        .setRateDiscount(getDiscountRate())
                        .setFloorPrice(adPrice)
                        .loadInterstitialAd(getContext(), adId, getRequestId(), getSlotId(), getInnerListener(), listener);
            }
        });
    }

    public final void loadGmAd(final String adId, final int adPrice, boolean bid, AdLoadListener listener) {
        countRequest(bid);

        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getGmAds().get(adId) == null) {
                    getGmAds().put(adId, new CsjNativeAd().withBidding(bid));
                }
                getGmAds().get(adId).withDiscountRate(getDiscountRate())
                        .withMinEcpm(adPrice)
                        .loadFullScreenAd(getContext(), getSlotId(), getRequestId(), adId, getInnerListener(), listener);
            }
        });
    }


    /**
     * configKey is the entry's "token" value and is passed to setAppName.
     */
    public final void loadKsAd(final String adId, final String configKey, final int adPrice, boolean bid, AdLoadListener listener) {
        countRequest(bid);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getKsAds().get(adId) == null) {
                    getKsAds().put(adId, new KsAd().setBiddingEnabled(bid));
                }
                getKsAds().get(adId)
                        .setPriceDiscount(getDiscountRate())
                        .setAppName(configKey)
                        .setBaseEcpm(adPrice)
                        .loadInterstitialAd(getContext(), getSlotId(), getRequestId(), adId, getInnerListener(), listener);
            }
        });
    }

    public final void loadQmAd(final String adId, final int adPrice, boolean bid, AdLoadListener listener) {
        countRequest(bid);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getQmAds().get(adId) == null) {
                    getQmAds().put(adId, new AdLoader2().setBidding(bid));
                }
                getQmAds().get(adId)
                        .setBiddingDiscount(getDiscountRate())
                        .setPrice(adPrice)
                        .loadInterstitial(getContext(), getSlotId(), adId, getRequestId(), getInnerListener(), listener);
            }
        });
    }

    public final void loadSigAd(final String adId, final int adPrice, boolean bid, AdLoadListener listener) {
        countRequest(bid);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getSigAds().get(adId) == null) {
                    getSigAds().put(adId, new SigAd().setBidding(bid));
                }
                getSigAds().get(adId)
                        .setDiscountRate(getDiscountRate())
                        .setSort(adPrice)
                        .load(getContext(), getRequestId(), adId, getSlotId(), getInnerListener(), listener);
            }
        });
    }

    /**
     * The entry's "token" value is passed as the content key.
     */
    public final void loadBdAd(final String adId, final int adPrice, final String configKey, boolean bid, AdLoadListener listener) {
        countRequest(bid);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getBdAds().get(adId) == null) {
                    getBdAds().put(adId, new BaiduAdWrapper().withBidding(bid));
                }
                getBdAds().get(adId)
                        .withDiscountRate(getDiscountRate())
                        .withIgnoredFlag(isRewardMode())
                        .withContentKey(configKey)
                        .withFloorPrice(adPrice)
                        .loadInterstitial(getContext(), adId, getRequestId(), getSlotId(), getInnerListener(), listener);
            }
        });
    }

    public final void loadZyAd(final String adId, final int adPrice, boolean bid, AdLoadListener adCallback) {
        countRequest(bid);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getZyAds().get(adId) == null) {
                    getZyAds().put(adId, new ZyAd().setBidding(bid));
                }
                getZyAds().get(adId)
                        .setDiscountRate(getDiscountRate())
                        .setSort(adPrice)
                        .load(getContext(), getSlotId(), adId, getRequestId(), getInnerListener(), adCallback);
            }
        });
    }

    public final void loadJyAd(final String adId, final int adPrice, boolean bid, AdLoadListener listener) {
        countRequest(bid);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getJyAds().get(adId) == null) {
                    getJyAds().put(adId, new AdLoader().setBidding(bid));
                }
                getJyAds().get(adId)
                        .setSoundEnabled(isRewardMode())
                        .setDiscountRate(getDiscountRate())
                        .setMinPrice(adPrice)
                        .loadInterstitial(getContext(), getSlotId(), adId, getRequestId(), getInnerListener(), listener);
            }
        });
    }


    /**
     * The discount rate goes through setAdWidth and the entry price through setAdHeight.
     */
    public final void loadAsAd(final String adId, final int adPrice, boolean bid, AdLoadListener listener) {
        countRequest(bid);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getAsAds().get(adId) == null) {
                    getAsAds().put(adId, new BeiZiAdLoader().setBidding(bid));
                }
                getAsAds().get(adId)
                        .setAdWidth(getDiscountRate())
                        .setAdHeight(adPrice)
                        .loadInterstitial(getContext(), getSlotId(), adId, getRequestId(), getInnerListener(), listener);
            }
        });
    }

    public final void loadWmAd(final String adId, final int adPrice, boolean bid, AdLoadListener adCallback) {
        countRequest(bid);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getWmAds().get(adId) == null) {
                    getWmAds().put(adId, new AdLoader3().withBidding(bid));
                }
                getWmAds().get(adId)
                        .withDiscountRate(getDiscountRate())
                        .withBiddingFloor(adPrice)
                        .loadInterstitial(getContext(), getSlotId(), adId, getRequestId(), getInnerListener(), adCallback);
            }
        });
    }
    
    /**
     * The discount rate goes through setTimeout and the entry price through setPriority.
     */
    public final void loadHxAd(final String adId, final int adPrice, boolean bid, AdLoadListener listener) {
        countRequest(bid);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getHxAds().get(adId) == null) {
                    getHxAds().put(adId, new HxAdLoader().setBidding(bid));
                }
                getHxAds().get(adId)
                        .setTimeout(getDiscountRate())
                        .setPriority(adPrice)
                        .loadInterstitial(getContext(), getSlotId(), adId, getRequestId(), getInnerListener(), listener);
            }
        });
    }


    public final void loadTkAd(final String adId, final int adPrice, boolean bid, AdLoadListener listener) {
        countRequest(bid);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getTkAds().get(adId) == null) {
                    getTkAds().put(adId, new RewardNativeCardView().withBidding(bid));
                }
                getTkAds().get(adId)
                        .withDiscountRate(getDiscountRate())
                        .withEcpm(adPrice)
                        .loadInterstitial(getContext(), getSlotId(), getRequestId(), adId, getInnerListener(), listener);
            }
        });
    }

    public final void loadFwAd(final String adId, final int adPrice, boolean bid, AdLoadListener listener) {
        countRequest(bid);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getFwAds().get(adId) == null) {
                    getFwAds().put(adId, new FwAd().setBidding(bid));
                }
                getFwAds().get(adId)
                        .setDiscountRate(getDiscountRate())
                        .setPrice(adPrice)
                        .loadInteraction(getContext(), getSlotId(), adId, getRequestId(), getInnerListener(), listener);
            }
        });
    }

    public final void loadJtAd(final String adId, final int adPrice, boolean bid, AdLoadListener listener) {
        countRequest(bid);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getJtAds().get(adId) == null) {
                    getJtAds().put(adId, new JuTuiAdLoader().setBiddingEnabled(bid));
                }
                getJtAds().get(adId)
                        .setDiscountRate(getDiscountRate())
                        .setEcpm(adPrice)
                        .loadInterstitial(getContext(), getSlotId(), adId, getRequestId(), getInnerListener(), listener);
            }
        });
    }

    /**
     * These accessors are called inside posted runnables, so they read the field as it is when the
     * runnable runs. A reset() that happens in between passes the new load's request id, discount
     * and context.
     */
    private int getDiscountRate() {
        return discountRate;
    }private Map<String, CsjNativeAd> getGmAds() {
        return gmAds;
    }private Map<String, KsAd> getKsAds() {
        return ksAds;
    }
    private Context getContext() {
        return context;
    }
    private String getRequestId() {
        return requestId;
    }
    private boolean isRewardMode() {
        return rewardMode;
    }
    private Map<String, AdLoader2> getQmAds() {
        return qmAds;
    }private InterstitialCallback getInnerListener() {
        return innerListener;
    }
    private Map<String, SigAd> getSigAds() {
        return sigAds;
    }private Map<String, RewardNativeCardView> getTkAds() {
        return tkAds;
    }
    private Map<String, AdLoader> getJyAds() {
        return jyAds;
    }private Map<String, JuTuiAdLoader> getJtAds() {
        return jtAds;
    }private Map<String, FwAd> getFwAds() {
        return fwAds;
    }private Map<String, BeiZiAdLoader> getAsAds() {
        return asAds;
    }private Map<String, HxAdLoader> getHxAds() {
        return hxAds;
    }
    private Map<String, AdLoader3> getWmAds() {
        return wmAds;
    }private Map<String, ZyAd> getZyAds() {
        return zyAds;
    }
}
