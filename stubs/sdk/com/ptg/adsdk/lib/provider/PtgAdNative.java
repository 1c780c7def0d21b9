// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.provider;

public class PtgAdNative {
    public interface NativeExpressAdListener {
        void onError(com.ptg.adsdk.lib.model.AdError p0);
        void onNativeExpressAdLoad(com.ptg.adsdk.lib.interf.PtgNativeExpressAd p0);
    }
    public interface SplashAdListener {
        void onError(com.ptg.adsdk.lib.model.AdError p0);
        void onSplashAdLoad(com.ptg.adsdk.lib.interf.PtgSplashAd p0);
        void onTimeout();
    }
    public interface InteractionExpressAdListener {
        void onError(com.ptg.adsdk.lib.model.AdError p0);
        void onInteractionAdLoad(com.ptg.adsdk.lib.interf.PtgInteractionAd p0);
    }
    public interface RewardVideoAdListener {
        void onError(com.ptg.adsdk.lib.model.AdError p0);
        void onRewardVideoAdLoad(com.ptg.adsdk.lib.interf.PtgRewardVideoAd p0);
    }
}
