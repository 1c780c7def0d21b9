/*
 * Maps each ad platform name to the fully qualified class name of its SDK initializer and of its
 * loader for each ad format: banner, native, interstitial, unified and splash. The maps are filled
 * once in the static block. ThirdSdkInitManager looks up sdkInitClasses by a lowercased platform
 * type and creates the named class reflectively, so every key is an AdPlatforms constant name.
 * Coverage differs per format, so a lookup returns null for a platform missing from that map.
 */
package app.ads;

import doublejump.top.AdPlatforms;

import java.util.HashMap;
import java.util.Map;

public abstract class AdPlatformRegistry {

    /**
     * Filled in the static block below like the other maps. The final fields fix only the
     * references; the HashMaps themselves stay mutable for any caller.
     */
    public static final Map<String, String> sdkInitClasses = new HashMap<>();
    public static final Map<String, String> bannerAdLoaders;
    public static final Map<String, String> nativeAdLoaders;
    public static final Map<String, String> interstitialAdLoaders;
    public static final Map<String, String> unifiedAdLoaders;
    public static final Map<String, String> splashAdLoaders;

    static {
        // 设置广告SDK初始化类
        sdkInitClasses.put(AdPlatforms.gdt.name(), "doublejump.top.gdt.GdtThirdSdkInit");
        // bwt appears only here and in bannerAdLoaders, so it has no native, interstitial, unified
        // or splash loader.
        sdkInitClasses.put(AdPlatforms.bwt.name(), "doublejump.top.bwt.BwtThirdSdkInit");
        sdkInitClasses.put(AdPlatforms.channel.name(), "doublejump.top.channel.ChannelThirdSdkInit");
        sdkInitClasses.put(AdPlatforms.zhike.name(), "doublejump.top.zhike.ZhiKeThirdSdkInit");
        sdkInitClasses.put(AdPlatforms.lingu.name(), "com.lingu.adapter.mht.ad.LinguSdkInit");

        // 设置条幅广告加载类
        bannerAdLoaders = new HashMap<>();
        bannerAdLoaders.put(AdPlatforms.gdt.name(), "doublejump.top.gdt.GdtBannerAdLoader");
        bannerAdLoaders.put(AdPlatforms.bwt.name(), "doublejump.top.bwt.BwtBannerAdLoader");
        bannerAdLoaders.put(AdPlatforms.channel.name(), "doublejump.top.channel.ChannelBannerAdLoader");
        bannerAdLoaders.put(AdPlatforms.zhike.name(), "doublejump.top.zhike.ZhiKeBannerAdLoader");
        bannerAdLoaders.put(AdPlatforms.lingu.name(), "com.lingu.adapter.mht.ad.LinguBannerAdLoader");

        // 设置模版化广告加载类
        nativeAdLoaders = new HashMap<>();
        nativeAdLoaders.put(AdPlatforms.gdt.name(), "doublejump.top.gdt.GdtNativeAdLoader");
        nativeAdLoaders.put(AdPlatforms.channel.name(), "doublejump.top.channel.ChannelNativeAdLoader");
        nativeAdLoaders.put(AdPlatforms.zhike.name(), "doublejump.top.zhike.ZhiKeNativeAdLoader");
        nativeAdLoaders.put(AdPlatforms.lingu.name(), "com.lingu.adapter.mht.ad.LinguNativeAdLoader");

        //设置插页广告加载类
        interstitialAdLoaders = new HashMap<>();
        interstitialAdLoaders.put(AdPlatforms.gdt.name(), "doublejump.top.gdt.GdtInterstitialAdLoader");
        interstitialAdLoaders.put(AdPlatforms.channel.name(), "doublejump.top.channel.ChannelInterstitialAdLoader");
        interstitialAdLoaders.put(AdPlatforms.zhike.name(), "doublejump.top.zhike.ZhiKeInterstitialAdLoader");
        interstitialAdLoaders.put(AdPlatforms.lingu.name(), "com.lingu.adapter.mht.ad.LinguInterstitialAdLoader");

        // 设置融合广告加载类
        unifiedAdLoaders = new HashMap<>();
        // Neither bwt nor lingu has a unified loader.
        unifiedAdLoaders.put(AdPlatforms.gdt.name(), "doublejump.top.gdt.GdtUnifiedAdLoader");
        unifiedAdLoaders.put(AdPlatforms.channel.name(), "doublejump.top.channel.ChannelUnifiedAdLoader");
        unifiedAdLoaders.put(AdPlatforms.zhike.name(), "doublejump.top.zhike.ZhiKeUnifiedAdLoader");

        // 设置开屏广告加载类
        splashAdLoaders = new HashMap<>();
        // Only zhike, channel and gdt have splash loaders; insertion order does not matter for a
        // HashMap.
        splashAdLoaders.put(AdPlatforms.zhike.name(), "doublejump.top.zhike.ZhiKeSplashAdLoader");
        splashAdLoaders.put(AdPlatforms.channel.name(), "doublejump.top.channel.ChannelSplashAdLoader");
        splashAdLoaders.put(AdPlatforms.gdt.name(), "doublejump.top.gdt.GdtSplashAdLoader");
    }
}
