/*
 * Base Application that exposes the single app instance statically and hands the process lifecycle
 * to LifecycleManager, whose app-module MessageBus tracks open activities. The static getters
 * return either that instance or LifecycleManager objects, and page operations (top activity,
 * list, finishing, exit) go through getDelegate. Module-level create and exit notifications go to
 * the IModuleLifecycleService looked up through ARouter, and each is skipped when no service is
 * found.
 */
package com.lordavo.mobile.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.services.life.IModuleLifecycleService;
import com.lordavo.mobile.utils.StatusProvider;

import java.util.List;

import lifecycle.AppStateObserver;

import app.lifecycle.LifecycleManager;
import app.lifecycle.MessageBus;

/**
 * Application 基类：全局生命周期交给 {@link LifecycleManager}，打开的 Activity 由其应用模块
 * {@link MessageBus} 记录
 */
public class BaseApplication extends Application {

    /**
     * Set in attachBaseContext, so the static getters return null until the system attaches the
     * application.
     */
    public static BaseApplication instance;
    public boolean initialized;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Application getRealApplication() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static MessageBus getDelegate() {
        // Looked up on every call, so it always reflects LifecycleManager's current app module;
        // getMessageBus is an alias.
        return LifecycleManager.getInstance().getAppModule();
    }

    public static MessageBus getMessageBus() {
        return getDelegate();
    }

    /**
     * 网络状态
     */
    public static StatusProvider getAppConfig() {
        return LifecycleManager.getInstance().getModuleService();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Assigned before LifecycleManager sees the context, so code it runs can already use the
        // static getters.
        instance = this;
        LifecycleManager.getInstance().attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned again in onCreate with the same object, so this only repeats the earlier store.
        instance = this;
        LifecycleManager.getInstance().onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LifecycleManager.getInstance().onTerminate(this);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Activity getTopActivity() {
        return getDelegate().getTopActivity();
    }

    public List<Activity> getActivityList() {
        return getDelegate().getActivityList();
    }

    public void addAppStateCallback(final AppStateObserver.Callback callback) {
        // The flag is inverted: the callback receives true when the app goes to the background and
        // false when it returns.
        getDelegate().addActiveStateListener(isForeground -> callback.onStateChanged(!isForeground));
    }

    public void finishAllActivities() {
        getDelegate().finishAllActivities();
    }

    public void finishAllExcept(Class<?> activityClass) {
        getDelegate().finishAllExcept(activityClass);
    }

    /**
     * 退出应用：通知各模块退出，再关闭所有页面
     */
    public void exit() {
        IModuleLifecycleService moduleLifecycleService = ARouter.getInstance().navigation(IModuleLifecycleService.class);
        if (moduleLifecycleService != null) {
            // Modules are told to exit before any page closes, so open activities still exist
            // while they react; without the service, pages are closed anyway.
            moduleLifecycleService.notifyAppExit();
        }
        getDelegate().exit();
    }

    public void exitApp() {
        exit();
    }

    /**
     * 重置应用状态：模块按退出处理后，再按新启动处理
     */
    public void resetAppState() {
        IModuleLifecycleService moduleLifecycleService = ARouter.getInstance().navigation(IModuleLifecycleService.class);
        if (moduleLifecycleService != null) {
            // Exit and then create go to the modules only; no activity is finished, and without
            // the service nothing happens.
            moduleLifecycleService.notifyAppExit();
            moduleLifecycleService.notifyAppCreate();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both report false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
