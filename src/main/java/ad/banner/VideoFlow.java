/*
 * Loads one video-flow ad for an advert slot by running two lists from a remote config side by
 * side: a "data" list loaded in capped batches through adListCallback, and a "bid" list launched
 * all at once through bidCallback. Each successful load reports a price, and the callbacks keep
 * the highest and second-highest. The flow finishes through innerListener.onAdLoaded once both
 * lists are spent, or when the overall timeout fires. Pending counters, list cursors, the winner
 * fields and the loader maps are shared by the worker handler, the main handler and the network
 * callbacks, and reset() clears them at the start of each loadAd. When a list ends with no price,
 * its error waits for both the primaryTimeout (bid side) and secondaryTimeout (data side) flags;
 * reportAndNotify then prices the winner, reports wins and losses and destroys the losing loaders.
 */
package ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import ads2.GdtAdLoader;
import ads2.CsjNativeAd;
import ads2.KsAd;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.callback.AdListener2;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.ApiConfig;
import ads.core.HttpCallback;
import ads.core.Logger2;
import ads.core.PrefsStore;

public class VideoFlow {
    static final String TAG = "videoFlow";
    public Activity activity;
    public int adHeight;
    public int adWidth;
    public String advertId;
    /**
     * Number of bid-list entries, taken from the config; position walks up to it.
     */
    public int bidLength;
    /**
     * Bid loads started but not yet answered; updatePending raises it and bidCallback lowers it.
     */
    public int bidPending;
    /**
     * Maximum number of data-list loads in flight. parseResponse replaces it with the config's
     * "con" value, falling back to 6 when that is below 1.
     */
    public int concurrency = 6;
    /**
     * End of the data list for loadIndex. It starts as the list length and is cut to loadIndex - 1
     * to stop the walk early.
     */
    public int dataLength;
    /**
     * Config "lns" value. When it is 0 and AdConfig2.cardCheckMode is also 0, every "gdt" entry is
     * skipped in both lists.
     */
    public int cardCheck = 1;
    public String errorCode;
    public String errorMessage;
    public String extraInfo = "";
    /**
     * Set only by timeoutTask. Once it is true, the load callbacks stop updating the winner and
     * onAdLoaded skips its pending and cursor checks.
     */
    public boolean timedOut = false;
    public Handler handler;
    /**
     * Price of the current winner. -1 means no load has succeeded yet, which is the test each path
     * uses to choose between finishing and the no-fill error.
     */
    public int highestPrice = -1;
    /**
     * Wraps the caller's listener. Display events are reposted to the main handler, while
     * onAdLoaded and onError decide the single final result of the flow. It is also handed to
     * every platform loader.
     */
    public AdListener2 innerListener = new AdListener2() {
        // Reposted so the caller's listener runs on the main handler's thread; the null check is
        // made when the task runs, not when it is posted.
        @Override
        public void onAdExposure(final View view) {
            AdConfig2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoFlow.this.listener != null) {
                        VideoFlow.this.listener.onAdExposure(view);
                    }
                }
            });
        }

        @Override
        public void onAdClosed(final View view) {
            AdConfig2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoFlow.this.listener != null) {
                        VideoFlow.this.listener.onAdClosed(view);
                    }
                }
            });
        }

        @Override
        public void onAdSkipped(final View view) {
            AdConfig2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoFlow.this.listener != null) {
                        VideoFlow.this.listener.onAdSkipped(view);
                    }
                }
            });
        }

        @Override
        public void onAdRewarded(final View view) {
            AdConfig2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoFlow.this.listener != null) {
                        VideoFlow.this.listener.onAdRewarded(view);
                    }
                }
            });
        }

        // Called by platform loaders with their view, and internally with null. The argument is
        // ignored, since the view is taken from the winning loader instead.
        @Override
        public void onAdLoaded(View v) {
            // Proceeds only when no data or bid load is still pending, or the overall timeout has
            // fired. Otherwise the last pending callback calls back here later.
            if (VideoFlow.this.bidPending <= 0 && VideoFlow.this.normalPending <= 0 || VideoFlow.this.timedOut) {
                // Both cursors must also have reached the end of their lists; selectAds and
                // adListCallback force this early by cutting dataLength. Example: with dataLength
                // 5, loadIndex 3 and the bids spent, this returns until dataLength is cut to 2.
                if (!(VideoFlow.this.loadIndex >= VideoFlow.this.dataLength && VideoFlow.this.position >= VideoFlow.this.bidLength || VideoFlow.this.timedOut)) {
                    return;
                }
                // callbackDone makes the outcome single: after a success or an error, later calls
                // do nothing.
                if (!VideoFlow.this.callbackDone) {
                    // No priced load at all means there is nothing to show, even when every list
                    // was walked.
                    if (VideoFlow.this.highestPrice < 0) {
                        VideoFlow.this.errorCode = "CJ-10004";
                        VideoFlow.this.errorMessage = "广告填充失败，请稍后尝试~";
                        VideoFlow.this.innerListener.onError(VideoFlow.this.errorCode, VideoFlow.this.errorMessage);
                        return;
                    }
                    View adView = null;

                    // The view comes from the winning platform's map by winnerId. A platform value
                    // with no case here leaves adView null and ends in the fill error below.
                    switch (VideoFlow.this.platform) {
                        case "gdt":
                            //广点通
                            GdtAdLoader gdtBanner = VideoFlow.this.gdtAds.get(VideoFlow.this.winnerId);
                            adView = gdtBanner.getCurrentNativeView();
                            break;
                        case "csj":
                            //穿山甲
                            CsjNativeAd gmAd = VideoFlow.this.csjAds.get(VideoFlow.this.winnerId);
                            adView = gmAd.getVideoFlowViewInstance();
                            break;
                        case "ks":
                            //快手
                            KsAd ks = VideoFlow.this.ksAds.get(VideoFlow.this.winnerId);
                            adView = ks.getReportView();
                            break;
                    }
                    if (adView == null) {
                        VideoFlow.this.errorCode = "CJ-10004";
                        VideoFlow.this.errorMessage = "广告填充失败，请稍后尝试~";
                        VideoFlow.this.innerListener.onError(VideoFlow.this.errorCode, VideoFlow.this.errorMessage);
                    } else {
                        // Set before posting, so a second call that arrives before the posted task
                        // runs cannot deliver a second result.
                        VideoFlow.this.callbackDone = true;
                        final View readyView = adView;
                        // Reporting runs before the caller receives the view, both on the main
                        // handler's thread.
                        AdConfig2.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                VideoFlow.this.reportAndNotify();
                                if (VideoFlow.this.listener != null) {
                                    VideoFlow.this.listener.onAdLoaded(readyView);
                                }
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onClick(final View view) {
            AdConfig2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoFlow.this.listener != null) {
                        VideoFlow.this.listener.onClick(view);
                    }
                }
            });
        }

        // First result wins: once callbackDone has been set by a success or an earlier error,
        // later errors are dropped.
        @Override
        public void onError(final String code, final String message) {
            if (!VideoFlow.this.callbackDone) {
                VideoFlow.this.callbackDone = true;
                AdConfig2.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        VideoFlow.this.reportAndNotify();
                        if (VideoFlow.this.listener != null) {
                            VideoFlow.this.listener.onError(code, message);
                        }
                    }
                });
            }
        }

        @Override
        public void onShow(final View view) {
            AdConfig2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoFlow.this.listener != null) {
                        VideoFlow.this.listener.onShow(view);
                    }
                }
            });
        }
    };
    public JSONArray adList;
    public AdListener2 listener;
    public JSONArray bidList;
    /**
     * Loaders keyed by config entry id. An entry loaded twice replaces its earlier loader.
     */
    public Map<String, GdtAdLoader> gdtAds = new HashMap<>();
    public Map<String, CsjNativeAd> csjAds = new HashMap<>();
    public Map<String, KsAd> ksAds = new HashMap<>();
    /**
     * True when the current winner came from the bid list; it is passed to the "gdt" loss reports.
     */
    public boolean biddingMode;
    public boolean lastBiddingMode;
    /**
     * Set by the first final result; it blocks any later success or error.
     */
    public boolean callbackDone;

    public boolean reported;
    public boolean primaryTimeout;
    public boolean secondaryTimeout;
    public int loadIndex;
    public int normalPending;
    /**
     * Config "mId" value, in parts of 10000. selectAds takes it off entry prices and
     * reportAndNotify adds it back.
     */
    public int discount;
    /**
     * Cursor into the bid list. Each visited entry moves it on by one, whether or not that entry
     * is loaded.
     */
    public int position;
    /**
     * Runner-up price, -1 while fewer than two prices are known; it is sent to the winner in
     * reportAndNotify.
     */
    public int secondPrice;
    /**
     * Platform of the current winner as named by the load callback; every load callback also
     * checks it for the "destroy" value.
     */
    public String platform;
    public String requestId;
    public String winnerId;
    public String lastId;
    public String lastPlatform;
    public long startTime;
    //遍历广告时的广告加载超时
    public int loadTimeout = 10000;
    /**
     * Overall deadline posted by loadAd. With a price in hand it forces a finish with the best
     * load so far; otherwise it reports a timeout error. Setting timedOut first lets onAdLoaded
     * skip its pending and cursor checks.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!VideoFlow.this.callbackDone) {
                VideoFlow.this.timedOut = true;
                if (VideoFlow.this.highestPrice >= 0) {
                    VideoFlow.this.innerListener.onAdLoaded(null);
                } else {
                    VideoFlow.this.errorCode = "CJ-10008";
                    VideoFlow.this.errorMessage = "加载超时";
                    VideoFlow.this.innerListener.onError(VideoFlow.this.errorCode, VideoFlow.this.errorMessage);
                }
            }
        }
    };
    /**
     * Data-side flag. selectAds posts it when the data list ends with no price, and it is posted
     * together with primaryTimeoutTask when the config cannot be fetched or used. The error is
     * sent only once the bid side has also set its flag.
     */
    public Runnable secondaryTimeoutTask = new Runnable() {
        @Override
        public void run() {
            VideoFlow.this.secondaryTimeout = true;
            if (VideoFlow.this.primaryTimeout && VideoFlow.this.secondaryTimeout && !VideoFlow.this.callbackDone) {
                VideoFlow.this.innerListener.onError(VideoFlow.this.errorCode, VideoFlow.this.errorMessage);
            }
        }
    };
    /**
     * Bid-side counterpart of secondaryTimeoutTask; it errors only when both flags are set and
     * there is still no price. When both tasks are posted back to back, this one raises the error,
     * because secondaryTimeoutTask runs first and finds primaryTimeout still false.
     */
    public Runnable primaryTimeoutTask = new Runnable() {
        @Override
        public void run() {
            VideoFlow.this.primaryTimeout = true;
            if (VideoFlow.this.primaryTimeout && VideoFlow.this.secondaryTimeout && VideoFlow.this.highestPrice < 0) {
                VideoFlow.this.innerListener.onError(VideoFlow.this.errorCode, VideoFlow.this.errorMessage);
            }
        }
    };
    /**
     * Runs on the worker handler and starts the next data-list batch from the current loadIndex,
     * with the full concurrency window.
     */
    public Runnable loadAdListTask = new Runnable() {
        @Override
        public void run() {
            VideoFlow.this.selectAds(VideoFlow.this.adList, VideoFlow.this.loadIndex, VideoFlow.this.concurrency);
        }
    };
    /**
     * Runs on the worker handler and launches every remaining bid entry from position. Once
     * position has reached bidLength, it only makes the end-of-list check in requestAds.
     */
    public Runnable loadBidListTask = new Runnable() {
        @Override
        public void run() {
            VideoFlow.this.requestAds(VideoFlow.this.bidList, VideoFlow.this.position);
        }
    };
    /**
     * Results of data-list loads. Each result frees one slot, then either refills it or finishes
     * the flow.
     */
    public final AdLoadListener adListCallback = new AdLoadListener() {
        @Override
        public void onError(String platform, String message) {
            // A platform field of "destroy" stops all handling here, before the pending counter is
            // touched.
            if (VideoFlow.this.platform.equals("destroy")) {
                return;
            }
            VideoFlow.this.decrementNormalPending();
            if (VideoFlow.this.timedOut) {
                return;
            }
            // A failed slot is refilled with a window of one while other loads run, entries remain
            // or no price exists yet. If the list is spent and there is no price, that selectAds
            // call loads nothing and sets the data-side flag. Otherwise the best price so far
            // finishes the flow.
            if (VideoFlow.this.normalPending > 0 || VideoFlow.this.loadIndex < VideoFlow.this.dataLength || VideoFlow.this.highestPrice < 0) {
                VideoFlow.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        VideoFlow.this.selectAds(VideoFlow.this.adList, VideoFlow.this.loadIndex, 1);
                    }
                });
            } else {
                VideoFlow.this.innerListener.onAdLoaded(null);
            }
        }

        @Override
        public void onLoaded(String platform, String id, int prize) {
            Logger2.logVerbose(TAG + "-loadSuccess", platform + "-" + id);
            if (VideoFlow.this.platform.equals("destroy")) {
                return;
            }
            VideoFlow.this.decrementNormalPending();
            if (VideoFlow.this.timedOut) {
                return;
            }
            // A new best price pushes the old best down to second. Example: highest 300 and second
            // 200 with a result of 350 give 350 and 300; a result of 250 instead only raises the
            // second price to 250.
            if (prize > VideoFlow.this.highestPrice) {
                VideoFlow.this.lastPlatform = VideoFlow.this.platform;
                VideoFlow.this.secondPrice = VideoFlow.this.highestPrice;
                VideoFlow.this.lastBiddingMode = VideoFlow.this.biddingMode;
                VideoFlow.this.biddingMode = false;
                VideoFlow.this.lastId = VideoFlow.this.winnerId;
                VideoFlow.this.highestPrice = prize;
                VideoFlow.this.platform = platform;
                VideoFlow.this.winnerId = id;
            } else if (prize > VideoFlow.this.secondPrice) {
                VideoFlow.this.secondPrice = prize;
            }
            // With no data load left running, dataLength is cut to loadIndex - 1. onAdLoaded then
            // treats the data list as finished, and any later selectAds loop finds no entry to
            // visit.
            if (VideoFlow.this.normalPending <= 0) {
                VideoFlow.this.dataLength = VideoFlow.this.loadIndex - 1;
                VideoFlow.this.innerListener.onAdLoaded(null);
            }

        }
    };
    /**
     * Results of bid loads. Unlike adListCallback, the pending counter drops before the "destroy"
     * check.
     */
    public final AdLoadListener bidCallback = new AdLoadListener() {
        @Override
        public void onError(String platform, String message) {
            VideoFlow.this.decrementBidPending();
            if (VideoFlow.this.platform.equals("destroy")) {
                return;
            }
            if (VideoFlow.this.timedOut) {
                return;
            }
            // While bids are pending or none is priced, requestAds is rerun through
            // loadBidListTask; at the list end it only checks whether to set the bid-side flag.
            if (VideoFlow.this.bidPending > 0 || VideoFlow.this.highestPrice < 0) {
                VideoFlow.this.handler.post(VideoFlow.this.loadBidListTask);
            } else {
                VideoFlow.this.innerListener.onAdLoaded(null);
            }
        }

        @Override
        public void onLoaded(String platform, String id, int prize) {
            Logger2.logVerbose(TAG + "-loadSuccess", platform + "-" + id);
            VideoFlow.this.decrementBidPending();
            if (VideoFlow.this.platform.equals("destroy")) {
                return;
            }
            if (VideoFlow.this.timedOut) {
                return;
            }
            // Same winner update as the data side, but biddingMode becomes true.
            if (prize > VideoFlow.this.highestPrice) {
                VideoFlow.this.lastPlatform = VideoFlow.this.platform;
                VideoFlow.this.secondPrice = VideoFlow.this.highestPrice;
                VideoFlow.this.lastBiddingMode = VideoFlow.this.biddingMode;
                VideoFlow.this.biddingMode = true;
                VideoFlow.this.lastId = VideoFlow.this.winnerId;
                VideoFlow.this.highestPrice = prize;
                VideoFlow.this.platform = platform;
                VideoFlow.this.winnerId = id;
            } else if (prize > VideoFlow.this.secondPrice) {
                VideoFlow.this.secondPrice = prize;
            }
            // Finishes once no bid is pending; onAdLoaded still waits for the data side.
            if (VideoFlow.this.bidPending > 0) {
                VideoFlow.this.handler.post(VideoFlow.this.loadBidListTask);
            } else {
                VideoFlow.this.innerListener.onAdLoaded(null);
            }
        }
    };

    /**
     * The counters are plain ints changed from several callbacks. They rise in updatePending when
     * a load starts and fall in the load callbacks.
     */
    public final void decrementNormalPending() {
        --normalPending;
    }

    public final void decrementBidPending() {
        --bidPending;
    }

    public final void incrementBidPending() {
        ++bidPending;
    }

    public final void incrementNormalPending() {
        ++normalPending;
    }

    /**
     * Runs once per load, guarded by reported. Prices in the flow are net of the discount, so they
     * are grossed back up here. Example: discount 2000 gives a rate of 0.8, so a highest price of
     * 400 becomes 500 and a second price of 320 becomes 400; a second price of -1 stays -1 after
     * truncation.
     */
    public void reportAndNotify() {
        if (this.reported) {
            return;
        }
        this.reported = true;
        int realPrice = this.highestPrice;
        int realSecond = this.secondPrice;
        if (this.discount != 0) {
            double rate = (10000.0 - this.discount) / 10000.0;
            realPrice = (int) (realPrice / rate);
            realSecond = (int) (realSecond / rate);
        }
        long duration = System.currentTimeMillis() - this.startTime;
        AdReporter.flushRecords(this.activity, this.advertId, this.discount, this.requestId, duration);
        Logger2.logVerbose("videoFlow", "sendTask");
        // The gross price is what gets saved for the winning platform.
        AdConfig2.saveWinner(this.activity, this.advertId, this.platform, realPrice);
        // Each "gdt" and "ks" loader learns the outcome: losers get the winning gross price and
        // platform, and the winner gets the gross second price. Loaders in csjAds get no report
        // here.
        for (Map.Entry<String, GdtAdLoader> entry : this.gdtAds.entrySet()) {
            GdtAdLoader gdtAd = entry.getValue();
            if (!entry.getKey().equals(this.winnerId)) {
                gdtAd.reportBidLoss(realPrice, this.biddingMode, this.platform);
            } else {
                gdtAd.reportBidWin(realSecond);
            }
        }
        for (Map.Entry<String, KsAd> entry : this.ksAds.entrySet()) {
            KsAd ksAd = entry.getValue();
            if (!entry.getKey().equals(this.winnerId)) {
                ksAd.reportBidLoss(realPrice, this.platform);
            } else {
                ksAd.reportBidWin(realSecond);
            }
        }
        // Loaders other than the winner are destroyed and dropped once the reports are sent.
        removeStaleAdsAll();

    }

    /**
     * Counts the load as pending at once on the calling thread, before the loader is built on the
     * main handler; selectAds relies on this when it compares normalPending with concurrency right
     * after the call. The parameter discount carries the entry's "sort" value as the floor, while
     * the field discount sets the rate.
     */
    public final void loadCsjAd(final String advertId, final int discount, final boolean biddingMode, final AdLoadListener callback) {
        updatePending(biddingMode);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoFlow.this.csjAds.put(advertId, new CsjNativeAd().withBidding(biddingMode));
                VideoFlow.this.csjAds.get(advertId).withDiscountRate(VideoFlow.this.discount).withMinEcpm(discount).loadVideoFlowAd(VideoFlow.this.activity,
                        advertId, VideoFlow.this.requestId, VideoFlow.this.advertId, VideoFlow.this.adWidth, VideoFlow.this.adHeight, VideoFlow.this.innerListener, callback);
            }
        });
    }

    /**
     * Same pattern as loadCsjAd for gdtAds: setFloorPrice gets the entry's "sort" value and
     * setRateDiscount gets the field discount.
     */
    public final void loadGdtAd(final String advertId, final int discount, final boolean biddingMode, final AdLoadListener callback) {
        updatePending(biddingMode);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoFlow.this.gdtAds.put(advertId, new GdtAdLoader().setBiddingEnabled(biddingMode));
                VideoFlow.this.gdtAds.get(advertId).setRateDiscount(VideoFlow.this.discount).setFloorPrice(discount)
                        .loadVideoFlowAd(VideoFlow.this.activity, advertId, VideoFlow.this.requestId, VideoFlow.this.advertId, VideoFlow.this.innerListener, callback);
            }
        });
    }

    /**
     * Same pattern for ksAds; the entry's "token" value is passed to setAppName.
     */
    public final void loadKsAd(final String advertId, final String token, final int discount, final boolean biddingMode, final AdLoadListener callback) {
        updatePending(biddingMode);
        AdConfig2.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoFlow.this.ksAds.put(advertId, new KsAd().setBiddingEnabled(biddingMode));
                VideoFlow.this.ksAds.get(advertId).setPriceDiscount(VideoFlow.this.discount).
                        setBaseEcpm(discount).setAppName(token).loadDrawAd(
                        VideoFlow.this.activity, advertId, VideoFlow.this.requestId, VideoFlow.this.advertId, VideoFlow.this.innerListener, callback);
            }
        });
    }

    /**
     * Bid loads and data loads are counted apart, so each side can tell when it has finished.
     */
    public final void updatePending(boolean bidding) {
        if (bidding) {
            incrementBidPending();
        } else {
            incrementNormalPending();
        }
    }

    /**
     * Entry point. AdConfig2.sdkReady is required; without it the listener gets the error directly
     * on the calling thread and nothing is reset.
     */
    public void loadAd(final Activity context,
                       String advertId,
                       int adWidth,
                       int adHeight,
                       AdListener2 listener) {
        if (!AdConfig2.sdkReady) {
            listener.onError("CJ-10005", "请检查初始化是否成功");
            return;
        }
        this.activity = context;
        this.advertId = advertId;
        this.listener = listener;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        // reset must come before any parse, because parseResponse and the loaders write into the
        // fields and maps it clears and use the worker handler it creates.
        reset();
        this.startTime = System.currentTimeMillis();
        Logger2.logInfo("开始调用VideoFlow", advertId);
        // A cached config from an earlier call is used at once, with an empty id so that requestId
        // comes from the cached "rId". The fresh response is then only stored for next time.
        if (!PrefsStore.getString(context, "ad" + this.advertId).equals("")) {
            String valCache = PrefsStore.getString(context, "ad" + this.advertId);
            parseResponse(valCache, "");
        }
        // Only one deadline is kept. It uses loadTimeout as it stands at this moment: from the
        // cached config when one was parsed, or else the field's current value, which reset leaves
        // untouched.
        AdConfig2.mainHandler.removeCallbacks(timeoutTask);
        AdConfig2.mainHandler.postDelayed(timeoutTask, loadTimeout);
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig2.appKey);
        params.put("advertId", advertId);
        AdReporter.postWithCallback(context, ApiConfig.adConfigUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String val) {
                // The network response drives loading only when no cache existed, and then it uses
                // AdConfig2's current request id.
                if (PrefsStore.getString(context, "ad" + VideoFlow.this.advertId).equals("")) {
                    VideoFlow.this.parseResponse(val, AdConfig2.getCurrentRequestId());
                }
                // Saved even when not parsed, so the next call can use it.
                PrefsStore.saveString(context, "ad" + VideoFlow.this.advertId, val);
            }

            @Override
            public void onFailure(IOException e) {
                // If a cache was already parsed, a network failure is ignored. Without one, both
                // flags are posted so the network error reaches the listener.
                if (PrefsStore.getString(context, "ad" + VideoFlow.this.advertId).equals("")) {
                    VideoFlow.this.errorCode = "CJ-10001";
                    VideoFlow.this.errorMessage = "网络状态较差，请稍后重试~";
                    AdConfig2.mainHandler.post(VideoFlow.this.secondaryTimeoutTask);
                    AdConfig2.mainHandler.post(VideoFlow.this.primaryTimeoutTask);
                }
            }
        });
    }

    /**
     * Reads the config JSON and starts both lists on the worker handler. Any failure sets
     * errorCode and errorMessage and posts both timeout tasks, which report the error only if no
     * price exists.
     */
    public final void parseResponse(String vals, String localUid) {
        if (!AdConfig2.sdkReady) {
            this.errorCode = "CJ-10005";
            this.errorMessage = "请检查初始化是否成功";
            AdConfig2.mainHandler.post(this.secondaryTimeoutTask);
            AdConfig2.mainHandler.post(this.primaryTimeoutTask);
            return;
        }
        try {
            JSONObject object = new JSONObject(vals);
            int code = object.optInt("code");
            String msg = object.optString("message");
            // Only code 1 counts as success; any other code becomes the error code with a "CJ-"
            // prefix, so code 3 gives "CJ-3".
            if (code == 1) {
                this.adList = object.optJSONArray("data");
                this.bidList = object.optJSONArray("bid");
                if (!localUid.equals("")) {
                    this.requestId = localUid;
                } else {
                    this.requestId = object.optString("rId");
                }
                this.concurrency = object.optInt("con");
                if (this.concurrency < 1) {
                    this.concurrency = 6;
                }
                this.cardCheck = object.optInt("lns");
                this.discount = object.optInt("mId");
                // A "load" below 100, including a missing value read as 0, becomes 5000. loadAd
                // reads this only when it schedules the deadline, which happens after any cached
                // config has been parsed.
                this.loadTimeout = object.optInt("load");
                if (this.loadTimeout < 100) {
                    this.loadTimeout = 5000;
                }
                // Missing arrays count as empty, so neither list walker indexes them.
                this.dataLength = this.adList == null ? 0 : this.adList.length();
                this.bidLength = this.bidList == null ? 0 : this.bidList.length();
                Logger2.logInfo(TAG + "-http", this.requestId + "-" + this.concurrency);
                // Both lists start on the worker handler, with the data list posted first.
                this.handler.post(this.loadAdListTask);
                this.handler.post(this.loadBidListTask);
            } else {
                Logger2.logVerbose("http-code", code + "--" + msg);
                this.errorCode = "CJ-" + code;
                this.errorMessage = msg;
                AdConfig2.mainHandler.post(this.secondaryTimeoutTask);
                AdConfig2.mainHandler.post(this.primaryTimeoutTask);
            }
        } catch (Exception e) {
            this.errorCode = "CJ-10002";
            this.errorMessage = "数据解析失败";
            AdConfig2.mainHandler.post(this.secondaryTimeoutTask);
            AdConfig2.mainHandler.post(this.primaryTimeoutTask);
        }
    }

    /**
     * Walks the data list from loadIndex and starts up to requestPending loads. Each visited entry
     * advances the field loadIndex, so later calls resume after it.
     */
    public final void selectAds(JSONArray adList, int loadIndex, int requestPending) {
        // The window end is fixed from the parameter loadIndex, and skipped entries widen it by
        // raising requestPending. Example: with loadIndex 2 and a window of 1, if entry 2 is a
        // disabled "ks" entry, requestPending becomes 2 and entry 3 is tried in the same call.
        for (int i = loadIndex; i < loadIndex + requestPending && dataLength - 1 >= i; ) {
            JSONObject object = adList.optJSONObject(i);
            ++i;
            this.loadIndex = i;
            String platform = object.optString("plat");
            int prize = object.optInt("sort");
            String id = object.optString("id");
            // A platform suffix after the first "-" is dropped, so "csj-x" is handled as "csj"; a
            // leading "-" is kept.
            if (platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            // Net price after the discount. Example: sort 500 with discount 2000 gives 500 * 8000
            // / 10000 = 400; with discount 0 the sort value is used as is.
            int realPrize = !(this.discount == 0) ? (int) (prize * (10000.0 - this.discount) / 10000.0) : prize;
            // An entry priced below the current best ends the walk. dataLength is cut so that the
            // cursor test in onAdLoaded passes and no later batch starts.
            if (realPrize < this.highestPrice) {
                Logger2.logVerbose(TAG, "已有更高价格：" + platform + "-" + id);
                this.dataLength = this.loadIndex - 1;
                // If that entry was the first one checked in this call, or no normal load is in
                // flight that could finish the flow, finishing is posted directly.
                if (i - 1 == loadIndex || this.normalPending <= 0) {
                    AdConfig2.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            VideoFlow.this.innerListener.onAdLoaded(null);
                        }
                    });
                }
                return;
            }
            String tokenData = object.optString("token");
            switch (platform) {
                case "gdt":
                    //广点通
                    if (this.cardCheck == 0 && AdConfig2.cardCheckMode == 0) {
                        ++requestPending;
                        Logger2.logVerbose(TAG + "----" + platform, "无手机卡，跳过");
                        break;
                    }
                    if (TextUtils.isEmpty(id) || !AdConfig2.gdtEnabled) {
                        ++requestPending;
                        Logger2.logVerbose(TAG + "----" + platform, "未初始化，跳过");
                        break;
                    }
                    loadGdtAd(id.trim(), prize, false, this.adListCallback);
                    break;
                case "gm":
                    if (TextUtils.isEmpty(id) || !AdConfig2.gmEnabled) {
                        ++requestPending;
                        Logger2.logVerbose(TAG + "----" + platform, "未初始化，跳过");
                        break;
                    }
                    loadCsjAd(id.trim(), prize, false, this.adListCallback);
                    break;
                case "csj":
                    //穿山甲
                    if (TextUtils.isEmpty(id) || !AdConfig2.csjEnabled) {
                        ++requestPending;
                        Logger2.logVerbose(TAG + "----" + platform, "未初始化，跳过");
                        break;
                    }
                    loadCsjAd(id.trim(), prize, false, this.adListCallback);
                    break;
                case "ks":
                    //快手
                    if (TextUtils.isEmpty(id) || !AdConfig2.ksEnabled) {
                        ++requestPending;
                        Logger2.logVerbose(TAG + "----" + platform, "未初始化，跳过");
                        break;
                    }
                    loadKsAd(id.trim(), tokenData, prize, false, this.adListCallback);
                    break;
                default:
                    ++requestPending;
                    Logger2.logVerbose(TAG + "----" + platform, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
            // Stops as soon as the in-flight count reaches concurrency; the callbacks restart the
            // walk as slots free up.
            if (this.normalPending >= this.concurrency) {
                return;
            }
        }
        // While loads are still running, their callbacks decide the outcome.
        if (this.normalPending > 0) {
            return;
        }
        // With nothing running, the list spent and no price, the data side sets its flag; the
        // error then waits for the bid side.
        if (this.highestPrice < 0 && this.loadIndex >= this.dataLength) {
            this.errorCode = "CJ-10004";
            this.errorMessage = "广告填充失败，请稍后尝试~";
            AdConfig2.mainHandler.post(this.secondaryTimeoutTask);
        }
    }

    /**
     * Launches every remaining bid entry in one pass, with no concurrency cap and no price check.
     * Skipped entries just continue, and position ends at bidLength after each pass.
     */
    public final void requestAds(JSONArray bidList, int position) {
        for (int i = position; i < this.bidLength; ) {
            JSONObject object = bidList.optJSONObject(i);
            ++i;
            this.position = i;
            String platform = object.optString("plat");
            int prize = object.optInt("sort");
            String id = object.optString("id");
            if (platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            String tokenData = object.optString("token");
            switch (platform) {
                case "gdt":
                    //广点通
                    if (this.cardCheck == 0 && AdConfig2.cardCheckMode == 0) {
                        Logger2.logVerbose(TAG + "----" + platform, "无手机卡，跳过");
                        continue;
                    }
                    if (TextUtils.isEmpty(id) || !AdConfig2.gdtEnabled) {
                        Logger2.logVerbose(TAG + "----" + platform, "未初始化，跳过");
                        continue;
                    }
                    loadGdtAd(id.trim(), prize, true, this.bidCallback);
                    break;
                case "gm":
                    if (TextUtils.isEmpty(id) || !AdConfig2.gmEnabled) {
                        Logger2.logVerbose(TAG + "----" + platform, "未初始化，跳过");
                        continue;
                    }
                    loadCsjAd(id.trim(), prize, true, this.bidCallback);
                    break;
                case "csj":
                    //穿山甲
                    if (TextUtils.isEmpty(id) || !AdConfig2.csjEnabled) {
                        Logger2.logVerbose(TAG + "----" + platform, "未初始化，跳过");
                        continue;
                    }
                    loadCsjAd(id.trim(), prize, true, this.bidCallback);
                    break;
                case "ks":
                    //快手
                    if (TextUtils.isEmpty(id) || !AdConfig2.ksEnabled) {
                        Logger2.logVerbose(TAG + "----" + platform, "未初始化，跳过");
                        continue;
                    }
                    loadKsAd(id.trim(), tokenData, prize, true, this.bidCallback);
                    break;
                default:
                    Logger2.logVerbose(TAG + "----" + platform, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
        }
        // A pending bid reruns this method through bidCallback.
        if (this.bidPending > 0) {
            return;
        }
        // No bid pending and no price: the bid side sets its flag, and the error then waits for
        // secondaryTimeout.
        if (this.highestPrice < 0) {
            this.errorCode = "CJ-10004";
            this.errorMessage = "广告填充失败，请稍后尝试~";
            AdConfig2.mainHandler.post(this.primaryTimeoutTask);
        }
    }

    /**
     * Covers both config lists, so every non-winning loader that either list names is released.
     */
    public final void removeStaleAdsAll() {
        removeStaleAds(adList);
        removeStaleAds(bidList);
    }

    /**
     * Entries are matched to loaders by id and platform prefix, with "gm" and "csj" both mapping
     * to csjAds. The winnerId entry is kept so its view stays usable, and unknown platforms are
     * passed over.
     */
    public final void removeStaleAds(JSONArray list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject object = list.optJSONObject(i);
            String platform = object.optString("plat");
            String id = object.optString("id");
            if (platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            if (!id.equals(this.winnerId)) {
                switch (platform) {
                    case "gdt":
                        if (this.gdtAds.get(id) != null) {
                            this.gdtAds.get(id).destroyPendingNativeAd();
                            this.gdtAds.remove(id);
                        }
                        break;
                    case "gm":
                    case "csj":
                        if (this.csjAds.get(id) != null) {
                            this.csjAds.get(id).destroyVideoFlowAd();
                            this.csjAds.remove(id);
                        }
                        break;
                    case "ks":
                        if (this.ksAds.get(id) != null) {
                            this.ksAds.get(id).release();
                            this.ksAds.remove(id);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Clears the previous load's winner, counters, cursors, flags and loaders, so each loadAd
     * starts with no price and nothing pending. concurrency, cardCheck, loadTimeout, both lists
     * and the last* fields keep their values. A new worker Handler on AdConfig2.workThread
     * replaces the old one.
     */
    public void reset() {

        //重置变量
        this.discount = 0;
        this.winnerId = "";
        this.platform = "";
        this.requestId = "";
        this.extraInfo = "";
        this.secondPrice = -1;
        this.bidLength = 0;
        this.dataLength = 0;
        this.biddingMode = false;
        this.loadIndex = 0;
        this.normalPending = 0;
        this.bidPending = 0;
        this.reported = false;
        this.primaryTimeout = false;
        this.secondaryTimeout = false;
        this.highestPrice = -1;
        this.position = 0;
        this.callbackDone = false;
        this.timedOut = false;
        this.gdtAds.clear();
        this.csjAds.clear();
        this.ksAds.clear();
        AdConfig2.reset();
        this.handler = new Handler(AdConfig2.workThread.getLooper());
    }
}
