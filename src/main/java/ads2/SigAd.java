/*
 * Offers the setters and the load, show and report methods of a platform loader. Every load goes
 * straight to fail, which logs, records an error under the platform name and notifies the load
 * listener. Shows, bid reports, init and destroy do nothing. Settings are only stored as fields:
 * setEcpm, setSort and setPrice all write ecpm, and setDiscountRate does the same as setDiscount.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ads.callback.InterstitialCallback;
import ads.callback.RewardCallback;
import ads.callback.SplashCallback;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;

/**
 * Loader of the "sig" platform. Its SDK is not part of this build (AdSdk2 checks for
 * it before init), so every load ends with an error for the requesting source.
 */
public class SigAd {
    public static final String PLATFORM = "sig";
    public boolean bidding;
    public int discount;
    public int ecpm;
    /**
     * Never assigned in this class, so error records carry this value unless a caller sets the
     * public field.
     */
    public String adUnitId = "";

    public SigAd setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public SigAd setDiscount(int discount) {
        this.discount = discount;
        return this;
    }

    public SigAd setEcpm(int ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    /**
     * Does nothing, so loads behave the same whether or not init was called.
     */
    public void init(Context context, String appId, String token) {
    }

    public SigAd setDiscountRate(int discount) {
        this.discount = discount;
        return this;
    }

    public SigAd setSort(int ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    public void load(Context context, String first, String second, String third, InterstitialCallback callback, AdLoadListener loadListener) {
        // The three ids are joined with dashes to form the id passed to fail, for example a, b and
        // c give a-b-c.
        fail(first + "-" + second + "-" + third, loadListener);
    }

    public void show(Activity activity) {
    }

    public void reportWin(int secondPrice) {
    }

    public void reportLoss(int winPrice, String winner) {
    }

    public SigAd setPrice(int ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    /**
     * Returns this without storing the flag.
     */
    public SigAd setSoundEnabled(boolean soundEnabled) {
        return this;
    }

    /**
     * Returns this without storing the user data.
     */
    public SigAd setUserData(String userId, String extra) {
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
