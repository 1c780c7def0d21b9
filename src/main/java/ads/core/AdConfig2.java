/*
 * Keeps the process-wide ad SDK settings as mutable static fields that init and the loaders read
 * and write, with no locking except around the work thread. Init and each load call reset or
 * initBase first, which only make sure the shared HandlerThread is running before handlers are
 * made on it. UI work goes to one main-looper handler and background work to one cached pool.
 * Request ids come from random UUIDs, and each placement's winning platform and price are kept in
 * preferences.
 */
package ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.callback.AdResultListener;

/**
 * Shared state of the ad SDK: init state per platform, privacy switches, the handlers and
 * threads the loaders run on, and the request ids and winner records of each load.
 */
public abstract class AdConfig2 {
    /** 0 not started, 1 initialising, 2 platforms initialised. */
    public static int initState = 0;
    public static int initStatus = 0;
    public static boolean sdkReady = false;
    public static int sdkInitState = 0;

    /**
     * Strings start empty rather than null, which takeEvenChars relies on when it measures appTag.
     */
    public static String appKey = "";
    public static String appTag = "";
    public static String channel = "";
    public static String userId = "";
    public static String brand = "";
    public static String tokenPrefix = "";
    public static String androidId = "";
    public static String oaid = "";
    public static String baiduAppSid = "";
    public static String beiziAppKey = "";
    public static String sigAppKey = "";
    public static String sigToken = "";
    public static int gdtParam;
    public static int version;
    public static int sdkWidth;
    public static int sdkVersion;
    public static int sdkCode;
    public static int screenWidth;
    public static int screenHeight;
    public static int simState = 1;
    public static int noSimCheck = 1;
    public static int cardCheckMode = 1;
    public static int cardSupportMode = 1;
    public static int gdtDailyLimit = 10;
    public static int pageCount;
    public static int flushCount = 300;
    public static int sampleRate = 200;
    public static int timeoutMs;
    public static int loadTimeout = -1;
    public static int loadRetry = -1;
    public static int loadDelay = -1;
    public static boolean useCache = true;
    public static boolean timeoutEnabled;
    public static boolean debugEnabled;
    public static boolean sandboxEnabled;
    public static boolean showToast;

    /** Set by AdSdk2 for each platform that the init config names. */
    public static boolean gdtEnabled, ksEnabled, bdEnabled, csjEnabled, gmEnabled, gmMode, fwEnabled, hxEnabled,
            jyEnabled, jtEnabled, qmEnabled, sigEnabled, tkEnabled, wmEnabled, zyEnabled, tbEnabled, jdEnabled,
            hwEnabled, beiZiEnabled;
    public static int gdtInitState, jyInitState, tkInitState, huaweiInitState, baiduInitState, beiziInitState;

    /** Privacy switches handed to each platform's SDK; all default to the SDKs' own defaults. */
    public static boolean paused, ready = true, active, privacyRestricted, deviceInfoRestricted, limitDeviceInfo,
            denyDeviceInfoUpload, restrictPrivacy, restrictPermissions, limitPrivacy, limitPersonalAds,
            limitPersonalized, limitPersonalizedAds, personalRecommend = true, personalRecommendDisabled,
            personalizedAd = true, personalizedDisabled, collectInstallStatus, allowAppList, appListAllowed,
            canUseAppList, canReadInstalledPackages, hasPackageAccess, shakeEnabled = true, sensorEnabled = true,
            twistSwitch = true;

    public static AdResultListener listener;

    /**
     * Both names refer to one main-looper handler, so posting to either runs on the UI thread.
     */
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());
    public static final Handler mainHandler = uiHandler;
    /**
     * One cached pool under two names, also used by AppConfig.executor: threads are made on demand
     * and idle ones reused, with no upper limit.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService workerPool = executor;
    public static HandlerThread workThread;

    /**
     * Synchronized so two callers cannot start two threads at once; a thread that has quit is
     * replaced by a new one.
     */
    public static synchronized void startWorkThread() {
        if (workThread == null || !workThread.isAlive()) {
            workThread = new HandlerThread("ad-work");
            workThread.start();
        }
    }

    /**
     * Called by init and at the start of each load, right before a handler is made on the work
     * thread: makes sure that thread runs. The platform flags that init set stay.
     */
    public static void reset() {
        startWorkThread();
    }

    public static void initBase() {
        startWorkThread();
    }

    public static String getCurrentRequestId() {
        // A random UUID without its four hyphens, 32 hex characters; each call gives a new id, so
        // a load must keep the one it got.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Key part of reward signatures: every other character of the app key. */
    public static String takeEvenChars() {
        // Takes indexes 0, 2, 4 and so on of appTag, e.g. "abcde" gives "ace"; an empty appTag
        // gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < appTag.length(); i += 2) {
            sb.append(appTag.charAt(i));
        }
        return sb.toString();
    }

    /** Stores the platform and price that won the last load of a placement. */
    public static void saveWinner(Context context, String placeId, String platform, int price) {
        // Without a context nothing is saved. Placement 7 won by platform p at price 120 is stored
        // under key win7 as p-120, and a later save for the same placement overwrites it.
        if (context != null) {
            PrefsStore.saveString(context, "win" + placeId, platform + "-" + price);
        }
    }
}
