/*
 * Keeps process-wide static caches of ad loaders and managers keyed by string, plus a list of
 * interstitial managers, and starts the ad SDK with a context and app id. Nothing shown here fills
 * or reads the maps. They are public, so other code decides their contents.
 */
package ad.bridge;

import android.content.Context;

import ad.banner.AdSdk2;
import ad.banner.InterstitialManager;
import ad.banner.NativeAdLoader;
import ad.banner.NativeExpressAd;
import ad.banner.RewardAdManager;
import ad.banner.SplashLoader;

import ads.callback.InitListener;

import ads.core.AdConfig2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告 SDK 注册表
 *
 * 存放广告相关的静态缓存
 */
public abstract class AdRegistry {

    /**
     * Per-key init flags. A key that was never put reads back as null from get, not false.
     */
    public static Map<String, Boolean> initFlags = new HashMap<>();
    public static Map<String, RewardAdManager> rewardAdManagers = new HashMap<>();
    public static Map<String, NativeExpressAd> nativeExpressAds = new HashMap<>();
    public static Map<String, NativeAdLoader> nativeAdLoaders = new HashMap<>();
    public static Map<String, SplashLoader> splashLoaders = new HashMap<>();

    public static Map<String, InterstitialManager> interstitialManagers = new HashMap<>();
    /**
     * List form of interstitial managers, held apart from the keyed interstitialManagers map
     * above.
     */
    public static List<InterstitialManager> interstitialManagerList = new ArrayList<>();

    // ======================== 广告 SDK 初始化 ========================

    /**
     * 初始化广告 SDK 核心
     */
    public static void initAdSdk(Context context, String appId) {
        // When debug is enabled in AdConfig2, the SDK is not initialised at all. Otherwise
        // AdSdk2.init runs with a listener whose success and failure callbacks have empty bodies,
        // so neither outcome reaches the caller.
        if (!AdConfig2.debugEnabled) {
            AdSdk2.init(context, appId, new InitListener() {
                @Override
                public void initSuccess() {
                }

                @Override
                public void initFailed(String msg) {
                }
            });
        }
    }
}
