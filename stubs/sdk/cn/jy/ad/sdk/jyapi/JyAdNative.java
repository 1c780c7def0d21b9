// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.jyapi;

public class JyAdNative {
    public void loadBannerAd(cn.jy.ad.sdk.model.AdCode p0, Object p1) { }
    public void loadNativeExpressAd(cn.jy.ad.sdk.model.AdCode p0, Object p1) { }
    public void loadSplashAd(cn.jy.ad.sdk.model.AdCode p0, Object p1) { }
    public void loadInterstitialAd(cn.jy.ad.sdk.model.AdCode p0, Object p1) { }
    public void loadRewardVideoAd(cn.jy.ad.sdk.model.AdCode p0, Object p1) { }
    public void destroy() { }
    public interface BannerAdLoadListener {
        void onBannerAdLoad(cn.jy.ad.sdk.jyapi.JyBanner p0);
        void onError(int p0, String p1);
    }
    public interface InterstitialAdLoadListener {
        void onError(int p0, String p1);
        void onInterstitialAdLoad(cn.jy.ad.sdk.jyapi.JyInterstitial p0);
    }
    public interface NativeExpressAdLoadListener {
        void onError(int p0, String p1);
        void onNativeExpressAdLoad(java.util.List<cn.jy.ad.sdk.jyapi.JyNativeExpress> p0);
    }
    public interface RewardVideoAdLoadListener {
        void onError(int p0, String p1);
        void onRewardVideoAdLoad(cn.jy.ad.sdk.jyapi.JyRewardVideo p0);
    }
    public interface SplashAdLoadListener {
        void onError(int p0, String p1);
        void onSplashAdLoad(cn.jy.ad.sdk.jyapi.JySplash p0);
    }
}
