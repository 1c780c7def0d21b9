package app.lifecycle4;

import doorsdk.DoorModule;
import jalnelix.sdk.PushModule;

import app.ad2.AdModuleInitializer;

import com.lordavo.mobile.base.modulelife.IModuleFragmentLifecycle;
import com.lordavo.mobile.business.ad.AdModule;
import com.lordavo.mobile.modules.cycle.CycleModule;
import com.lordavo.mobile.modules.message.MessageModule;
import com.lordavo.mobile.services.permission.PermissionModule;

import push.PushLifecycleHook;

import app.constants2.SdkInitializer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixlarix.CallActivityCallback;

import business.CountDataInitializer;

import report.ReportActivityCallback;
import report.ReportLifecycleReporter;

import alioss.upload.OssTokenRefresher;

import session.SessionCacheCleaner;

import process.ProcessInitializer;

import config.AppInitializer;

import calreza.AppStartupListener;

import appmodule.AppLifecycleModule;

import app.activitybox.AutomationInitializer;

import app.lifecycle5.AppLifecycleObserver;

import update.UpdateModule;

import ixlarix.CallReceiverRegistrar;

import app.widget2.WidgetLifecycleListener;

import applifecycle.AppLifecycleListener;

import app.deeplink.DeepLinkSchemeDispatcher;

import appcore.AppActivityCallback;

import appcore.AppConstantsInitializer;

import applifecycle.LifecycleActivityCallback;

import startup.StartupModule;

import feature.FeatureModule;

import extension.ExtensionModule;

import service.ServiceModule;

/**
 * 模块注册中心
 *
 * 负责管理模块和回调的注册
 */
public abstract class ModuleRegistry {

    // ======================== 回调列表 ========================

    public static List<ActivityCallback> activityCallbacks = new LinkedList<>();
    /**
     * appModules keeps insertion order, which is the order registerAppModules adds them in.
     */
    public static List<IModuleFragmentLifecycle> fragmentLifecycles = new LinkedList<>();
    public static List<AppLifecycleCallback> appModules = new ArrayList<>();

    // ======================== 获取方法 ========================

    public static List<ActivityCallback> getActivityCallbacks() {
        // The getters return the live lists, not copies, and return null after the matching clear
        // method.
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
        // A new list is assigned rather than clearing the old one. This also recovers after
        // clearActivityCallbacks set the field to null, and a list handed out earlier keeps its
        // old entries.
        activityCallbacks = new LinkedList<>();
        addActivityCallback(new ReportActivityCallback());
        addActivityCallback(new CallActivityCallback());
        addActivityCallback(new LifecycleActivityCallback());
        addActivityCallback(new AppActivityCallback());
    }

    /**
     * 按顺序注册应用模块
     */
    public static void registerAppModules() {
        // Entries are appended without a reset, so calling this twice registers every module
        // twice. After clearAppModules every add is silently dropped, because no method here
        // recreates the list.
        addAppModule(new SdkInitializer());
        addAppModule(new AdModule());
        addAppModule(new StartupModule());
        addAppModule(new CountDataInitializer());
        addAppModule(new DoorModule());
        addAppModule(new ReportLifecycleReporter());
        addAppModule(new OssTokenRefresher());
        addAppModule(new SessionCacheCleaner());
        addAppModule(new PermissionModule());
        addAppModule(new ProcessInitializer());
        addAppModule(new AppInitializer());
        addAppModule(new AppStartupListener());
        addAppModule(new AppLifecycleModule());
        addAppModule(new PushModule());
        addAppModule(new AutomationInitializer());
        addAppModule(new AppLifecycleObserver());
        addAppModule(new UpdateModule());
        addAppModule(new PushLifecycleHook());
        addAppModule(new CallReceiverRegistrar());
        addAppModule(new AdModuleInitializer());
        addAppModule(new CycleModule());
        addAppModule(new WidgetLifecycleListener());
        addAppModule(new MessageModule());
        addAppModule(new AppLifecycleListener());
        addAppModule(new DeepLinkSchemeDispatcher());
        addAppModule(new FeatureModule());
        addAppModule(new ExtensionModule());
        addAppModule(new ServiceModule());
        addAppModule(new AppConstantsInitializer());
    }

    // ======================== 重置方法 ========================

    public static void resetFragmentLifecycles() {
        // A fresh empty list is assigned, so this also works after clearFragmentLifecycles has
        // nulled the field.
        fragmentLifecycles = new LinkedList<>();
    }

    // ======================== 添加方法 ========================

    /**
     * 添加 Activity 回调
     */
    public static void addActivityCallback(ActivityCallback callback) {
        // If the list is null, the add is a silent no-op. Duplicates are not filtered.
        if (activityCallbacks != null) {
            activityCallbacks.add(callback);
        }
    }

    /**
     * 添加应用模块
     */
    public static void addAppModule(AppLifecycleCallback module) {
        if (appModules != null) {
            appModules.add(module);
        }
    }

    // ======================== 清除方法 ========================

    public static void clearActivityCallbacks() {
        if (activityCallbacks != null) {
            // The list is emptied before the field is nulled, so any reference obtained earlier
            // from the getter also becomes empty.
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
        if (fragmentLifecycles != null) {
            fragmentLifecycles.clear();
            fragmentLifecycles = null;
        }
    }
}
