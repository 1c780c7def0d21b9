// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports what happens to an ad: events with tracking URLs in the ad (impression, click, deep
 * link, download) hit them in the background; the others are logged.
 */
public class BiddingReporter {
    /**
     * One shared instance, created when the class loads, so every caller reports through the same
     * executor.
     */
    private static final BiddingReporter INSTANCE = new BiddingReporter();
    /**
     * A single background thread runs URL hits one at a time in submission order, so a slow
     * endpoint delays later reports.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static BiddingReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Download events carry no ad, so they are logged with a null ad, and the caller supplies the
     * URLs.
     */
    public void reportDownloadStart(List<String> urls) {
        track(null, "downloadStart", urls);
    }

    public void reportDownloadFinish(List<String> urls) {
        track(null, "downloadFinish", urls);
    }

    public void reportImpression(INativeAd ad) {
        // Ads that are not NativeAdImpl have no impression URLs here and are only logged.
        track(ad, "impression", ad instanceof NativeAdImpl ? ((NativeAdImpl) ad).getImpressionUrls() : null);
    }

    /**
     * touchInfo is not used; only the ad's click URLs are hit.
     */
    public void reportClick(INativeAd ad, TouchInfo touchInfo) {
        track(ad, "click", ad instanceof NativeAdImpl ? ((NativeAdImpl) ad).getClickUrls() : null);
    }

    public void reportDeepLinkSuccess(NativeAdImpl ad) {
        // The ad must be non-null, because getDeepLinkUrls is called on it directly.
        track(ad, "deeplink_success", ad.getDeepLinkUrls());
    }

    public void onViewRegistered(INativeAd ad) {
        track(ad, "view_registered", null);
    }

    public void reportWin(INativeAd ad, double price) {
        // The price goes into the event text: reportWin(ad, 1.5) logs "win 1.5".
        track(ad, "win " + price, null);
    }

    public void reportLoss(INativeAd ad, int reason, Double winnerPrice) {
        // winnerPrice may be null and then prints as null: reportLoss(ad, 2, null) logs "loss 2
        // null".
        track(ad, "loss " + reason + " " + winnerPrice, null);
    }

    public void reportCanResolve(INativeAd ad, boolean canResolve) {
        track(ad, "can_resolve " + canResolve, null);
    }

    public void reportWebClick(INativeAd ad) {
        track(ad, "web_click", null);
    }

    public void reportRewardArrived(INativeAd ad) {
        track(ad, "reward_arrived", null);
    }

    public void reportRewardMissed(INativeAd ad) {
        track(ad, "reward_missed", null);
    }

    public void reportCountDownEnd(INativeAd ad) {
        track(ad, "count_down_end", null);
    }

    public void reportSkipClick(INativeAd ad) {
        track(ad, "skip_click", null);
    }

    public void reportEvent(INativeAd ad, String event) {
        track(ad, event, null);
    }

    public void reportProgress(int second, INativeAd ad) {
        // The second goes into the event text, e.g. "progress 5".
        track(ad, "progress " + second, null);
    }

    public void reportVideoPrepared(INativeAd ad) {
        track(ad, "video_prepared", null);
    }

    public void reportVideoComplete(INativeAd ad) {
        track(ad, "video_complete", null);
    }

    public void reportRenderSuccess(INativeAd ad) {
        track(ad, "render_success", null);
    }

    public void reportRenderFail(INativeAd ad) {
        track(ad, "render_fail", null);
    }

    public void reportClose(INativeAd ad) {
        track(ad, "close", null);
    }

    /**
     * Always logs first. A null URL list stops there, and an empty list queues nothing. Each URL
     * becomes its own task, so one failing URL does not stop the others.
     */
    private void track(INativeAd ad, String event, List<String> urls) {
        Logger2.debug("BiddingReporter", event, ad);
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            executor.execute(() -> hit(url));
        }
    }

    /**
     * Opens the URL with HttpURLConnection's default GET and waits only for the response code,
     * ignoring the body. Any exception, from a malformed URL or a failed network call, is logged
     * and dropped with no retry.
     */
    private static void hit(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            Logger2.warn("BiddingReporter", "report failed: " + url, e);
        }
    }
}
