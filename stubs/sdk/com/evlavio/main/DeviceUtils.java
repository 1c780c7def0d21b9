// Stand-in for the Turbo ads SDK (com.evlavio; no served artifact): the classes the vendored tree lacks, only the members it calls.
package com.evlavio.main;

import android.content.Context;
import android.provider.Settings;

/** The SDK server's addresses (under the domain its init answer names) and its preference keys. */
public class DeviceUtils {
    public static String domain;
    public static final String turboAppid = "turbo_appid";
    public static final String turboAppKey = "turbo_app_key";
    public static final String turboPlacement = "turbo_placement";
    public static final String turboRd = "turbo_rd";
    public static final String windmillCpGap = "windmill_cp_gap";
    public static final String windmillCpCount = "windmill_cp_count";
    public static final String windmillCpExpire = "windmill_cp_expire";

    private static String url(String path) {
        String base = domain != null ? domain : System.getProperty("bsh.ad.url", "");
        return base + "/turbo/" + path;
    }

    public static String getInitSdkParams() { return url("init/params?aid="); }
    public static String getInitSdkRequest() { return url("init/request"); }
    public static String getErrorMessageRequest() { return url("error"); }
    public static String getSplashRequest() { return url("splash/request"); }
    public static String getSplashShow() { return url("splash/show"); }
    public static String getSplashInterstitial() { return url("splash/interstitial?pid="); }
    public static String getBannerRequest() { return url("banner/request"); }
    public static String getBannerShow() { return url("banner/show"); }
    public static String getNativeRequest() { return url("native/request"); }
    public static String getNativeShow() { return url("native/show"); }
    public static String getCpRequest() { return url("interstitial/request"); }
    public static String getCpShow() { return url("interstitial/show"); }
    public static String getCpGap() { return url("interstitial/gap?aid="); }
    public static String getRewardRequest() { return url("reward/request"); }
    public static String getRewardShow() { return url("reward/show"); }
    public static String getRewardInterstitial() { return url("reward/interstitial?pid="); }
    public static String sendRewardV2() { return url("reward/v2?pid="); }

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
