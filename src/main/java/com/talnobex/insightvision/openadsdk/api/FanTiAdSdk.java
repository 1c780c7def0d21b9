/*
 * Holds the process-wide ad SDK state. initialize obtains the shared AdSdkConfig once and passes
 * it the application and app config, after which getContext and getAdManager serve callers.
 */
package com.talnobex.insightvision.openadsdk.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import ad.render.AdSdkConfig;

import com.talnobex.insightvision.openadsdk.manager.AdManagerProvider;

public final class FanTiAdSdk implements INotConfused {
    public static volatile boolean isInited = false;
    public static AdSdkConfig sdkManager;

    /**
     * 初始化
     */
    public static void initialize(Application application, FanTiAppConfig appConfig) {
        if (isInited) {
            return;
        }
        synchronized (FanTiAdSdk.class) {
            try {
                if (sdkManager == null) {
                    sdkManager = AdSdkConfig.getInstance();
                }
                // The flag is set before init runs and cleared again if init throws, so a failed
                // call leaves the SDK marked uninitialized and a later call tries again.
                isInited = true;
                init(application, appConfig);

            } catch (Throwable e) {
                isInited = false;
                Log.e("FanTiAdSdk", "initialize error", e);
            }
        }
    }

    public static void init(Application application, FanTiAppConfig appConfig) {
        sdkManager.init(application, appConfig);
    }

    public static Context getContext() {
        return sdkManager.getApplication();
    }

    public static boolean hasInit() {
        return isInited;
    }

    public static IAdManager getAdManager() {
        return AdManagerProvider.getAdManager();
    }
}
