/*
 * Static identity fields for reports: strings default to empty, hasSim to 1, and the executor is
 * AdConfig2's shared pool.
 */
package ads.core;

import java.util.concurrent.ExecutorService;

/**
 * Identity of the app and device that the ad SDK's reports carry.
 */
public abstract class AppConfig {
    public static boolean logEnabled = false;
    public static boolean verboseLogEnabled = false;
    public static String appId = "";
    public static String userId = "";
    public static String androidId = "";
    public static String oaid = "";
    public static String imei = "";
    public static int hasSim = 1;
    public static ExecutorService executor = AdConfig2.executor;

    /** The app key signs every request; it is empty until the SDK is initialised. */
    public static String getToken() {
        // Reads AdConfig2.appKey on every call, so it follows later changes; a null key comes back
        // as an empty string.
        return AdConfig2.appKey == null ? "" : AdConfig2.appKey;
    }
}
