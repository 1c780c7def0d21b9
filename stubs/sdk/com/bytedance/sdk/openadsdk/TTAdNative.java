// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adfill.AdFill;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored and render never fails here; the real SDK loads over the network
     * within it.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        AdFill.post(() -> {
            if (AdFill.has(slot.codeId)) {
                CSJSplashAd ad = new CSJSplashAd(context, slot.codeId);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            } else {
                listener.onSplashLoadFail(new CSJAdError(AdFill.NO_FILL, "no fill"));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.has(slot.codeId)) {
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd(context, slot.codeId);
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached(ad);
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.has(slot.codeId)) {
                TTRewardVideoAd ad = new TTRewardVideoAd(context, slot.codeId);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached(ad);
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    /**
     * Always at most one ad here, whatever count the slot asks for; the real SDK can return
     * several.
     */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.has(slot.codeId)) {
                List<TTNativeExpressAd> ads = Collections.singletonList(new TTNativeExpressAd(context, slot.codeId));
                listener.onNativeExpressAdLoad(ads);
            } else {
                listener.onError(AdFill.NO_FILL, "no fill");
            }
        });
    }

    /**
     * Banner and draw loads fall back to the native express path here.
     */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
