/*
 * Holds process-wide settings in mutable static fields with static accessors, so every caller sees
 * the value the last setter assigned. The token and versionName fields stay null until they are
 * set. The main-thread scheduler is built on first request. The server URL is not stored here;
 * each call reads it from NetServiceManager.
 */
package app.config2;

import com.lordavo.mobile.shop.data.net.NetServiceManager;
import com.lordavo.mobile.utils.ThreadUtils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

/**
 * description: AppConfig
 */
public abstract class AppConfig {

    public static String token;
    public static String versionName;
    public static boolean logEnabled = true;
    public static Scheduler mainScheduler;
    public static String miniAppId = "<MINI_PROGRAM_ID>";
    public static String appName = "Neighborly";
    public static boolean testMode = false;


    public static String getVersionName() {
        return versionName;
    }

    /**
     * Builds the scheduler from the main looper on the first call and returns that same instance
     * afterwards; a value assigned to mainScheduler beforehand is returned instead.
     */
    public static Scheduler getMainScheduler() {
        if (mainScheduler == null) {
            mainScheduler = AndroidSchedulers.from(ThreadUtils.getMainLooper());
        }
        return mainScheduler;
    }

    public static String getServerUrl() {
        return NetServiceManager.getInstance().getBaseUrl();
    }

    /**
     * One shared mutable map that getCache returns as is, so an entry put by one caller is visible
     * to all callers.
     */
    public static HashMap<String, Boolean> cache = new HashMap<>();

    public static HashMap<String, Boolean> getCache() {
        return cache;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getToken() {
        return token;
    }

    public static String getMiniAppId() {
        return miniAppId;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setVersionName(String versionName) {
        AppConfig.versionName = versionName;
    }

    public static void setLogEnabled(boolean logEnabled) {
        AppConfig.logEnabled = logEnabled;
    }

    public static void setTestMode(boolean testMode) {
        AppConfig.testMode = testMode;
    }

    public static void setToken(String token) {
        AppConfig.token = token;
    }

    public static void setMiniAppId(String miniAppId) {
        AppConfig.miniAppId = miniAppId;
    }
}
