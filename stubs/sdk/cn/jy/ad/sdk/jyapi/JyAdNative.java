// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.jyapi;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adfill.AdFill;
import cn.jy.ad.sdk.model.AdCode;

public class JyAdNative {
    private final Context context;

    JyAdNative(Context context) {
        this.context = context;
    }

    private static boolean filled(AdCode code) {
        return AdFill.has(code.getCodeId());
    }

    public void loadSplashAd(AdCode code, SplashAdLoadListener listener) {
        AdFill.post(() -> {
            if (filled(code)) {
                listener.onSplashAdLoad(new JySplash(context, code.getCodeId()));
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    public void loadInterstitialAd(AdCode code, InterstitialAdLoadListener listener) {
        AdFill.post(() -> {
            if (filled(code)) {
                listener.onInterstitialAdLoad(new JyInterstitial(code.getCodeId()));
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    public void loadRewardVideoAd(AdCode code, RewardVideoAdLoadListener listener) {
        AdFill.post(() -> {
            if (filled(code)) {
                listener.onRewardVideoAdLoad(new JyRewardVideo(code.getCodeId()));
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    public void loadNativeExpressAd(AdCode code, NativeExpressAdLoadListener listener) {
        AdFill.post(() -> {
            if (filled(code)) {
                listener.onNativeExpressAdLoad(Collections.singletonList(new JyNativeExpress(context, code.getCodeId())));
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    public void loadBannerAd(AdCode code, BannerAdLoadListener listener) {
        AdFill.post(() -> {
            if (filled(code)) {
                listener.onBannerAdLoad(new JyBanner(context, code.getCodeId()));
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    public void destroy() {
    }

    public interface SplashAdLoadListener {
        void onError(int code, String message);

        void onSplashAdLoad(JySplash ad);
    }

    public interface InterstitialAdLoadListener {
        void onError(int code, String message);

        void onInterstitialAdLoad(JyInterstitial ad);
    }

    public interface RewardVideoAdLoadListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(JyRewardVideo ad);
    }

    public interface NativeExpressAdLoadListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<JyNativeExpress> ads);
    }

    public interface BannerAdLoadListener {
        void onError(int code, String message);

        void onBannerAdLoad(JyBanner ad);
    }
}
