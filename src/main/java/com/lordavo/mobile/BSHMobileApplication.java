/*
 * Application entry point that, after the base class's lifecycle setup, notifies the module
 * lifecycle service found through ARouter, and offers a single UMConfigure initialization on
 * request.
 */
package com.lordavo.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.services.life.IModuleLifecycleService;
import com.umeng.commonsdk.UMConfigure;


/**
 * 应用入口：启动全局生命周期，再由模块生命周期服务通知各模块
 */
public class BSHMobileApplication extends BaseApplication {

    public static boolean umengInitialized;

    /**
     * 友盟只在用户同意协议后初始化，且只初始化一次
     */
    public static synchronized void initUmengSdkOnce(Context context) {
        // The flag is set before init, under the class lock, so repeated or concurrent calls
        // initialize only once.
        if (umengInitialized) {
            return;
        }
        umengInitialized = true;
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final IModuleLifecycleService moduleLifecycleService = ARouter.getInstance().navigation(IModuleLifecycleService.class);
        if (moduleLifecycleService != null) {
            moduleLifecycleService.notifyAppCreate();
            // notifyAppCreateDelayed is posted to the main looper, so it runs only after onCreate
            // returns and the current main-thread work has finished.
            new Handler(Looper.getMainLooper()).post(moduleLifecycleService::notifyAppCreateDelayed);
        }
        // Set after the modules were notified, so isInitialized is still false during
        // notifyAppCreate.
        initialized = true;
    }
}
