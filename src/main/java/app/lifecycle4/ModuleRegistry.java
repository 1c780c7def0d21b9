/*
 * Central static registry of module callbacks, with one list each for activity lifecycle
 * callbacks, fragment lifecycle hooks and app modules. registerAppModules fills the app-module
 * list in a fixed order, and callers iterating getAppModules see it in that order. Each clear
 * method empties its list and then sets it to null. After that, the matching add method does
 * nothing and the getter returns null. Only the activity and fragment lists have methods that
 * build a fresh list.
 */
package app.lifecycle4;

import jalnelix.sdk.JalnelixModule;
import jalnelix.sdk.PushModule;

import app.ad2.AdModuleInitializer;

import com.lordavo.mobile.base.modulelife.IModuleFragmentLifecycle;
import com.lordavo.mobile.business.ad.AdModule;
import com.lordavo.mobile.modules.cycle.CycleAppInitializer;
import com.lordavo.mobile.modules.message.AppSessionListener;
import com.lordavo.mobile.services.permission.PermissionAppListener;

import push.PushLifecycleHook;

import app.constants2.SdkInitializer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;


import business.CountDataInitializer;

import report.ReportLifecycleReporter;

import alioss.upload.OssTokenRefresher;

import session.SessionCacheCleaner;


import calreza.AppStartupListener;

import app.scheme.AppRouteModule;

import app.activitybox.AutomationInitializer;


import ixlarix.CallReceiverRegistrar;


import app.deeplink.DeepLinkSchemeDispatcher;





/**
 * 模块注册中心
 *
 * 负责管理模块和回调的注册
 */
public abstract class ModuleRegistry {

    // ======================== 回调列表 ========================

    public static List<ActivityCallback> activityCallbacks = new LinkedList<>();
    public static List<IModuleFragmentLifecycle> fragmentLifecycles = new LinkedList<>();
    /**
     * Keeps insertion order and allows duplicates, so calling registerAppModules twice registers
     * all 23 modules twice, giving 46 entries.
     */
    public static List<AppLifecycleCallback> appModules = new ArrayList<>();

    // ======================== 获取方法 ========================

    public static List<ActivityCallback> getActivityCallbacks() {
        // Returns the live list, not a copy, so callers can change the registry's contents. After
        // clearActivityCallbacks it returns null.
        return activityCallbacks;
    }

    public static List<AppLifecycleCallback> getAppModules() {
        return appModules;
    }

    public static List<IModuleFragmentLifecycle> getFragmentLifecycles() {
        return fragmentLifecycles;
    }

    // ======================== 注册方法 ========================

    /**
     * 重建列表并注册 Activity 回调
     */
    public static void registerActivityCallbacks() {
        // Only replaces the list with a new empty one. Any callbacks already added are dropped,
        // and a list nulled by clearActivityCallbacks becomes usable again.
        activityCallbacks = new LinkedList<>();
    }

    /**
     * 按顺序注册应用模块
     */
    public static void registerAppModules() {
        // List order is call order: SdkInitializer lands at index 0 and the app.lifecycle6
        // listener at index 22 of 23. Classes sharing a simple name across packages are written
        // fully qualified to keep them apart.
        addAppModule(new SdkInitializer());
        addAppModule(new AdModule());
        addAppModule(new app.init.AppInitializer());
        addAppModule(new CountDataInitializer());
        addAppModule(new JalnelixModule());
        addAppModule(new ReportLifecycleReporter());
        addAppModule(new OssTokenRefresher());
        addAppModule(new SessionCacheCleaner());
        addAppModule(new PermissionAppListener());
        addAppModule(new app.config.AppInitializer());
        addAppModule(new AppStartupListener());
        addAppModule(new AppRouteModule());
        addAppModule(new PushModule());
        addAppModule(new AutomationInitializer());
        addAppModule(new app.appstate.AppLifecycleListener());
        addAppModule(new PushLifecycleHook());
        addAppModule(new CallReceiverRegistrar());
        addAppModule(new AdModuleInitializer());
        addAppModule(new CycleAppInitializer());
        addAppModule(new AppSessionListener());
        addAppModule(new app.startup.AppLifecycleListener());
        addAppModule(new DeepLinkSchemeDispatcher());
        addAppModule(new app.lifecycle6.AppLifecycleListener());
    }

    // ======================== 重置方法 ========================

    public static void resetFragmentLifecycles() {
        // Swaps in a new empty fragment list, which also restores it after
        // clearFragmentLifecycles.
        fragmentLifecycles = new LinkedList<>();
    }

    // ======================== 添加方法 ========================

    /**
     * 添加 Activity 回调
     */
    public static void addActivityCallback(ActivityCallback callback) {
        // After clearActivityCallbacks has nulled the list, the callback is discarded without
        // error until registerActivityCallbacks creates a new list.
        if (activityCallbacks != null) {
            activityCallbacks.add(callback);
        }
    }

    /**
     * 添加应用模块
     */
    public static void addAppModule(AppLifecycleCallback module) {
        // Once clearAppModules has run, additions are ignored, and no method here recreates the
        // list.
        if (appModules != null) {
            appModules.add(module);
        }
    }

    // ======================== 清除方法 ========================

    public static void clearActivityCallbacks() {
        if (activityCallbacks != null) {
            // Clearing before nulling also empties the list for any caller still holding the
            // reference returned by the getter.
            activityCallbacks.clear();
            activityCallbacks = null;
        }
    }

    public static void clearAppModules() {
        if (appModules != null) {
            appModules.clear();
            appModules = null;
        }
    }

    public static void clearFragmentLifecycles() {
        // As with the other lists, holders of the old reference see it emptied, and
        // resetFragmentLifecycles makes the field usable again.
        if (fragmentLifecycles != null) {
            fragmentLifecycles.clear();
            fragmentLifecycles = null;
        }
    }
}
