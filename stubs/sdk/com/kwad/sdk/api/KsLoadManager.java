// Stand-in for the Kuaishou ad SDK (no served artifact): only the members the app calls.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import adfill.AdFill;

public class KsLoadManager {
    /**
     * Whether a slot fills comes from AdFill here, not from the SDK's ad request to its servers,
     * and every load gives at most one ad whatever adNum asked for.
     */
    private static boolean filled(KsScene scene) {
        return AdFill.has(scene.slot());
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        AdFill.post(() -> {
            listener.onRequestResult(filled(scene) ? 1 : 0);
            if (filled(scene)) {
                listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.slot()));
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        AdFill.post(() -> {
            listener.onRequestResult(filled(scene) ? 1 : 0);
            if (filled(scene)) {
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene.slot())));
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        AdFill.post(() -> {
            if (filled(scene)) {
                List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene.slot()));
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        AdFill.post(() -> {
            if (filled(scene)) {
                listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene.slot())));
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        AdFill.post(() -> {
            if (filled(scene)) {
                listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene.slot())));
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        AdFill.post(() -> {
            if (filled(scene)) {
                listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene.slot())));
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.slot());
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }
}
