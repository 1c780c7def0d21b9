/*
 * Initializes an ad mediation layer: init stores the context and key, starts device and screen
 * probing on a background executor, then obtains a JSON configuration either from the copy saved
 * under "init"+appKey or from a POST to ApiConfig.baseUrl. Whichever configuration is picked first
 * is kept in configJson and parsed on AdConfig2.mainHandler through loadConfigTask; a later
 * network response is only saved for the next init. parseConfig hands each entry of the "data"
 * array to initPlatform, which starts the matching network loader and sets its enabled flag in
 * AdConfig2. The outcome reaches the InitListener through initSuccessTask or initFailedTask, both
 * posted to the main handler.
 */
package ad.banner;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;
import android.widget.Toast;

import cj.mobile.wm.appsdkdex.WMAdSdk;

import com.anythink.core.api.ATSDK;
import com.kwad.sdk.api.KsAdSDK;
import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.PtgSDKConfig;

import ads2.AdLoader;
import ads2.AdLoader2;
import ads2.AdLoader3;
import ads2.RewardNativeCardView;
import ads2.BaiduAdWrapper;
import ads2.BeiZiAdLoader;
import ads2.FwAd;
import ads2.GdtAdLoader;
import ads2.CsjNativeAd;
import ads2.HuaweiSplashLoader;
import ads2.HxAdLoader;
import ads2.JdAdLoader;
import ads2.JuTuiAdLoader;
import ads2.KsAd;
import ads2.SigAd;
import ads2.TbAd;
import ads2.ZyAd;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.ApiConfig;
import ads.core.DeviceInfo;
import ads.core.HttpCallback;
import ads.core.Logger2;
import ads.core.PrefsStore;
import ads.core.SignUtil;

import ads.callback.InitListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用于配置初始化SDK
 */
public abstract class AdSdk2 {
    /**
     * Read through getInitCallback only when the success or failure task runs, so replacing it
     * before then redirects the result.
     */
    public static InitListener initCallback; //初始化回调
    /**
     * Set by init; loadConfigTask, getInstalledPackages and the csj and jun cases of initPlatform
     * read it, so they depend on init having run first.
     */
    public static Context appContext;
    public static String appKey;

    public static String getAppKey() {
        return appKey;
    }

    /**
     * These defaults of 240 and 10 hold until a config entry with plat "jun" replaces them by
     * parsing its id and value, e.g. id "300" and value "20" give 300 and 20, which are also saved
     * under "cctalk_time" and "cctalk_percent".
     */
    public static int cctalkTime = 240;
    public static int cctalkPercent = 10;

    /**
     * May be called more than once: each call resets AdConfig2, and when configJson is already
     * non-empty from an earlier call, the saved copy is reparsed and no request is sent.
     */
    public static void init(Context context, String appKey, InitListener initListener) {
        // initState moves from 0 to 1 here and to 2 only in initSuccessTask; a value already above
        // 0 is kept.
        if (AdConfig2.initState == 0) {
            AdConfig2.initState = 1;
        }
        AdConfig2.reset();
        appContext = context.getApplicationContext();
        // Runs on the executor, so screen size and device ids may still be unset while the rest of
        // init and the config parsing proceed.
        prepareEnv(appContext);
        AdSdk2.appKey = appKey;
        AdSdk2.initCallback = initListener;

        SignUtil.prepareSign(context);
        SignUtil.loadSign(context);
        boolean debug = false;
        if (AdConfig2.timeoutEnabled) {
            debug = true;
        }

        if (debug) {
            AdConfig2.loadTimeout = 35;
            AdConfig2.loadRetry = 15;
            AdConfig2.loadDelay = 3 * 1000;
        } else {
            AdConfig2.loadTimeout = -1;
            AdConfig2.loadRetry = -1;
            AdConfig2.loadDelay = -1;
        }

        Logger2.logVerbose("id", getDeviceId(appContext));
        // A null or empty key leaves appTag at its previous value; appTag later prefixes the saved
        // sig and beizi keys.
        if (appKey != null && !appKey.equals("")) {
            AdConfig2.appTag = appKey;
        }
        AdConfig2.sdkReady = true;

        // A trimmed key equal to the placeholder only shows a reminder toast; init still continues
        // with it.
        if (appKey.trim().equals("YOUR_TEST_APP_KEY")) {
            Toast.makeText(context, "请注意正在使用测试的id进行广告调用，请在发版时换成正式id", Toast.LENGTH_SHORT).show();
        }

        // A configuration already chosen in this process means the network is skipped: configJson
        // is replaced by the saved copy for this key and loadConfigTask parses that.
        if (configJson != null && !configJson.equals("")) {
            AdSdk2.configJson = PrefsStore.getString(context, "init" + appKey);
            AdConfig2.mainHandler.post(loadConfigTask);
            return;
        }

        // The csj case of initPlatform saves its id and value under "ttAppKey" and "ttToken"; here
        // that pair is consumed once to start the csj loader before any configuration arrives,
        // then cleared, so it is reused only if the next parsed config saves it again. A token of
        // "gm" selects gm mode, anything else plain csj.
        if (!PrefsStore.getString(appContext, "ttAppKey").equals("")) {
            try {
                String ttAppKey = PrefsStore.getString(appContext, "ttAppKey");
                String ttToken = PrefsStore.getString(appContext, "ttToken");

                if (ttToken != null && ttToken.equals("gm")) {
                    AdConfig2.gmMode = true;
                    AdConfig2.gmEnabled = true;
                } else {
                    AdConfig2.gmMode = false;
                    AdConfig2.csjEnabled = true;
                }

                PrefsStore.saveString(appContext, "ttAppKey", "");
                PrefsStore.saveString(appContext, "ttToken", "");

                CsjNativeAd gmAd = new CsjNativeAd();
                gmAd.initSdk(context, ttAppKey);
            } catch (Exception ignored) {
            }

        }
        Logger2.logInfo("sdk", getSdkVersion());
        Logger2.logInfo("init", appKey);

        // 有缓存的配置时先用缓存初始化
        if (!PrefsStore.getString(context, "init" + appKey).equals("")) {
            AdSdk2.configJson = PrefsStore.getString(context, "init" + appKey);
            AdConfig2.mainHandler.post(loadConfigTask);
        }
        // The body carries only the key; the response string is what parseConfig later reads.
        Map<String, Object> map = new HashMap<>();
        map.put("appKey", appKey);

        AdReporter.reportAppInfo(context);
        AdReporter.postWithCallback(context, ApiConfig.baseUrl, map, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                Logger2.logInfo("init-error", "code:" + e.hashCode() + "-msg:" + e.getMessage());
                // A configuration already taken from the saved copy wins, so the failure is
                // ignored; otherwise the saved copy is tried, and only with neither does the
                // listener get initFailed with the exception's hash code and message.
                if (getConfigJson() != null && !getConfigJson().equals("")) {
                    return;
                }
                if (!PrefsStore.getString(context, "init"+appKey).equals("")) {
                    setConfigJson(PrefsStore.getString(context, "init" + appKey));
                    AdConfig2.mainHandler.post(getLoadConfigTask());
                } else {
                    setErrorMessage("初始化失败：code：" + e.hashCode() + "--message:" + e.getMessage());
                    AdConfig2.mainHandler.post(getInitFailedTask());
                }
            }

            @Override
            public void onSuccess(String response) {
                // The response is saved even when a saved copy is already being applied, so a
                // fresh configuration takes effect on the next init instead of replacing the
                // current one.
                PrefsStore.saveString(context, "init" + appKey, response);
                if (getConfigJson() != null && !getConfigJson().equals("")) {
                    return;
                }
                setConfigJson(response);
                AdConfig2.mainHandler.post(getLoadConfigTask());
            }
        });
    }
    /**
     * Non-empty once either source has been picked; both network callbacks check it to keep the
     * first choice. It is set before parsing, so it stays non-empty even when parsing later fails.
     */
    public static String configJson;

    public static String setConfigJson(String s) {
        configJson = s;
        return s;
    }

    public static String getConfigJson() {
        return configJson;
    }

    public static void prepareEnv(final Context context) {
        AdConfig2.executor.execute(new Runnable() {
            @Override
            public void run() {
                AdConfig2.initBase();
                DeviceInfo.getDeviceId(context);
                DeviceInfo.getAndroidId(context);
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                AdConfig2.screenWidth = dm.widthPixels;
                AdConfig2.screenHeight = dm.heightPixels;
            }
        });
    }

    public static Runnable getLoadConfigTask() {
        return loadConfigTask;
    }

    public static String setErrorMessage(String s) {
        errorMessage = s;
        return s;
    }

    public static Runnable getInitFailedTask() {
        return initFailedTask;
    }

    /**
     * loadConfigTask calls this with the stored context, key and configJson; it only forwards to
     * parseConfig.
     */
    public static void loadConfig(Context context, String appKey, String response) {
        parseConfig(context, appKey, response);
    }

    /**
     * Success needs "code" equal to 1; any other code sends the server's "message" to initFailed.
     * A parse error, or a missing "data" array (optJSONArray gives null, so length() throws), is
     * caught and reported with the raw response. Platforms start in array order, and initSuccess
     * is posted only after all of them.
     */
    public static void parseConfig(Context context, String appKey, String response) {
        try {
            JSONObject rootObj = new JSONObject(response);
            int code = rootObj.optInt("code");
            if (code == 1) {
                configJson = response;
                // Any non-zero "ls" turns AdConfig2.useCache off; zero or absent leaves it as it
                // was.
                int ls = rootObj.optInt("ls");
                if (ls != 0) {
                    AdConfig2.useCache = false;
                }
                JSONArray array = rootObj.optJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.optJSONObject(i);
                    initPlatform(context, data);
                }
                AdConfig2.mainHandler.post(initSuccessTask);
            } else {
                errorMessage = rootObj.optString("message");
                AdConfig2.mainHandler.post(initFailedTask);
            }
        } catch (Exception e) {
            errorMessage = "数据解析失败：" + response;
            AdConfig2.mainHandler.post(initFailedTask);
        }

    }

    /**
     * Posted after every entry has been processed; sets state 2 before notifying, so the listener
     * already sees initialization as complete.
     */
    public static Runnable initSuccessTask = new Runnable() {
        @Override
        public void run() {
            AdConfig2.initState = 2;
            if (getInitCallback() != null) {
                getInitCallback().initSuccess();
            }
        }
    };

    /**
     * Reports errorMessage as last set and leaves initState unchanged.
     */
    public static Runnable initFailedTask = new Runnable() {
        @Override
        public void run() {
            if (getInitCallback() != null) {
                getInitCallback().initFailed(getErrorMessage());
            }
        }
    };

    public static String errorMessage;
    public static String getErrorMessage() {
        return errorMessage;
    }


    /**
     * Reads appContext, appKey and configJson when it runs, not when posted, so a setConfigJson
     * made before it runs changes what is parsed.
     */
    public static Runnable loadConfigTask = new Runnable() {
        @Override
        public void run() {
            loadConfig(appContext, getAppKey(), getConfigJson());
        }
    };

    /**
     * Each entry carries "plat" (network name), "id" (its app id) and "value" (a second key or
     * option); an empty id skips the entry. Text after the first "-" is dropped, e.g. "gdt-2"
     * becomes "gdt", while a name starting with "-" stays whole because indexOf must be above 0.
     * Unknown names do nothing. Each case swallows its exceptions, so a failing network does not
     * get its flag set here and the remaining entries still start.
     */
    public static void initPlatform(Context context, JSONObject data) {
        String planFormName = data.optString("plat");
        String appKey = data.optString("id");
        String dtsAppKey = data.optString("value");
        if (appKey == null || appKey.equals("")) {
            return;
        }

        if (planFormName.indexOf("-") > 0) {
            planFormName = planFormName.substring(0, planFormName.indexOf("-"));
        }

        switch (planFormName) {
            case "jy":
                try {
                    AdLoader jyAdLoader = new AdLoader();
                    jyAdLoader.initSdk(context, appKey);
                    AdConfig2.jyEnabled = true;
                } catch (Exception e) {
                }

                break;
            case "jt":
                try {
                    // jt, tk, sig, wm and fw need both keys; returning on an empty value acts as a
                    // skip because nothing follows the switch.
                    if (dtsAppKey == null || dtsAppKey.equals("")) {
                        return;
                    }
                    JuTuiAdLoader jtAdLoader2 = new JuTuiAdLoader();
                    jtAdLoader2.initSdk(context, appKey, dtsAppKey);
                    AdConfig2.jtEnabled = true;
                } catch (Exception e) {
                }
                break;
            case "tb":
                try {
                    // Class.forName checks that the network's library is present; if not,
                    // ClassNotFoundException skips the case before the loader is built or the flag
                    // set. The sig, jd, as, hw, zy and hx cases use the same check.
                    Class adSdk = Class.forName("com.windmill.sdk.WindMillAd");
                    TbAd tbAd = new TbAd();
                    tbAd.initSdk(context, appKey);
                    AdConfig2.tbEnabled = true;
                } catch (Exception ignored) {
                }
                break;
            case "tk":
                try {
                    if (dtsAppKey == null || dtsAppKey.equals("")) {
                        return;
                    }
                    final int personalized = ATSDK.PERSONALIZED;
                    RewardNativeCardView tkAdLoader = new RewardNativeCardView();
                    tkAdLoader.initSdk(context, appKey, dtsAppKey);
                    AdConfig2.tkEnabled = true;
                } catch (Exception e) {
                }
                break;
            case "csj":
                try {
                    // A value of "gm" routes this id to gm mode; the pair is saved so the next
                    // init can start this network before the configuration arrives.
                    if (dtsAppKey == null || !dtsAppKey.equals("gm")) {
                        AdConfig2.gmMode = false;
                        AdConfig2.csjEnabled = true;
                    } else {
                        AdConfig2.gmMode = true;
                        AdConfig2.gmEnabled = true;
                    }
                    CsjNativeAd csjAd = new CsjNativeAd();
                    csjAd.initSdk(context, appKey);
                    PrefsStore.saveString(appContext, "ttAppKey", appKey);
                    PrefsStore.saveString(appContext, "ttToken", dtsAppKey);
                } catch (Exception e) {
                }
                break;
            case "sig":
                try {
                    if (dtsAppKey == null || dtsAppKey.equals("")) {
                        return;
                    }
                    Class adSdk = Class.forName("com.sigmob.windad.WindAds");
                    // sig keys are saved under names ending in appTag and also kept in AdConfig2.
                    PrefsStore.saveString(context, "init-sig-" + AdConfig2.appTag, appKey);
                    PrefsStore.saveString(context, "init-sig-token-" + AdConfig2.appTag, dtsAppKey);
                    SigAd sh = new SigAd();
                    sh.init(context, appKey, dtsAppKey);
                    AdConfig2.sigAppKey = appKey;
                    AdConfig2.sigToken = dtsAppKey;
                } catch (Exception e) {
                }
                break;
            case "gm":
                try {
                    AdConfig2.gmMode = true;
                    CsjNativeAd sh = new CsjNativeAd();
                    sh.initSdk(context, appKey);
                    AdConfig2.gmEnabled = true;
                } catch (Exception e) {
                }

                break;
            case "ks":
                try {
                    final AtomicBoolean hasInit = KsAdSDK.sHasInit;
                    KsAd ksAd = new KsAd();
                    ksAd.initSdk(context, appKey);
                    AdConfig2.ksEnabled = true;
                } catch (Exception e) {
                }

                break;
            case "jd":
                try {
                    Class jdAdSdk = Class.forName("com.jd.ad.sdk.bl.initsdk.JADYunSdk");
                    JdAdLoader jdAdLoader = new JdAdLoader();
                    jdAdLoader.initSdk(context, appKey);
                    AdConfig2.jdEnabled = true;
                } catch (Exception e) {
                }

                break;
            case "gdt":
                try {
                    GdtAdLoader gdtAdLoader = new GdtAdLoader();
                    gdtAdLoader.initSdk(context, appKey);
                    AdConfig2.gdtEnabled = true;
                    // The value is trimmed and parsed into gdtParam, e.g. " 3 " gives 3;
                    // non-numeric text throws after gdtEnabled is already set, so the network
                    // stays enabled with gdtParam unchanged.
                    dtsAppKey = dtsAppKey.trim();
                    if (!dtsAppKey.equals("")) {
                        AdConfig2.gdtParam = Integer.parseInt(dtsAppKey);
                    }
                } catch (Exception ignored) {
                }
                break;
            case "bd":
                try {
                    BaiduAdWrapper baiduAdWrapper = new BaiduAdWrapper();
                    baiduAdWrapper.initSdk(context, appKey);
                    AdConfig2.bdEnabled = true;
                } catch (Exception e) {
                }
                break;
            case "as":
                try {
                    Class adSdk = Class.forName("com.beizi.fusion.BeiZis");
                    BeiZiAdLoader asAdLoader = new BeiZiAdLoader();
                    asAdLoader.init(context, appKey);
                    AdConfig2.beiZiEnabled = true;
                    PrefsStore.saveString(context, "init-beizi-" + AdConfig2.appTag, appKey);
                } catch (Exception ignored) {
                }
                break;
            case "qm":
                try {
                    AdLoader2 qmAdLoader = new AdLoader2();
                    qmAdLoader.initSdk(context);
                    AdConfig2.qmEnabled = true;
                } catch (Exception e) {
                }

                break;
            case "hw":
                try {
                    Class adSdk = Class.forName("com.huawei.hms.ads.HwAds");
                    HuaweiSplashLoader hwAdLoader = new HuaweiSplashLoader();
                    hwAdLoader.init(context);
                    AdConfig2.hwEnabled = true;
                } catch (Exception ignored) {
                }
                break;
            case "jun":
                try {
                    // If the id does not parse, nothing changes; if only the value fails,
                    // cctalkTime is updated in memory but neither value is saved.
                    cctalkTime = Integer.parseInt(appKey);
                    cctalkPercent = Integer.parseInt(dtsAppKey);
                    PrefsStore.saveInt(appContext, "cctalk_time", cctalkTime);
                    PrefsStore.saveInt(appContext, "cctalk_percent", cctalkPercent);
                } catch (Exception e) {
                }
                break;
            case "wm":
                try {
                    if (dtsAppKey == null || dtsAppKey.equals("")) {
                        return;
                    }
                    final boolean wmFlag = WMAdSdk.q;
                    AdLoader3 jtAdLoader2 = new AdLoader3();
                    jtAdLoader2.initSdk(context, appKey, dtsAppKey);
                    AdConfig2.wmEnabled = true;
                } catch (Exception e) {
                }
                break;
            case "zy":
                try {
                    Class adSdk = Class.forName("cj.mobile.zy.ad.LYAd");
                    ZyAd zyAd = new ZyAd();
                    zyAd.init(context, appKey);
                    AdConfig2.zyEnabled = true;
                } catch (Exception ignored) {
                }
                break;
            case "fw":
                try {
                    if (dtsAppKey == null || dtsAppKey.equals("")) {
                        return;
                    }
                    final PtgSDKConfig config = PtgAdSdk.config;
                    FwAd fwAdLoader = new FwAd();
                    fwAdLoader.initSdk(context, appKey, dtsAppKey);
                    AdConfig2.fwEnabled = true;
                } catch (Exception e) {
                }
                break;
            case "hx":
                try {
                    Class adSdk = Class.forName("com.hxad.sdk.HXSDK");
                    HxAdLoader hxAdLoader = new HxAdLoader();
                    hxAdLoader.init(context, appKey);
                    AdConfig2.hxEnabled = true;
                } catch (Exception ignored) {
                }
                break;
        }

    }

    public static String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId(context);
    }

    public static InitListener getInitCallback() {
        return initCallback;
    }

    /**
     * Cached after the first successful query; a null result is not cached, so a failed query is
     * retried on the next call.
     */
    public static List<PackageInfo> installedPackages;
    public static List<PackageInfo> getInstalledPackages() {
        if (installedPackages != null) {
            return installedPackages;
        }
        // Without hasPackageAccess the package manager is never queried and null is returned.
        if (AdConfig2.hasPackageAccess) {
            try {
                if (installedPackages == null) {
                    installedPackages = appContext.getPackageManager().getInstalledPackages(0);
                }
            } catch (Exception e) {}
            return installedPackages;
        } else {
            return null;
        }
    }

    public static int getSdkVersionCode() {
        return 30501;
    }

    public static String getSdkVersion() {
        return "a.3.5.1";
    }

    /**
     * Null or empty ids are ignored; otherwise the id is kept in AdConfig2.userId and passed to
     * DeviceInfo.saveOaid.
     */
    public static void setUserId(Context context, String uid) {
        if (uid != null && !uid.equals("")) {
            AdConfig2.userId = uid;
            DeviceInfo.saveOaid(context, uid);
        }
    }


}
