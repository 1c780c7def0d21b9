/*
 * Offers the setters and load, show and report methods of a platform loader, covering native
 * express, banner, interstitial, reward and splash ads. Every load goes straight to fail, which
 * logs, records an error under the platform name and notifies the load listener. Shows, bid
 * reports, init and destroy do nothing, and getView returns null. setEcpm, setSort, setPrice and
 * setPriority all write ecpm, while setDiscountRate does the same as setDiscount.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.callback.BannerCallback;
import ads.callback.InterstitialCallback;
import ads.callback.RewardCallback;
import ads.callback.NativeExpressCallback;
import ads.callback.SplashCallback;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;

/**
 * Loader of the "zy" platform. Its SDK's ad API is not part of this build (only its version is),
 * so every load ends with an error for the requesting source.
 */
public class ZyAd {
    public static final String PLATFORM = "zy";
    public boolean bidding;
    public int discount;
    public int ecpm;
    /**
     * Never assigned in this class, so error records carry this value unless a caller sets the
     * public field.
     */
    public String adUnitId = "";

    public ZyAd setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public ZyAd setDiscount(int discount) {
        this.discount = discount;
        return this;
    }

    public ZyAd setEcpm(int ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    /**
     * Stored by setMaxRetry but read nowhere in this class.
     */
    public int maxRetry;

    public ZyAd setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return this;
    }

    /**
     * Does nothing, so loads behave the same whether or not init was called.
     */
    public void init(Context context, String appId) {
    }

    /**
     * The width is dropped; the method only returns this for chaining.
     */
    public ZyAd setWidth(int width) {
        return this;
    }

    /**
     * Writes ecpm, the same field as setEcpm, setSort and setPrice.
     */
    public ZyAd setPriority(int priority) {
        this.ecpm = priority;
        return this;
    }

    public void loadAd(Context context, String placeId, String adId, String requestId, int width, int height, NativeExpressCallback callback, AdLoadListener loadListener) {
        // Here adId alone is the failure id; placeId, requestId, the sizes and the callback are
        // not used.
        fail(adId, loadListener);
    }

    public void loadBanner(Context context, String placeId, String requestId, String adId, BannerCallback callback, AdLoadListener loadListener) {
        // Same as loadAd: only adId reaches fail.
        fail(adId, loadListener);
    }

    /**
     * Always null, because no load succeeds; callers must cope with a missing view.
     */
    public View getView() {
        return null;
    }

    public ZyAd setDiscountRate(int discount) {
        this.discount = discount;
        return this;
    }

    public ZyAd setSort(int ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    public void load(Context context, String first, String second, String third, InterstitialCallback callback, AdLoadListener loadListener) {
        // The three ids are joined with dashes, so a, b and c give the failure id a-b-c.
        fail(first + "-" + second + "-" + third, loadListener);
    }

    public void show(Activity activity) {
    }

    public void reportWin(int secondPrice) {
    }

    public void reportLoss(int winPrice, String winner) {
    }

    public ZyAd setPrice(int ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    /**
     * Returns this without storing the flag.
     */
    public ZyAd setSoundEnabled(boolean soundEnabled) {
        return this;
    }

    /**
     * Returns this without storing the user data.
     */
    public ZyAd setUserData(String userId, String extra) {
        return this;
    }

    public void loadRewardVideo(Context context, String first, String second, String third, RewardCallback callback, AdLoadListener loadListener) {
        fail(first + "-" + second + "-" + third, loadListener);
    }

    public void showRewardVideo(Activity activity) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadSplash(Context context, String placeId, String first, String second, SplashCallback callback, AdLoadListener loadListener) {
        // Only first and second form the failure id; placeId and the callback are not used.
        fail(first + "-" + second, loadListener);
    }

    /**
     * Every load ends here synchronously, so the load listener gets onError before the load method
     * returns.
     */
    public final void fail(String adId, AdLoadListener loadListener) {
        Logger2.logVerbose(PLATFORM, "sdk not integrated-" + adId);
        AdReporter.addErrorRecord(PLATFORM, adId, adUnitId, "sdk not integrated");
        // With a null listener the log line and the error record are still written.
        if (loadListener != null) {
            loadListener.onError(PLATFORM, adId);
        }
    }

    public void show(ViewGroup container) {
    }

    public void reportBidWin(int secondPrice) {
    }

    public void reportBidLoss(int winPrice, String winner) {
    }

    public void destroy() {
    }
}
