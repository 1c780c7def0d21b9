/*
 * Holds SDK-wide configuration in static fields and builds the API objects that the rest of the
 * SDK reads back through static getters. initSDK must run before the getters are useful. It stores
 * the application, appId, secret and environment, initialises SystemParm, and registers one
 * activity lifecycle tracker. It then creates the V2 manager, the older-interface adapter that
 * wraps it, and the user API. Timeouts and flags are plain static values, and nothing here
 * validates them.
 */
package com.jalnelix.sdk.core;

import android.app.Application;
import android.content.Context;

import com.jalnelix.sdk.JalneLixServiceActivityLifeCycle;
import com.jalnelix.sdk.JalneLixUserInfoAPIImpl;
import com.jalnelix.sdk.core.mapper.JalneLixAPIManagerConvertAdapter;
import com.jalnelix.sdk.model.ForegroundNotificationStyle;
import com.jalnelix.sdk.systemrom.SystemParm;

/**
 * SDK 入口：保存应用、appId/secret、服务环境与超时设置，并创建接口管理类
 */
public class JalnelixSDKManager {

    private static Application sApp;
    private static String sAppId;
    private static String sAppSecret;
    private static String sServiceEnv;
    private static int sConnectTimeout;
    private static int sReadTimeout;
    private static int sWriteTimeout;
    private static boolean sAutoCreateVideoEngine = true;
    private static boolean sAutoCreateSip = true;
    private static boolean sAutoRunLoop = true;
    private static boolean sDebug;
    private static ForegroundNotificationStyle sNotificationStyle;
    private static JalneLixServiceActivityLifeCycle sLifeCycle;
    private static IJalnelixAPIManagerV2 sApiManagerV2;
    private static IJalnelixAPIManager sApiManager;
    private static IJalnelixUserAPI sUserAPI;

    public static synchronized void initSDK(Context context, String appId, String secretKey, String serviceType) {
        // Casts the application context to Application, so a context whose application context is
        // not an Application fails here with ClassCastException.
        sApp = (Application) context.getApplicationContext();
        sAppId = appId;
        sAppSecret = secretKey;
        sServiceEnv = serviceType;
        SystemParm.instance().init(sApp);
        // This guard means repeated initSDK calls register the lifecycle callbacks only once;
        // without it, each call would add another listener to the Application.
        if (sLifeCycle == null) {
            sLifeCycle = new JalneLixServiceActivityLifeCycle();
            sApp.registerActivityLifecycleCallbacks(sLifeCycle);
        }
        // Recreated on every initSDK call, so references taken from earlier getter calls keep
        // pointing at the previous instances.
        sApiManagerV2 = new JalnelixAPIManager();
        // The older IJalnelixAPIManager is an adapter over this V2 instance, so both getters drive
        // the same underlying manager.
        sApiManager = new JalneLixAPIManagerConvertAdapter(sApiManagerV2);
        sUserAPI = new JalneLixUserInfoAPIImpl();
    }

    public static Application getApp() {
        return sApp;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static String getAppSecret() {
        return sAppSecret;
    }

    public static String getServiceEnv() {
        return sServiceEnv;
    }

    public static IJalnelixAPIManager getJalnelixAPIManager() {
        return sApiManager;
    }

    public static IJalnelixAPIManagerV2 getJalnelixAPIManagerV2() {
        return sApiManagerV2;
    }

    public static IJalnelixUserAPI getJalneLixUserAPI() {
        return sUserAPI;
    }

    public static JalneLixServiceActivityLifeCycle getLifeCycle() {
        return sLifeCycle;
    }

    /**
     * Stores the values as given, with no unit conversion or range check; until this runs, all
     * three getters return 0.
     */
    public static void setTimeout(int connectTimeout, int readTimeout, int writeTimeout) {
        sConnectTimeout = connectTimeout;
        sReadTimeout = readTimeout;
        sWriteTimeout = writeTimeout;
    }

    public static int getConnectTimeout() {
        return sConnectTimeout;
    }

    public static int getReadTimeout() {
        return sReadTimeout;
    }

    public static int getWriteTimeout() {
        return sWriteTimeout;
    }

    public static void setAutoCreateVideoEngine(boolean autoCreate) {
        sAutoCreateVideoEngine = autoCreate;
    }

    public static boolean isAutoCreateSip() {
        return sAutoCreateSip;
    }

    public static boolean isAutoRunLoop() {
        return sAutoRunLoop;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static ForegroundNotificationStyle getNotificationStyle() {
        return sNotificationStyle;
    }
}
