/*
 * Lets an H5 page inside a WebView request rewarded video ads and follow their lifecycle.
 * JavaScript calls arrive on a background thread and are moved to the UI thread. showRewardAd
 * installs a listener on RewardAdManager that turns each ad callback into a JSON event and pushes
 * it back to the page through dispatchEvent. The pendingShow flag links a request made before an
 * ad is available to the later onLoad, which then shows the ad. A reward also goes to the optional
 * static listener in RewardCallbackHolder.
 */
package rewardvideo.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import ad.banner.RewardAdManager;
import ads.callback.RewardCallback;
import cj.mobile.loading.LoadingDialog2;

import org.json.JSONObject;

/**
 * JavaScript bridge that exposes native rewarded-video capability to a WebView.
 * <p>
 * Methods annotated with {@link JavascriptInterface} can be called from JS.
 */
public class RewardVideoJsBridge {

    private Activity activity;
    private WebView webView;
    private LoadingDialog2 loadingDialog;
    private String adId;
    private RewardAdManager rewardAd;
    /**
     * Set when a show was requested but deferred; the next onLoad consumes and clears it, so the
     * ad is shown once.
     */
    private boolean pendingShow;

    public RewardVideoJsBridge(Activity activity, WebView webView, String adId) {
        this.rewardAd = RewardAdManager.getInstance();
        this.activity = activity;
        this.loadingDialog = new LoadingDialog2(activity);
        this.webView = webView;
        this.adId = adId;
    }

    /**
     * Called by JavaScript to request showing a rewarded video ad.
     *
     * @param supplier index passed by JS, echoed back in the onReward event
     */
    @JavascriptInterface
    public void loadRewardAdInGame(int supplier) {
        // JavascriptInterface methods run off the UI thread, so the ad flow, which shows a dialog,
        // is posted to it.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                showRewardAd(supplier);
            }
        });
    }

    @JavascriptInterface
    public void backInGame() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.finish();
            }
        });
    }

    /**
     * Core flow: show a ready ad right away, otherwise load one and show it on onLoad.
     *
     * @param supplier index passed by JS
     */
    private void showRewardAd(Object supplier) {
        // The loading dialog stays up until the ad reports onShow or onError; the other callbacks
        // leave it alone.
        this.loadingDialog.show();
        // A new listener is built on every request so that its onReward echoes the supplier value
        // of this call.
        this.rewardAd.setListener(new RewardCallback() {

            @Override
            public void onClick() {
                JSONObject event = new JSONObject();
                try {
                    event.put("eventType", "onClick");
                    event.put("adType", "rewardVideo");
                    dispatchEvent(activity, event);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onShow() {
                loadingDialog.dismiss();
                JSONObject event = new JSONObject();
                try {
                    event.put("eventType", "onShow");
                    event.put("adType", "rewardVideo");
                    dispatchEvent(activity, event);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onReward(String requestId) {
                JSONObject event = new JSONObject();
                try {
                    event.put("eventType", "onReward");
                    event.put("adType", "rewardVideo");
                    event.put("requestId", requestId);
                    // supplier is the int from JS boxed as Object, so the page gets back the index
                    // it passed; for example, 3 yields "index":3.
                    event.put("index", supplier);
                    dispatchEvent(activity, event);
                } catch (Exception ignored) {
                }
                // Read when the callback fires, so a listener registered after the request still
                // receives the reward; null means no listener outside the page.
                RewardCallback listener = RewardCallbackHolder.rewardListener;
                if (listener != null) {
                    listener.onReward(requestId);
                }
            }

            @Override
            public void onClose() {
                JSONObject event = new JSONObject();
                try {
                    event.put("eventType", "onClose");
                    event.put("adType", "rewardVideo");
                    dispatchEvent(activity, event);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onLoad() {
                JSONObject event = new JSONObject();
                try {
                    event.put("eventType", "onLoad");
                    event.put("adType", "rewardVideo");
                    dispatchEvent(activity, event);
                } catch (Exception ignored) {
                }
                // Only a deferred request leads to showing here; a load with no pending request
                // just notifies the page.
                if (pendingShow) {
                    pendingShow = false;
                    rewardAd.showAd(activity);
                }
            }

            @Override
            public void onError(String errorStr, String message) {
                loadingDialog.dismiss();
                JSONObject event = new JSONObject();
                try {
                    event.put("eventType", "onError");
                    event.put("adType", "rewardVideo");
                    event.put("code", errorStr);
                    event.put("msg", message);
                    dispatchEvent(activity, event);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onVideoStart() {
                JSONObject event = new JSONObject();
                try {
                    event.put("eventType", "onVideoStart");
                    event.put("adType", "rewardVideo");
                    dispatchEvent(activity, event);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onVideoComplete() {
                JSONObject event = new JSONObject();
                try {
                    // The page receives onVideoEnd, not onVideoComplete, for a finished video.
                    event.put("eventType", "onVideoEnd");
                    event.put("adType", "rewardVideo");
                    dispatchEvent(activity, event);
                } catch (Exception ignored) {
                }
            }
        });

        // Three cases: if the platform is valid, the ad shows at once; if an ad is ready, only
        // pendingShow is marked, leaving the show to the next onLoad; otherwise the context is set
        // and a load for adId starts, and its onLoad shows the ad.
        if(rewardAd.isPlatformValid()) {
            rewardAd.showAd(activity);
        } else {
            if (rewardAd.isReady()) {
                pendingShow = true;
            } else {
                pendingShow = true;
                rewardAd.setContext(activity);
                rewardAd.requestRewardAd(adId);
            }
        }
    }

    /**
     * Dispatch an ad-lifecycle event back to the H5 page via JavaScript.
     */
    public void dispatchEvent(Activity activity, final JSONObject result) {
        // The event is written straight into a javascript: URL, so
        // {"eventType":"onClick","adType":"rewardVideo"} becomes
        // javascript:loadAdResultCallbackInGame({...}), and the page must define that global
        // function; WebView calls must run on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:loadAdResultCallbackInGame(" + result + ")");
            }
        });
    }
}
