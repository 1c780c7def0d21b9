/*
 * Wraps three ad loaders (splash, banner and interstitial) behind one object: configure it with
 * the chained setters, call a load method, then call the matching show method. A show method does
 * nothing unless its load has already created the loader. Each load first records a request with
 * AdReporter. Its listener then reports load, error, show and click events to AdReporter and
 * forwards them to the caller's callback and load listener. Status 3 events also go to the global
 * AdConfig2.listener. The splash path hands events to SupSplashCallback, which reads adUnitId,
 * rewardEnabled and userData back through the static getters at event time, so set them before
 * loading.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ad.splash.SplashAdListener2;
import ad.splash.SplashAdLoader;
import ads.callback.InterstitialCallback;
import ads.callback.RewardCallback;
import ads.callback.SplashCallback;
import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import app.splash.SplashAd2;
import app.splash.SplashAdListener;
import video.SupSplashAd;

public class SupAd {
    /**
     * Each loader field holds the instance created by the most recent load call. A new load
     * replaces it, and the show methods act on whichever instance is current.
     */
    public SupSplashAd splashAd;
    public SplashAdLoader bannerAd;
    public SplashAd2 interstitialAd;
    /**
     * Copied into the splash loader only inside loadSplash, so changing it later does not affect a
     * splash already loading. It stays zero if never set.
     */
    public int timeout;
    public String adUnitId;
    public boolean rewardEnabled;
    public String userData;
    /**
     * Defaults to showing the skip button. Like timeout, it is copied into the splash loader only
     * at loadSplash time.
     */
    public boolean skipButtonEnabled=true;

    public SupAd setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * adUnitId is passed to every reportClick and reportExposure call. In SupSplashCallback, a
     * null or empty value also disables reward reporting altogether.
     */
    public SupAd setAdParams(String adUnitId, String userData) {
        this.adUnitId = adUnitId;
        this.userData = userData;
        return this;
    }

    public SupAd setRewardEnabled(boolean rewardEnabled) {
        this.rewardEnabled = rewardEnabled;
        return this;
    }

    /**
     * Does not check that the load has finished; it only requires that loadInterstitial has run at
     * least once.
     */
    public void showInterstitial(Activity activity) {
        if(interstitialAd!=null){
            interstitialAd.show(activity);
        }
    }

    /**
     * Unlike loadSplash and loadBanner, this signature takes adId before appId, while the call to
     * load passes appId first. Callers must keep that order in mind.
     */
    public void loadInterstitial(Context context, final String adId, final String appId, InterstitialCallback callback, AdLoadListener loadListener) {
        // The instance is replaced before loading starts, so showInterstitial targets this request
        // even while it is still loading.
        interstitialAd =new SplashAd2();
        AdReporter.addRequestRecord("sup", "sup", adId);
        interstitialAd.load(context, appId, adId, new SplashAdListener() {
            @Override
            public void onStatus(int status, String tag) {
                // callback and loadListener are used here without null checks, unlike the banner
                // path, so both must be non-null for interstitials.
                AdReporter.reportClick(context, appId, "sup", "sup", 0, 0, adUnitId, adId, "", "", "");
                callback.onShow();
                // Only status 3 reaches the global listener, and only when one is registered.
                // Other status values are reported and forwarded to the callback only.
                if(status == 3)
                    if (AdConfig2.listener != null) {
                        AdConfig2.listener.onResult(appId, tag);
                    }
            }


            @Override
            public void onWarning(int status, String tag) {
                AdReporter.reportExposure(context, appId, "sup", "sup", 0, 0, adUnitId, adId);
                callback.onClick();
                if(status == 3)
                    if (AdConfig2.listener != null) {
                        AdConfig2.listener.onClick(appId, tag);
                    }
            }


            @Override
            public void onError(String errorCode, String error) {
                AdReporter.addErrorRecord("sup", "sup", adId, errorCode);
                Logger2.logVerbose("interstitial", "sup" + errorCode + "---" + error);
                // The error is passed on with "sup" as the second argument, whereas the banner
                // path passes an empty string.
                loadListener.onError("sup", "sup");
            }


            @Override
            public void onLoad() {
                AdReporter.addLoadRecord("sup", 0, 0, "sup", adId, "", "");
                loadListener.onLoaded("sup", "sup", 0);
            }


            @Override
            public void onClose() {
                callback.onClose();
            }
        });
    }
    /**
     * A fresh SupSplashAd is built per call. Its events go to a SupSplashCallback that keeps this
     * SupAd, so later changes to adUnitId or rewardEnabled are seen by that callback.
     */
    public void loadSplash(Context context, String appId, String adId, SplashCallback callback, AdLoadListener loadListener) {

        AdReporter.addRequestRecord("sup", "sup", adId);

        splashAd = new SupSplashAd();
        splashAd.setTimeout(timeout);
        splashAd.setSkipButtonEnabled(skipButtonEnabled);
        splashAd.loadAd(context, appId, adId, new SupSplashCallback(this, context, appId, adId, callback, loadListener));
    }

    /**
     * Every listener method null-checks callback and loadListener, so either may be null on this
     * path.
     */
    public void loadBanner(Context context, final String appId, final String adId, SplashCallback callback, AdLoadListener loadListener) {
        bannerAd=new SplashAdLoader();
        AdReporter.addRequestRecord("sup", "sup", adId);
        bannerAd.loadAd(context, appId, adId, new SplashAdListener2() {
            @Override
            public void onExposure(int i, String s) {
                AdReporter.reportClick(context, appId, "sup", "sup", 0, 0, adUnitId, adId, "", "", "");
                if (callback != null) {
                    callback.onShow();
                }
                if(i == 3)
                    if (AdConfig2.listener != null) {
                        AdConfig2.listener.onResult(appId, s);
                    }
            }

            @Override
            public void onClick(int i, String s) {
                AdReporter.reportExposure(context, appId, "sup", "sup", 0, 0, adUnitId, adId);
                if (callback != null) {
                    callback.onClick();
                }
                if(i == 3)
                    if (AdConfig2.listener != null) {
                        AdConfig2.listener.onClick(appId, s);
                    }
            }

            @Override
            public void onClose() {
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // This path records errorMsg in the error record, whereas the interstitial path
                // records errorCode.
                AdReporter.addErrorRecord("sup", "sup", adId, errorMsg);
                Logger2.logVerbose("Splash", "sup" + errorCode + "---" + errorMsg);
                if (loadListener != null) {
                    loadListener.onError("sup","");
                }
            }

            @Override
            public void onLoad() {
                AdReporter.addLoadRecord("sup", 0, 0, "sup", adId, "", "");
                if (loadListener != null) {
                    loadListener.onLoaded("sup", "", 0);
                }
            }
        });

    }

    /**
     * Does nothing before loadBanner has run. It does not wait for onLoad, so an early call
     * attaches whatever state the loader has.
     */
    public void showBanner(ViewGroup container) {
        if(bannerAd!=null) {
            bannerAd.attachTo(container);
        }
    }

    public SupAd setSkipButtonEnabled(boolean skipButtonEnabled) {
        this.skipButtonEnabled = skipButtonEnabled;
        return this;
    }

    public void showSplash(Activity activity) {
        if(splashAd!=null){
            splashAd.showSplash(activity);
        }
    }


    /**
     * These static getters take the instance explicitly; SupSplashCallback calls them through its
     * supAd field.
     */
    public static String getAdUnitId(SupAd ts){
        return ts.adUnitId;
    }
    public static boolean isRewardEnabled(SupAd ts){
        return ts.rewardEnabled;
    }
    public static String getUserData(SupAd ts){
        return ts.userData;
    }
}
