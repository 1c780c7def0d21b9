/*
 * Runs a rewarded-video ad auction for one placement at a time, spreading loads over many
 * ad-network adapters and keeping the highest-priced fill. requestRewardAd resets state, parses a
 * cached or freshly fetched server config, then drives two tracks on the work thread: dispatchAds
 * launches every bid entry at once, while dispatchSortedAds walks a price-ordered list in batches
 * capped by concurrency. Each adapter reports to normalListener or bidListener, which update
 * maxPrice, platform and adId and decide when the round ends through forwardingListener.onLoad or
 * onError; a load timeout can end it early. The public fields form one shared state touched from
 * the work thread and AdConfig2.uiHandler, and the final outcome is posted to the caller's
 * listener. showAd then reports win and loss prices, shows the winner and releases the other
 * adapters.
 */
package ad.banner;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.ApiConfig;
import ads.core.HttpCallback;
import ads.core.Logger2;
import ads.core.PrefsStore;
import ads.core.SessionTracker;
import ads2.AdLoader;
import ads2.AdLoader2;
import ads2.AdLoader3;
import ads2.RewardNativeCardView;
import ads2.BaiduAdWrapper;
import ads2.FwAd;
import ads2.GdtAdLoader;
import ads2.CsjNativeAd;
import ads2.HxAdLoader;
import ads2.KsAd;
import ads2.SigAd;
import ads2.SupAd;
import ads2.ZyAd;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import ads.callback.RewardCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single instance is reused across requests, so every per-round field below has to be reset by
 * resetState before a new round starts; setContext must be called before requestRewardAd, because
 * the prefs cache, the config request and every adapter load read context.
 */
public class RewardAdManager {
    /**
     * Filled on the first getInstance call and reused afterwards, so all callers share the same
     * auction state.
     */
    public static RewardAdManager instance = null;


    /**
     * The fallback adapter created by loadSupAd when the config sets a fill price; showAd uses it
     * when platform is "sup".
     */
    public SupAd supAd;
    /**
     * One map per network key, from slot id to the adapter built for it by the matching load
     * method. A later load of the same id replaces the entry; showAd, releaseAdsExcept,
     * reportResults and destroy look adapters up here by slot id, so a winner's adId must still be
     * in its map when showAd runs.
     */
    public HashMap<String, GdtAdLoader> gdtAdMap = new HashMap<>();
    public HashMap<String, CsjNativeAd> gmAdMap = new HashMap<>();
    public HashMap<String, KsAd> ksAdMap = new HashMap<>();
    public HashMap<String, SigAd> sigAdMap = new HashMap<>();
    public HashMap<String, BaiduAdWrapper> bdAdMap = new HashMap<>();
    public HashMap<String, AdLoader2> qmAdMap = new HashMap<>();
    public HashMap<String, RewardNativeCardView> tkAdMap = new HashMap<>();
    public HashMap<String, ZyAd> zyAdMap = new HashMap<>();
    public HashMap<String, AdLoader> jyAdMap = new HashMap<>();
    public HashMap<String, AdLoader3> wmAdMap = new HashMap<>();
    public HashMap<String, HxAdLoader> hxAdMap = new HashMap<>();
    public HashMap<String, FwAd> fwAdMap = new HashMap<>();


    /**
     * Slot id and network key of the current highest-priced fill; both stay "" until a listener
     * records a winner. platform also marks state: "" after resetState or showAd, "destroy" after
     * destroy, which makes both listeners and showAd return early.
     */
    public String adId;
    public String platform;
    /**
     * appId and slotKey are handed to the winning adapter at show time; placementId names the
     * current request and forms the prefs cache key "ad" + placementId.
     */
    public String appId, slotKey, placementId;
    /**
     * Id passed to every adapter load; taken from AdConfig2.getCurrentRequestId() for a fresh
     * network reply, or from the reply's "rId" when parsing a cached one.
     */
    public String requestId;
    public String tag = "";
    /**
     * Set when a request starts; reportResults subtracts it from the current time to report how
     * long the round took.
     */
    public long startTime;
    /**
     * The waterfall entries ("data") and bid entries ("bid") from the config; each entry carries
     * "plat", "id", "sort" (its price) and optionally "token".
     */
    public JSONArray adList, bidList;
    /**
     * Second-best price, the one the winner is told it beat. When a new maximum arrives the old
     * maximum drops here; a lower load that still beats it replaces it. It is -1 after resetState.
     */
    public int selectedPrice;
    /**
     * Upper bound on waterfall loads in flight, from "con"; values below 1, including a missing
     * key read as 0, fall back to 6.
     */
    public int concurrency = 6;
    /**
     * Entry counts of the two lists. adCount is also cut short when the waterfall stops early, so
     * that the "entries left" test in forwardingListener.onLoad can pass.
     */
    public int bidCount = 0;
    public int adCount = 0;
    /**
     * True when the current winner came from the bid track; prevBidding keeps the flag of the
     * winner it displaced, next to prevPlatform and prevAdId.
     */
    public boolean bidding = false;
    public boolean prevBidding = false;
    /**
     * Keeps the fallback fill ad to at most one request per round.
     */
    public boolean fillRequested = false;
    /**
     * Index of the next waterfall entry to try; dispatchSortedAds sets it to i + 1 before deciding
     * anything about entry i, so skipped entries still count as dispatched.
     */
    public int nextIndex = 0;
    /**
     * Loads launched but not yet answered on each track. updatePending raises them on the calling
     * thread before the adapter is built; the listeners lower them on each result.
     */
    public int pendingNormal = 0;
    public int pendingBid = 0;
    /**
     * From "lns"; when it is 0 and AdConfig2.simState is 0, "gdt" entries are skipped on both
     * tracks.
     */
    public int lnsFlag = 1;
    /**
     * From "fp"; a value of 1 or more lets the waterfall request the fallback ad once, after its
     * list runs out with nothing pending.
     */
    public int fillPrice = 0;
    /**
     * Guards reportResults so win and loss prices go out once per round, whether it is reached
     * from onLoad, onError or showAd.
     */
    public boolean reported = false;
    /**
     * Each track's failure task sets its flag; the overall error goes out only after both tracks
     * have reported failure.
     */
    public boolean normalTaskDone = false;
    public boolean bidTaskDone = false;
    /**
     * Highest price loaded so far in this round; -1 means nothing has loaded, which every
     * end-of-round check reads as no fill.
     */
    public int maxPrice = -1;
    public String prevPlatform;
    public String prevAdId;
    /**
     * Index of the next bid entry; dispatchAds moves it to bidCount in one pass.
     */
    public int nextBidIndex = 0;
    /**
     * From "mId", in parts of 10000. With 500, a waterfall entry priced 1000 is compared as 1000 *
     * 9500 / 10000 = 950, and reportResults divides by 0.95 to scale prices back.
     */
    public int discount = 0;
    public String errorCode, errorMessage;
    public Context context;
    public Handler workHandler;
    /**
     * Set true once a final result, success or error, has been handed on;
     * forwardingListener.onLoad and onError, the timeout task and waitInitTask all stop early
     * after that, so the caller gets one outcome per round.
     */
    public boolean failed = false;
    /**
     * Set true by resetState and false when forwardingListener delivers a final result; isReady
     * returns it as is.
     */
    public boolean ready = false;
    /**
     * Set by loadTimeoutTask; after it the listeners ignore late results and
     * forwardingListener.onLoad no longer waits for pending loads or unlaunched entries.
     */
    public boolean timedOut = false;
    /**
     * Milliseconds before loadTimeoutTask ends the round; "load" values below 100, including a
     * missing key, become 5000.
     */
    public int loadTimeout = 10000;
    public boolean soundEnabled;
    /**
     * Any message on this main-looper handler starts a fresh requestRewardAd for the last
     * placement. forwardingListener.onShow sends one 2000 ms after a show when autoCloseEnabled is
     * true, so the next round begins two seconds after an ad is shown.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            requestRewardAd(placementId);
        }
    };
    /**
     * When true, each show event schedules the next request through mainHandler.
     */
    public boolean autoCloseEnabled = true;
    /**
     * Passed to several adapters at load time and to the "ks" adapter again at show time.
     */
    public boolean reportEnabled = true;

    /**
     * Handed to every adapter as its ad-event callback. Click, show, close, reward and video start
     * and complete are re-posted to listener on AdConfig2.uiHandler; onLoad and onError are also
     * called by this class itself and carry the end-of-round logic.
     */
    public RewardCallback forwardingListener = new RewardCallback() {
        @Override
        public void onVideoComplete() {
            AdConfig2.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }
            });
        }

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
        public void onError(final String posId, final String err) {
            // Only the first final result of a round may reach the caller.
            if (failed){
                return;
            }
            // Flags are set before posting, so a second onError, a later onLoad or the timeout
            // task arriving meanwhile sees failed and stops.
            ready = false;
            failed = true;
            AdConfig2.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Win and loss prices are reported before the caller hears of the failure;
                    // reportResults does nothing if it already ran.
                    reportResults();
                    if (listener!=null){
                        listener.onError(posId,err);
                    }
                }
            });
        }

        @Override
        public void onLoad() {
            // Called from the listeners, the timeout task and the waterfall cut-off, so it
            // finishes the round only when neither track has a load in flight. Example: with
            // pendingNormal at 1 it returns, and the last normalListener result calls it again.
            // Once timedOut is set these waits are skipped.
            if (pendingBid > 0 || pendingNormal > 0) {
                if (!timedOut) {
                    return;
                }
            }

            // Entries not yet launched on either track also keep the round open unless the timeout
            // has fired.
            if (nextIndex < adCount || nextBidIndex < bidCount) {
                if (!timedOut) {
                    return;
                }
            }
            if (failed) {
                return;
            }
            // No load succeeded, so the round ends as error CJ-10004, routed through onError to
            // keep its once-only guard.
            if (maxPrice < 0) {
                errorCode = "CJ-10004";
                errorMessage = "广告填充失败，请稍后尝试~";
                forwardingListener.onError(errorCode, errorMessage);
            } else {
                // failed is set on success too: it marks the round as finished, which makes later
                // onLoad, onError and timeout calls return.
                ready = false;
                failed = true;
                AdConfig2.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        reportResults();
                        // tag keeps the winning network key after the round, since showAd later
                        // clears platform.
                        tag = platform;
                        if (listener != null) {
                            listener.onLoad();
                        }
                    }
                });
            }
        }

        @Override
        public void onReward(final String s) {
            AdConfig2.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onReward(s);
                    }
                }
            });
        }

        @Override
        public void onShow() {

            AdConfig2.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onShow();
                        if (autoCloseEnabled) {
                            // Runs mainHandler's reload for the same placement two seconds after
                            // the show event, only when a listener is set.
                            mainHandler.sendEmptyMessageDelayed(1, 2000);
                        }
                    }
                }
            });
        }

        @Override
        public void onVideoStart() {
            AdConfig2.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onVideoStart();
                    }
                }
            });
        }
    };


    public RewardCallback listener;

    /**
     * Returns the shared manager, creating it on the first call; the setters below return it for
     * chaining.
     */
    public static RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }

    /**
     * The context feeds the prefs cache, the config request and every adapter load; destroy sets
     * it to null, after which dispatchAds and dispatchSortedAds fail with CJ-10006.
     */
    public RewardAdManager setContext(Context c) {
        context = c;
        return this;
    }

    public RewardAdManager setAutoCloseEnabled(boolean autoClose) {
        autoCloseEnabled = autoClose;
        return this;
    }


    public RewardAdManager setAppId(String id) {
        appId = id;
        return this;
    }


    /**
     * 设置广告监听
     */
    public RewardAdManager setListener(RewardCallback rewardCallback) {
        this.listener = rewardCallback;
        return this;
    }


    /**
     * 获取最终投放的价格
     */
    public int getFinalPrice() {
        // Returns maxPrice only while a discount from "mId" is active; with discount 0 it gives 0
        // even when an ad won. The value is maxPrice as stored, not the scaled-back figure that
        // reportResults sends.
        if (discount == 0) {
            return 0;
        } else {
            return maxPrice;
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * True while a winner is held; resetState and showAd set platform to "", and destroy sets it
     * to "destroy".
     */
    public boolean isPlatformValid() {
        return platform != null && !platform.equals("") && !platform.equals("destroy");
    }

    /**
     * 请求广告
     */
    public void requestRewardAd(final String placement) {
        placement.equals(placementId);
        placementId = placement;
        // resetState has to run first: it clears the previous round and creates workHandler, which
        // parseResponse posts to.
        resetState();
        new SessionTracker().start();
        startTime = System.currentTimeMillis();
        Logger2.logInfo("开始调用Reward", placement);
        // An empty stored string means no cached config; the cached reply is parsed with an empty
        // request id so its "rId" is used.
        if (!PrefsStore.getString(context, "ad" + placementId).equals("")) {
            parseResponse(PrefsStore.getString(context, "ad" + placementId), "");
        }
        // The timeout is restarted after the cached parse, so a cached "load" value already
        // applies here; any pending timeout from the previous round is removed first.
        AdConfig2.uiHandler.removeCallbacks(loadTimeoutTask);
        AdConfig2.uiHandler.postDelayed(loadTimeoutTask, loadTimeout);
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig2.appKey);
        params.put("advertId", placement);
        AdReporter.postWithCallback(context, ApiConfig.adConfigUrl,
                params, new HttpCallback() {
                    @Override
                    public void onFailure(IOException e) {
                        // With a cached config already running the round, a network failure is
                        // ignored; otherwise both tracks fail so error CJ-10001 reaches the
                        // caller.
                        if (PrefsStore.getString(context, "ad" + placementId).equals("")) {
                            errorCode = "CJ-10001";
                            errorMessage = "网络状态较差，请稍后重试~";
                            AdConfig2.uiHandler.post(normalFailTask);
                            AdConfig2.uiHandler.post(bidFailTask);
                        }
                    }

                    @Override
                    public void onSuccess(final String responseText) {
                        // The cache check happens before saveString below, so the very first
                        // request for a placement parses this reply.
                        if (PrefsStore.getString(context, "ad" + placementId).equals("")) {
                            parseResponse(responseText, AdConfig2.getCurrentRequestId());
                        }
                        PrefsStore.saveString(context, "ad" + placementId, responseText);

                    }
                });
    }



    /**
     * Loads the config into fields and queues both tracks on workHandler, or posts both failure
     * tasks with an error code. random is the request id to use; empty means take "rId" from the
     * reply.
     */
    public final void parseResponse(String responseText, String random) {
        // Before SDK setup the round fails as CJ-10005 through both tracks, so the combined error
        // fires.
        if (!AdConfig2.sdkReady) {
            errorCode = "CJ-10005";
            errorMessage = "请检查初始化是否成功";
            AdConfig2.uiHandler.post(normalFailTask);
            AdConfig2.uiHandler.post(bidFailTask);
            return;
        }
        try {
            JSONObject res = new JSONObject(responseText);
            int code = res.optInt("code");
            String errorMsg = res.optString("message");
            // Only code 1 is success; any other code becomes "CJ-" + code with the reply's
            // message, e.g. code 3 gives "CJ-3".
            if (code == 1) {
                adList = res.optJSONArray("data");
                bidList = res.optJSONArray("bid");
                if (!random.equals("")) {
                    requestId = random;
                } else {
                    requestId = res.optString("rId");
                }
                //广告填充最大个数
                concurrency = res.optInt("con");
                if (concurrency < 1) {
                    concurrency = 6;
                }
                //补量价格
                fillPrice = res.optInt("fp");
                //是否投放优量汇
                lnsFlag = res.optInt("lns");
                //聚合优化
                discount = res.optInt("mId");

                //超时时间
                loadTimeout = res.optInt("load");
                if (loadTimeout < 100) {
                    loadTimeout = 5000;
                }

                //投放总个数
                adCount = adList == null ? 0 : adList.length();
                //竞价个数
                bidCount = bidList == null ? 0 : bidList.length();

                Logger2.logInfo("reward-http", requestId + "-" + concurrency + "-" + lnsFlag);
                // initState 1 means setup is still running, so waitInitTask re-checks every 200
                // ms. Otherwise both tracks are queued on the work thread, which runs them one
                // after the other.
                if (AdConfig2.initState == 1) {
                    Logger2.logVerbose("reward", "waitInit");
                    workHandler.postDelayed(waitInitTask, 200);
                } else {
                    workHandler.post(normalFillTask);
                    workHandler.post(bidFillTask);
                }
            } else {
                errorCode = "CJ-" + code;
                errorMessage = errorMsg;
                AdConfig2.uiHandler.post(normalFailTask);
                AdConfig2.uiHandler.post(bidFailTask);
            }
        } catch (Exception e) {
            // Any exception while parsing or starting, including malformed JSON, fails both tracks
            // as CJ-10002.
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            AdConfig2.uiHandler.post(normalFailTask);
            AdConfig2.uiHandler.post(bidFailTask);
        }
    }

    /**
     * Bid track: launches every remaining bid entry from offset in a single pass, with no price
     * comparison and no concurrency cap. Each launch raises pendingBid, and bidListener decides
     * when the track ends. Called again with nextBidIndex at bidCount it launches nothing and only
     * re-checks the end condition.
     */
    public final void dispatchAds(JSONArray data, int offset) {
        if (context == null) {
            errorCode = "CJ-10006";
            errorMessage = "Context为null";
            // Only the bid track fails here; the normal track reports its own failure from
            // dispatchSortedAds.
            AdConfig2.uiHandler.post(bidFailTask);
            return;
        }


        for (int i = offset; i < bidCount; i++) {
            JSONObject jobj = data.optJSONObject(i);
            nextBidIndex = i + 1;

            String platform = jobj.optString("plat");
            int price = jobj.optInt("sort");
            String id = jobj.optString("id");
            // Network keys may carry a suffix after the first hyphen, which is dropped: "ks-2"
            // becomes "ks". A hyphen at position 0 is left alone, since indexOf must be above 0.
            if (platform != null && platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            String contentKey = jobj.optString("token");
            // Each case loads only when the slot id is non-empty and AdConfig2 marks that network
            // enabled; otherwise the entry is logged and skipped. "csj" and "gm" share the same
            // adapter type and map.
            switch (platform) {
                case "bd":
                    if (!TextUtils.isEmpty(id) && AdConfig2.bdEnabled) {
                        loadBdAd(id.trim(), price, contentKey, true, bidListener);
                    } else {
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;

                case "csj":
                    if (!TextUtils.isEmpty(id) && AdConfig2.csjEnabled) {
                        loadGmAd(id.trim(), price, true, bidListener);
                    } else {
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;

                case "gm":
                    if (!TextUtils.isEmpty(id) && AdConfig2.gmEnabled) {
                        loadGmAd(id.trim(), price, true, bidListener);
                    } else {
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;

                case "gdt":
                    // "gdt" has two more gates: it is skipped when lnsFlag and AdConfig2.simState
                    // are both 0, or when the daily reward count read from PrefsStore has reached
                    // AdConfig2.gdtDailyLimit.
                    if (lnsFlag == 0 && AdConfig2.simState == 0) {
                        Logger2.logVerbose("reward----" + platform, "无手机卡，跳过");
                        break;
                    }
                    if (AdConfig2.gdtDailyLimit <= PrefsStore.getDailyRewardCount(context)) {
                        Logger2.logVerbose("reward----" + platform, "优量汇已达到次数限制，不再请求优量汇广告");
                        break;
                    }
                    if (!TextUtils.isEmpty(id) && AdConfig2.gdtEnabled) {
                        loadGdtAd(id.trim(), price, true, bidListener);
                    } else {
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;

                case "ks":
                    if (!TextUtils.isEmpty(id) && AdConfig2.ksEnabled) {
                        loadKsAd(id.trim(), price, contentKey, true, bidListener);
                    } else {
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;

                case "qm":
                    if (!TextUtils.isEmpty(id) && AdConfig2.qmEnabled) {
                        loadQmAd(id.trim(), price, true, bidListener);
                    } else {
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;

                case "zy":
                    if (!TextUtils.isEmpty(id) && AdConfig2.zyEnabled) {
                        loadZyAd(id.trim(), price, true, bidListener);
                    } else {
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(id) && AdConfig2.tkEnabled) {
                        loadTkAd(id.trim(), price, true, bidListener);
                    } else {
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;

                case "sig":
                    if (!TextUtils.isEmpty(id) && AdConfig2.sigEnabled) {
                        loadSigAd(id.trim(), price, true, bidListener);
                    } else {
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(id) && AdConfig2.jyEnabled) {
                        loadJyAd(id.trim(), price, true, bidListener);
                    } else {
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(id) && AdConfig2.wmEnabled) {
                        loadWmAd(id.trim(), price, true, bidListener);
                    } else {
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                case "hx":
                    if (!TextUtils.isEmpty(id) && AdConfig2.hxEnabled) {
                        loadHxAd(id.trim(), price, true, bidListener);
                    } else {
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(id) && AdConfig2.fwEnabled) {
                        loadFwAd(id.trim(), price, true, bidListener);
                    } else {
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                default:
                    Logger2.logVerbose("reward----" + platform, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
        }

        // Bid loads are still in flight; bidListener finishes the track when they answer.
        if (pendingBid > 0) {
            return;
        }

        // Nothing was launched and no fill exists, so the bid track reports failure; the caller's
        // error still waits for the normal track.
        if (maxPrice < 0) {
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            AdConfig2.uiHandler.post(bidFailTask);
        }
    }

    /**
     * Shows the winner of the last round. It reports win and loss prices first, then configures
     * the winning adapter with soundEnabled and appId/slotKey and shows it on the given activity.
     * Afterwards it releases every other adapter listed in either config list and clears platform,
     * so a second call without a new load takes the error path.
     */
    public void showAd(final Activity activity) {


        // After destroy nothing is shown and nothing is reported.
        if ("destroy".equals(platform)) {
            return;
        }
        reportResults();
        Logger2.logVerbose("reward-show", platform + "-" + adId);
        if (platform == null || platform.equals("")) {
            forwardingListener.onError("CJ-10007", "请先确认load成功，再进行展示");
        } else {
            // The adapter is looked up by adId in the map for platform; each network uses its own
            // setter names for the same two settings. "sup" uses the single fallback instance
            // instead of a map.
            switch (platform) {
                case "bd":
                    bdAdMap.get(adId).withServerRewardEnabled(soundEnabled)
                            .withSource(appId, slotKey);
                    bdAdMap.get(adId).showRewardVideo(activity);
                    break;
                case "csj":
                case "gm":
                    gmAdMap.get(adId).withReportEnabled(soundEnabled)
                            .withExtras(appId, slotKey);
                    gmAdMap.get(adId).showRewardAd(activity);
                    break;
                case "qm":
                    qmAdMap.get(adId).setClientReward(soundEnabled)
                            .setTrackingAndUserKey(appId, slotKey);
                    qmAdMap.get(adId).showRewardVideo(activity);
                    break;
                case "ks":
                    ksAdMap.get(adId).setSoundEnabled(soundEnabled).setExtraData(appId, slotKey).setRewardReported(reportEnabled);
                    ksAdMap.get(adId).showRewardVideo(activity);
                    break;
                case "zy":
                    zyAdMap.get(adId).setSoundEnabled(soundEnabled).setUserData(appId, slotKey);
                    zyAdMap.get(adId).showRewardVideo(activity);
                    break;
                case "gdt":
                    gdtAdMap.get(adId).setReportEnabled(soundEnabled).setAdIds(appId, slotKey);
                    gdtAdMap.get(adId).showRewardVideo(activity);
                    break;
                case "sig":
                    sigAdMap.get(adId).setSoundEnabled(soundEnabled).setUserData(appId, slotKey);
                    sigAdMap.get(adId).showRewardVideo(activity);
                    break;
                case "tk":
                    tkAdMap.get(adId).withReportEnabled(soundEnabled).withUserData(appId, slotKey);
                    tkAdMap.get(adId).showRewardVideo(activity);
                    break;
                case "jy":
                    jyAdMap.get(adId).setServerReward(soundEnabled).setChannelInfo(appId, slotKey);
                    jyAdMap.get(adId).showRewardVideo(activity);
                    break;
                case "wm":
                    wmAdMap.get(adId).withReportOnExposure(soundEnabled).withUser(appId, slotKey);
                    wmAdMap.get(adId).showRewardVideo(activity);
                    break;
                case "hx":
                    hxAdMap.get(adId).setAudioOn(soundEnabled).setAppCredentials(appId, slotKey);
                    hxAdMap.get(adId).showRewardVideo(activity);
                    break;
                case "fw":
                    fwAdMap.get(adId).setSoundEnabled(soundEnabled).setUserInfo(appId,slotKey);
                    fwAdMap.get(adId).showRewardVideo(activity);
                    break;
                case "sup":
                    supAd.setRewardEnabled(soundEnabled).setAdParams(appId, slotKey);
                    supAd.showSplash(activity);
                    break;
            }
            // Release runs before platform is cleared, with adId still naming the winner so that
            // one is kept.
            releaseOtherAds(adId);
            platform = "";
        }
    }

    /**
     * Waterfall track: from offset it launches up to batchSize entries, stopping at the first
     * entry whose discounted price is below maxPrice, and also once pendingNormal reaches
     * concurrency. When the list runs out with nothing pending, it requests the fallback fill once
     * if "fp" allows, or else fails the track when there is no fill.
     */
    public final void dispatchSortedAds(JSONArray data, int offset, int batchSize) {
        if (context == null) {
            errorCode = "CJ-10006";
            errorMessage = "context为null";
            AdConfig2.uiHandler.post(normalFailTask);
            return;
        }
        // 跳过的渠道不占批次名额，batchSize 会随之增加
        for (int i = offset; i < offset + batchSize; i++) {
            // Same as i >= adCount; adCount can shrink while rounds are in progress.
            if (adCount - 1 < i) {
                break;
            }
            JSONObject jobj = data.optJSONObject(i);
            nextIndex = i + 1;
            String platform = jobj.optString("plat");
            int price = jobj.optInt("sort");
            String id = jobj.optString("id");
            if (platform != null && platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            String contentKey = jobj.optString("token");
            int price2;
            if (discount != 0) {
                // Example: price 1000 with discount 500 gives (int)(1000 * 9500 / 10000.0) = 950.
                // The scaled price is used only for the comparison below; the adapter gets the raw
                // price plus the discount.
                price2 = (int) (price * (10000.0 - discount) / 10000.0);
            } else {
                price2 = price;
            }
            //检测当前单子价格是否比已有的高，如果比已有的低，停止请求
            if (price2 < maxPrice) {
                Logger2.logVerbose("reward", "已有更高价格：" + platform+"-"+id);
                // Cuts the list at this entry: with i = 4, nextIndex is 5 and adCount becomes 4,
                // so forwardingListener.onLoad no longer sees entries left.
                adCount = nextIndex - 1;
                // onLoad is posted when the first entry of the batch already loses or no load is
                // in flight. Otherwise loads are still pending and their listeners finish the
                // round.
                if (i == offset || pendingNormal <= 0) {
                    AdConfig2.uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            forwardingListener.onLoad();
                        }
                    });
                }
                return;
            }

            // Same gates as the bid track, but every skip adds one to batchSize so a skipped entry
            // does not use up a slot, and results go to normalListener.
            switch (platform) {
                case "bd":
                    if (!TextUtils.isEmpty(id) && AdConfig2.bdEnabled) {
                        loadBdAd(id.trim(), price, contentKey, false, normalListener);
                    } else {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                case "csj":
                    if (!TextUtils.isEmpty(id) && AdConfig2.csjEnabled) {
                        loadGmAd(id.trim(), price, false, normalListener);
                    } else {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                case "gm":
                    if (!TextUtils.isEmpty(id) && AdConfig2.gmEnabled) {
                        loadGmAd(id.trim(), price, false, normalListener);
                    } else {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;

                case "gdt":
                    if (lnsFlag == 0 && AdConfig2.simState == 0) {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "无手机卡，跳过");
                        break;
                    }
                    if (AdConfig2.gdtDailyLimit <= PrefsStore.getDailyRewardCount(context)) {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "优量汇已达到次数限制，不再请求优量汇广告");
                        break;
                    }

                    if (!TextUtils.isEmpty(id) && AdConfig2.gdtEnabled) {
                        loadGdtAd(id.trim(), price, false, normalListener);
                    } else {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;

                case "ks":
                    if (!TextUtils.isEmpty(id) && AdConfig2.ksEnabled) {
                        loadKsAd(id.trim(), price, contentKey, false, normalListener);
                    } else {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;

                case "qm":
                    if (!TextUtils.isEmpty(id) && AdConfig2.qmEnabled) {
                        loadQmAd(id.trim(), price, false, normalListener);
                    } else {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                case "zy":
                    if (!TextUtils.isEmpty(id) && AdConfig2.zyEnabled) {
                        loadZyAd(id.trim(), price, false, normalListener);
                    } else {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;

                case "sig":
                    if (!TextUtils.isEmpty(id) && AdConfig2.sigEnabled) {
                        loadSigAd(id.trim(), price, false, normalListener);
                    } else {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                case "tk":
                    if (!TextUtils.isEmpty(id) && AdConfig2.tkEnabled) {
                        loadTkAd(id.trim(), price, false, normalListener);
                    } else {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                case "jy":
                    if (!TextUtils.isEmpty(id) && AdConfig2.jyEnabled) {
                        loadJyAd(id.trim(), price, false, normalListener);
                    } else {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(id) && AdConfig2.wmEnabled) {
                        loadWmAd(id.trim(), price, false, normalListener);
                    } else {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                case "hx":
                    if (!TextUtils.isEmpty(id) && AdConfig2.hxEnabled) {
                        loadHxAd(id.trim(), price, false, normalListener);
                    } else {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(id) && AdConfig2.fwEnabled) {
                        loadFwAd(id.trim(), price, false, normalListener);
                    } else {
                        batchSize++;
                        Logger2.logVerbose("reward----" + platform, "未初始化，跳过");
                    }
                    break;
                default:
                    batchSize++;
                    Logger2.logVerbose("reward----" + platform, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }

            //如果已开始的广告填充个数超过并发个数，停止
            if (pendingNormal >= concurrency) {

                return;
            }
        }

        // normalListener calls back into this method or ends the round once the pending loads
        // answer.
        if (pendingNormal > 0) {
            //填充中
            return;
        }

        // The fallback load counts as one pending normal load, so its result reaches
        // normalListener like any other; fillRequested keeps a later pass from requesting it
        // again.
        if (fillPrice >= 1 && !fillRequested) {
            fillRequested = true;
            loadSupAd(fillPrice, normalListener);
            return;
        }

        // No fill, no fallback and no entries left: the normal track reports failure, and the
        // caller's error waits for the bid track's failure too.
        if (maxPrice < 0 && (fillPrice < 1 && nextIndex >= adCount)) {
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            AdConfig2.uiHandler.post(normalFailTask);
        }
    }



    /**
     * Posted by requestRewardAd loadTimeout ms after the start. If a fill exists the round ends
     * with onLoad at once, skipping any pending loads; otherwise it ends with error CJ-10008. It
     * does nothing when the round has already finished.
     */
    public Runnable loadTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (failed){
                return;
            }
            timedOut = true;
            if (maxPrice >= 0) {
                forwardingListener.onLoad();
            } else {
                errorCode = "CJ-10008";
                errorMessage = "加载超时";
                forwardingListener.onError(errorCode, errorMessage);
            }
        }
    };

    /**
     * Re-enters the bid track at the next unlaunched entry; posted on workHandler by
     * parseResponse, waitInitTask and bidListener.
     */
    public Runnable bidFillTask = new Runnable() {
        @Override
        public void run() {
            dispatchAds(bidList, nextBidIndex);
        }
    };

    /**
     * Polls AdConfig2.initState every 200 ms on workHandler until it reads 2, then starts both
     * tracks. Polling stops once the round has finished, e.g. after the timeout reported an error;
     * any state other than 2 keeps it polling.
     */
    public Runnable waitInitTask = new Runnable() {
        @Override
        public void run() {
            if (AdConfig2.initState == 2) {
                workHandler.post(bidFillTask);
                workHandler.post(normalFillTask);
            } else {
                if (failed) {
                    return;
                } else {
                    Logger2.logVerbose("reward", "waitInit");
                    workHandler.postDelayed(waitInitTask, 200);
                }
            }
        }
    };
    /**
     * Starts or resumes the waterfall at nextIndex with a full batch of concurrency entries.
     */
    public Runnable normalFillTask = new Runnable() {
        @Override
        public void run() {
            dispatchSortedAds(adList, nextIndex, concurrency);
        }
    };
    /**
     * Marks the normal track failed; the caller's error fires only when the bid track has also
     * failed and the round is still open.
     */
    public Runnable normalFailTask = new Runnable() {
        @Override
        public void run() {
            normalTaskDone = true;
            if (bidTaskDone && normalTaskDone && !failed) {
                forwardingListener.onError(errorCode, errorMessage);
            }
        }
    };
    /**
     * Marks the bid track failed; when both tracks have failed and there is no fill, the stored
     * error goes out through forwardingListener.onError, whose own guard blocks a second delivery.
     */
    public Runnable bidFailTask = new Runnable() {
        @Override
        public void run() {
            bidTaskDone = true;
            if (normalTaskDone && bidTaskDone) {
                if (maxPrice < 0) {
                    forwardingListener.onError(errorCode, errorMessage);
                }

            }
        }
    };

    /**
     * Result callback for waterfall loads. A success updates the winner and, once no waterfall
     * load is pending, asks forwardingListener.onLoad to end the round; a failure launches one
     * more entry to take the freed slot, or ends the round when the list is done and a fill
     * exists.
     */
    public final AdLoadListener normalListener = new AdLoadListener() {
        @Override
        public void onLoaded(String platform, String adId, int price) {
            Logger2.logVerbose("reward-loadSuccess", platform + "-" + adId);
            // The counter is lowered before the destroy and timeout checks, so it stays balanced
            // even for results that are then ignored.
            decrementPendingNormal();

            if (RewardAdManager.this.platform.equals("destroy")) {
                return;
            }
            if (timedOut) {
                return;
            }
            // The displaced winner's price becomes the second price. Example: with maxPrice 800, a
            // load at 1000 makes selectedPrice 800 and maxPrice 1000; a later 900 only raises
            // selectedPrice to 900. The raw price is compared here, not the discounted figure used
            // in dispatchSortedAds.
            if (price > maxPrice) {
                prevPlatform = RewardAdManager.this.platform;
                selectedPrice = maxPrice;
                prevAdId = RewardAdManager.this.adId;
                prevBidding = bidding;
                bidding = false;
                maxPrice = price;
                RewardAdManager.this.platform = platform;
                RewardAdManager.this.adId = adId;
            } else if (price > selectedPrice) {
                selectedPrice = price;
            }
            // With nothing pending, remaining waterfall entries are dropped (adCount becomes
            // nextIndex - 1, e.g. nextIndex 4 gives 3) so onLoad can complete; onLoad still waits
            // for the bid track.
            if (pendingNormal <= 0) {
                Logger2.logVerbose("reward", "-fallsLoadSize<=0");
                adCount = nextIndex - 1;
                forwardingListener.onLoad();
            }
        }

        @Override
        public void onError(String platform, String adId) {
            if (RewardAdManager.this.platform.equals("destroy")) {
                return;
            }

            decrementPendingNormal();
            if (timedOut) {
                return;
            }
            // Batch size 1 replaces only the failed load. When the list is done and there is no
            // fill, the call launches nothing and, with nothing pending, falls through to the
            // fallback or the CJ-10004 failure.
            if (pendingNormal <= 0 && nextIndex >= adCount && maxPrice >= 0) {
                forwardingListener.onLoad();
            } else {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchSortedAds(adList, nextIndex, 1);
                    }
                });
            }
        }
    };

    /**
     * Result callback for bid loads; it records the winner like normalListener but sets bidding to
     * true. It never drops remaining entries, since dispatchAds launches all of them in one pass.
     */
    public final AdLoadListener bidListener = new AdLoadListener() {
        @Override
        public void onLoaded(String platform, String adId, int price) {
            Logger2.logVerbose("reward-loadSuccess", platform + "-" + adId);
            decrementPendingBid();
            if (RewardAdManager.this.platform.equals("destroy")) {
                return;
            }
            if (timedOut) {
                return;
            }
            if (price > maxPrice) {
                prevPlatform = RewardAdManager.this.platform;
                selectedPrice = maxPrice;
                prevAdId = RewardAdManager.this.adId;
                prevBidding = bidding;
                bidding = true;
                maxPrice = price;
                RewardAdManager.this.platform = platform;
                RewardAdManager.this.adId = adId;
            } else if (price > selectedPrice) {
                selectedPrice = price;
            }
            // While bids are pending, re-posting bidFillTask launches nothing new once
            // nextBidIndex equals bidCount; it only re-runs the end checks in dispatchAds.
            if (pendingBid <= 0) {
                forwardingListener.onLoad();
            } else {
                workHandler.post(bidFillTask);
            }
        }

        @Override
        public void onError(String platform, String adId) {
            decrementPendingBid();
            if (RewardAdManager.this.platform.equals("destroy")) {
                return;
            }
            if (timedOut) {
                return;
            }
            // With no bids pending and a fill, onLoad is asked to end the round and still waits
            // for the waterfall. Otherwise dispatchAds re-checks and posts the bid failure when
            // nothing is pending and there is no fill.
            if (pendingBid <= 0 && maxPrice >= 0) {
                forwardingListener.onLoad();
            } else {
                workHandler.post(bidFillTask);
            }
        }
    };

    /**
     * Called by every load method on the caller's thread before the adapter is built on
     * AdConfig2.uiHandler, so the pending count covers the load from the moment it is launched.
     */
    public final void updatePending(boolean isBidding) {
        if (isBidding) {
            incrementPendingBid();
        } else {
            incrementPendingNormal();
        }
    }

    /**
     * Each launch has to be matched by exactly one onLoaded or onError from its adapter, or the
     * count never returns to zero and the track waits for the timeout.
     */
    public final void incrementPendingNormal() {
        pendingNormal++;
    }

    public final void decrementPendingNormal() {
        pendingNormal--;
    }

    public final void incrementPendingBid() {
        pendingBid++;
    }

    public final void decrementPendingBid() {
        pendingBid--;
    }


    /**
     * Clears per-round state. Server settings (both lists, concurrency, fillPrice, lnsFlag,
     * loadTimeout) and the adapter maps keep their previous values until the next parse or release
     * overwrites them.
     */
    public void resetState() {
        discount = 0;
        adId = "";
        platform = "";
        requestId = "";
        tag = "";
        selectedPrice = -1;
        bidCount = 0;
        adCount = 0;
        bidding = false;
        fillRequested = false;
        nextIndex = 0;
        pendingNormal = 0;
        pendingBid = 0;
        reported = false;
        normalTaskDone = false;
        bidTaskDone = false;
        maxPrice = -1;
        nextBidIndex = 0;
        failed = false;
        timedOut = false;
        // ready goes true at the start of the round and false when a result is delivered.
        ready = true;
        // Calls AdConfig2.startWorkThread and binds a new workHandler to that thread's looper for
        // this round.
        AdConfig2.startWorkThread();
        workHandler = new Handler(AdConfig2.workThread.getLooper());
    }

    /**
     * Pattern shared by all load methods: count the load as pending on the calling thread, then on
     * AdConfig2.uiHandler build a new adapter, store it under adId (replacing any earlier one),
     * pass the bidding flag, discount and Bidding (the entry's "sort" price), and start the load.
     * forwardingListener gets ad events; callback gets the auction result.
     */
    public final void loadGdtAd(final String adId, final int Bidding, final boolean isBidding, final AdLoadListener callback) {
        updatePending(isBidding);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                gdtAdMap.put(adId, new GdtAdLoader().setBiddingEnabled(isBidding));
                gdtAdMap.get(adId).setRateDiscount(discount)
                        .setSoundEnabled(reportEnabled).setFloorPrice(Bidding)
                        .loadRewardVideoAd(context, adId, placementId, requestId, forwardingListener, callback);
            }
        });
    }



    public final void loadGmAd(final String adId, final int Bidding, final boolean isBidding, final AdLoadListener callback) {
        updatePending(isBidding);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                gmAdMap.put(adId, new CsjNativeAd().withBidding(isBidding));
                gmAdMap.get(adId).withDiscountRate(discount)
                        .withMinEcpm(Bidding)
                        .loadRewardAd(context, adId, placementId, requestId, forwardingListener, callback);
            }
        });
    }


    /**
     * The entry's "token" is passed to this adapter as its content key.
     */
    public final void loadBdAd(final String adId, final int Bidding, final String token, final boolean isBidding, final AdLoadListener callback) {
        updatePending(isBidding);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                bdAdMap.put(adId, new BaiduAdWrapper().withBidding(isBidding));
                bdAdMap.get(adId).withDiscountRate(discount).withContentKey(token)
                        .withFloorPrice(Bidding)
                        .loadRewardVideo(context, adId, placementId, requestId, forwardingListener, callback);
            }
        });

    }

    /**
     * contentKey from "token" goes to setAppName; this adapter takes requestId before adId in its
     * load call.
     */
    public final void loadKsAd(final String adId, final int Bidding, final String contentKey, final boolean isBidding, final AdLoadListener callback) {
        updatePending(isBidding);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ksAdMap.put(adId, new KsAd().setBiddingEnabled(isBidding));
                ksAdMap.get(adId).setPriceDiscount(discount)
                        .setAppName(contentKey).setBaseEcpm(Bidding)
                        .loadRewardVideoAd(context, requestId, adId, placementId, forwardingListener, callback);
            }
        });
    }

    public final void loadSigAd(final String adId, final int Bidding, final boolean isBidding, final AdLoadListener callback) {
        updatePending(isBidding);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                sigAdMap.put(adId, new SigAd().setBidding(isBidding));
                sigAdMap.get(adId).setDiscount(discount)
                        .setPrice(Bidding)
                        .loadRewardVideo(context, requestId, adId, placementId, forwardingListener, callback);
            }
        });
    }

    public final void loadQmAd(final String adId, final int Bidding, final boolean isBidding, final AdLoadListener callback) {
        updatePending(isBidding);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                qmAdMap.put(adId, new AdLoader2().setBidding(isBidding));
                qmAdMap.get(adId).setBiddingDiscount(discount)
                        .setPrice(Bidding)
                        .loadReward(context, adId, placementId, requestId, forwardingListener, callback);
            }
        });
    }

    public final void loadZyAd(final String adId, final int Bidding, final boolean isBidding, final AdLoadListener callback) {
        updatePending(isBidding);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                zyAdMap.put(adId, new ZyAd().setBidding(isBidding));
                zyAdMap.get(adId).setPrice(Bidding)
                        .setDiscount(discount)
                        .loadRewardVideo(context, placementId, adId, requestId, forwardingListener, callback);
            }
        });
    }

    public final void loadFwAd(final String adId, final int Bidding, final boolean isBidding, final AdLoadListener callback) {
        updatePending(isBidding);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                fwAdMap.put(adId, new FwAd().setBidding(isBidding));
                fwAdMap.get(adId).setPrice(Bidding)
                        .setServerVerify(reportEnabled)
                        .setDiscountRate(discount)
                        .loadRewardVideo(context, placementId, adId, requestId, forwardingListener, callback);
            }
        });
    }

    public final void loadTkAd(final String adId, final int Bidding, final boolean isBidding, final AdLoadListener callback) {
        updatePending(isBidding);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                tkAdMap.put(adId, new RewardNativeCardView().withBidding(isBidding));
                tkAdMap.get(adId).withEcpm(Bidding)
                        .withDiscountRate(discount)
                        .loadRewardVideo(context, placementId, requestId, adId, forwardingListener, callback);
            }
        });
    }

    public final void loadWmAd(final String adId, final int Bidding, final boolean isBidding, final AdLoadListener callback) {
        updatePending(isBidding);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                wmAdMap.put(adId, new AdLoader3().withBidding(isBidding));
                wmAdMap.get(adId).withBiddingFloor(Bidding).withSound(reportEnabled)
                        .withDiscountRate(discount)
                        .loadRewardVideo(context, placementId, adId, requestId, forwardingListener, callback);
            }
        });
    }

    /**
     * This adapter receives Bidding as its priority and is given no discount.
     */
    public final void loadHxAd(final String adId, final int Bidding, final boolean isBidding, final AdLoadListener callback) {
        updatePending(isBidding);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                hxAdMap.put(adId, new HxAdLoader().setBidding(isBidding));
                hxAdMap.get(adId).setPriority(Bidding)
                        .loadRewardVideo(context, placementId, adId, requestId, forwardingListener, callback);
            }
        });

    }

    public final void loadJyAd(final String adId, final int Bidding, final boolean isBidding, final AdLoadListener callback) {
        updatePending(isBidding);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                jyAdMap.put(adId, new AdLoader().setBidding(isBidding));
                jyAdMap.get(adId).setMinPrice(Bidding)
                        .setSoundEnabled(reportEnabled)
                        .setDiscountRate(discount)
                        .loadRewardVideo(context, placementId, adId, requestId, forwardingListener, callback);
            }
        });
    }

    /**
     * Loads the fallback ad counted as a normal load; its result goes to the callback passed in,
     * which dispatchSortedAds sets to normalListener. Each call builds a new instance that
     * replaces supAd.
     */
    public final void loadSupAd(final int Bidding, final AdLoadListener callback) {
        updatePending(false);
        AdConfig2.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                supAd = new SupAd();
                supAd.setRewardEnabled(reportEnabled)
                        .loadSplash(context, placementId, requestId, forwardingListener, callback);
            }
        });
    }
    /**
     * Releases every adapter whose id appears in either config list, except the one kept.
     */
    public final void releaseOtherAds(String adId) {
        releaseAdsExcept(adList, adId);
        releaseAdsExcept(bidList, adId);
    }

    /**
     * Walks the config entries rather than the maps, so only adapters whose id is listed get
     * released and removed; an id equal to keepAdId is skipped whatever its network.
     */
    public final void releaseAdsExcept(JSONArray data, String keepAdId) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject jobj = data.optJSONObject(i);

            String platform = jobj.optString("plat");
            String id = jobj.optString("id");
            if (platform != null && platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            if (!id.equals(keepAdId)) {
                switch (platform) {
                    case "bd":
                        if (bdAdMap.get(id) != null) {
                            bdAdMap.get(id).clearRewardVideo();
                            bdAdMap.remove(id);
                        }
                        break;

                    case "csj":
                    case "gm":
                        if (gmAdMap.get(id) != null) {
                            gmAdMap.get(id).releaseRewardAd();
                            gmAdMap.remove(id);
                        }
                        break;

                    case "qm":
                        if (qmAdMap.get(id) != null) {
                            qmAdMap.get(id).destroy();
                            qmAdMap.remove(id);
                        }
                        break;
                    case "ks":
                        if (ksAdMap.get(id) != null) {
                            ksAdMap.get(id).release();
                            ksAdMap.remove(id);
                        }
                        break;

                    case "zy":
                        if (zyAdMap.get(id) != null) {
                            zyAdMap.get(id).destroy();
                            zyAdMap.remove(id);
                        }
                        break;
                    case "gdt":
                        if (gdtAdMap.get(id) != null) {
                            gdtAdMap.get(id).releaseRewardVideo();
                            gdtAdMap.remove(id);
                        }
                        break;
                    case "sig":
                        if (sigAdMap.get(id) != null) {
                            sigAdMap.get(id).destroy();
                            sigAdMap.remove(id);
                        }
                        break;

                    case "jy":
                        break;
                    case "tk":
                        if (tkAdMap.get(id) != null) {
                            tkAdMap.get(id).onResume();
                            tkAdMap.remove(id);
                        }
                        break;
                    case "wm":
                        if (wmAdMap.get(id) != null) {
                            wmAdMap.get(id).destroyRewardVideo();
                            wmAdMap.remove(id);
                        }
                        break;
                }
            }
        }
    }


    /**
     * Runs once per round. It scales prices back by the discount, records the round's duration and
     * the winner through AdReporter and AdConfig2.saveWinner, then notifies each stored adapter:
     * those whose key differs from adId get the loss notice with maxPrice, and the one matching
     * adId gets its win notice.
     */
    public void reportResults() {
        if (reported) {
            return;
        }
        reported = true;
        // Local copies shadow the fields so scaling leaves the stored auction values unchanged.
        int maxPrice = this.maxPrice, selectedPrice = this.selectedPrice;

        if (discount != 0) {
            // Inverse of the waterfall scaling: 950 with discount 500 becomes (int)(950 / 0.95) =
            // 1000. A selectedPrice of -1 stays -1 after the cast.
            maxPrice = (int) (maxPrice / ((10000.0 - discount) / 10000.0));
            selectedPrice = (int) (selectedPrice / ((10000.0 - discount) / 10000.0));
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        AdReporter.flushRecords(context, placementId, discount, requestId, costTime);
        //发送竞价
        Logger2.logVerbose("reward", "sendTask");
        AdConfig2.saveWinner(context, placementId, platform, maxPrice);
        for (Map.Entry<String, GdtAdLoader> entry : gdtAdMap.entrySet()) {
            GdtAdLoader ad = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                ad.reportBidLoss(maxPrice, bidding, platform);
                continue;
            }
            ad.reportBidWin(selectedPrice);
        }

        for (Map.Entry<String, KsAd> entry : ksAdMap.entrySet()) {
            KsAd ad = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                ad.reportBidLoss(maxPrice, platform);
                continue;
            }
            ad.reportBidWin(selectedPrice);
        }
        for (Map.Entry<String, SigAd> entry : sigAdMap.entrySet()) {
            SigAd ad = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                ad.reportLoss(maxPrice, platform);
                continue;
            }
            ad.reportWin(selectedPrice);
        }

        for (Map.Entry<String, BaiduAdWrapper> entry : bdAdMap.entrySet()) {
            BaiduAdWrapper ad = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                ad.reportBiddingFail(maxPrice);
                continue;
            }
            ad.reportBiddingSuccess(selectedPrice);
        }

        for (Map.Entry<String, AdLoader2> entry : qmAdMap.entrySet()) {
            AdLoader2 ad = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                ad.lossNotice(maxPrice, platform);
                continue;
            }
            ad.winNotice(selectedPrice);
        }

        for (Map.Entry<String, ZyAd> entry : zyAdMap.entrySet()) {
            ZyAd ad = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                ad.reportLoss(maxPrice, platform);
                continue;
            }
            ad.reportWin(selectedPrice);
        }
        for (Map.Entry<String, AdLoader> entry : jyAdMap.entrySet()) {
            AdLoader ad = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                ad.reportBidFail(maxPrice, platform);
                continue;
            }
            ad.reportBidSuccess(selectedPrice);
        }
        for (Map.Entry<String, AdLoader3> entry : wmAdMap.entrySet()) {
            AdLoader3 ad = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                continue;
            }
            ad.reportWin();
        }
        for (Map.Entry<String, HxAdLoader> entry : hxAdMap.entrySet()) {
            HxAdLoader ad = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                ad.notifyLoss(maxPrice, platform);
                continue;
            }
            ad.notifyWin(maxPrice);
        }
    }

    /**
     * Ends the manager's use: platform "destroy" makes showAd and both listeners return early, the
     * pending timeout is removed, and a null context makes later dispatches fail with CJ-10006.
     * The adapters in the listed maps are released, then those maps are cleared.
     */
    public void destroy() {
        platform = "destroy";
        AdConfig2.uiHandler.removeCallbacks(loadTimeoutTask);
        adId = "";
        bidCount = 0;
        adCount = 0;
        context = null;
        for (Map.Entry<String, GdtAdLoader> entry : gdtAdMap.entrySet()) {
            GdtAdLoader ad = entry.getValue();
            ad.releaseRewardVideo();
        }
        for (Map.Entry<String, BaiduAdWrapper> entry : bdAdMap.entrySet()) {
            BaiduAdWrapper ad = entry.getValue();
            ad.clearRewardVideo();
        }
        for (Map.Entry<String, CsjNativeAd> entry : gmAdMap.entrySet()) {
            CsjNativeAd ad = entry.getValue();
            ad.releaseRewardAd();
        }
        for (Map.Entry<String, KsAd> entry : ksAdMap.entrySet()) {
            KsAd ad = entry.getValue();
            ad.release();
        }
        for (Map.Entry<String, SigAd> entry : sigAdMap.entrySet()) {
            SigAd ad = entry.getValue();
            ad.destroy();
        }
        for (Map.Entry<String, AdLoader2> entry : qmAdMap.entrySet()) {
            AdLoader2 ad = entry.getValue();
            ad.destroy();
        }
        for (Map.Entry<String, ZyAd> entry : zyAdMap.entrySet()) {
            ZyAd ad = entry.getValue();
            ad.destroy();
        }
        for (Map.Entry<String, AdLoader3> entry : wmAdMap.entrySet()) {
            AdLoader3 ad = entry.getValue();
            ad.destroyRewardVideo();
        }
        for (Map.Entry<String, HxAdLoader> entry : hxAdMap.entrySet()) {
            HxAdLoader ad = entry.getValue();
            ad.destroyRewardVideo();
        }
        hxAdMap.clear();
        bdAdMap.clear();
        gdtAdMap.clear();
        gmAdMap.clear();
        sigAdMap.clear();
        qmAdMap.clear();
        ksAdMap.clear();
    }
}
