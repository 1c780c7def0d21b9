/*
 * Collects the app modules that ModuleRegistry registers, orders them once in init by their
 * ModuleOrder value (higher values first), and keeps the sorted copy in modules. Each notify
 * method then passes one app or user lifecycle event to every stored module in that order. init
 * must run before the notify methods; until then, or when the registry returned no modules,
 * modules is null and each notify method only logs. A module whose callback throws has its stack
 * trace printed, and the modules after it are still called. The context saved by init is the one
 * given to the app-level callbacks.
 */
package com.lordavo.mobile.base.modulelife;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.services.life.IModuleLifecycleService;
import com.lordavo.mobile.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.lifecycle4.AppLifecycleCallback;
import app.lifecycle4.ModuleOrder;
import app.lifecycle4.ModuleRegistry;

/**
 * 在应用生命周期中，对于组件化区域的生命周期管理。
 * 使用{@link ModuleOrder}标记优先级，数字越大的组件越先收到生命周期回调。
 */
@Route(path = "/modulelife/service")
public class ModuleLifecycleServiceImpl implements IModuleLifecycleService {

    /**
     * Saved by init and passed to onAppCreate, onAppCreateDelayed and onAppExit; it is null before
     * init runs.
     */
    public Context context;
    /**
     * The sorted copy built in init. It stays null when the registry list is empty, which is why
     * every notify method checks it for null.
     */
    public List<AppLifecycleCallback> modules;

    /**
     * Orders modules by descending priority: with p1 = 5 and p2 = 10 the result is 5, so module2
     * sorts ahead of module1. A module with no recorded priority counts as 0.
     */
    private int comparePriority(HashMap<AppLifecycleCallback, Integer> priorities, AppLifecycleCallback module1, AppLifecycleCallback module2) {
        int p1 = getPriority(priorities, module1);
        int p2 = getPriority(priorities, module2);
        int result = p2 - p1;
        return result == 0 ? 1 : result;
    }

    @Override
    public void notifyAppCreateDelayed() {
        final String TAG = "ModuleLifecycleService";
        List<AppLifecycleCallback> list = modules;
        Log.d(TAG, "notifyAppCreateDelayed: ModuleSize=" + ListUtils.getListSize(list));
        if (list != null) {
            // The size is read once at the start. Each callback runs in its own try/catch, so one
            // failing module does not stop the modules after it.
            for (int i = 0, s = list.size(); i < s; i++) {
                try {
                    list.get(i).onAppCreateDelayed(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void notifyAppExit() {
        final String TAG = "ModuleLifecycleService";
        List<AppLifecycleCallback> list = modules;
        Log.d(TAG, "notifyAppExit: ModuleSize=" + ListUtils.getListSize(list));
        if (list != null) {
            for (int i = 0, s = list.size(); i < s; i++) {
                try {
                    list.get(i).onAppExit(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void notifyAppCreate() {
        final String TAG = "ModuleLifecycleService";
        List<AppLifecycleCallback> list = modules;
        Log.d(TAG, "notifyAppCreate: ModuleSize=" + ListUtils.getListSize(list));
        if (list != null) {
            for (int i = 0, s = list.size(); i < s; i++) {
                try {
                    list.get(i).onAppCreate(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
        // The registry is filled here before it is read, and clearAppModules at the end empties it
        // again, so only the copy in modules stays in use.
        ModuleRegistry.registerAppModules();
        if (!ListUtils.isListEmpty(ModuleRegistry.getAppModules())) {
            List<AppLifecycleCallback> list = ModuleRegistry.getAppModules();
            HashMap<AppLifecycleCallback, Integer> priorities = new HashMap<>(list.size());
            for (AppLifecycleCallback module : list) {
                // Only classes that carry ModuleOrder get a map entry; every other module falls
                // back to priority 0 in getPriority.
                ModuleOrder module1 = module.getClass().getAnnotation(ModuleOrder.class);
                if (module1 != null) {
                    priorities.put(module, module1.value());
                }
            }
            // When no module is annotated, the sort is skipped and the modules keep the order
            // getAppModules returned them in.
            if (!priorities.isEmpty()) {
                Collections.sort(list, (module1, module2) -> comparePriority(priorities, module1, module2));
            }
            // A new ArrayList, so modules does not share the list object that clearAppModules
            // later acts on.
            modules = new ArrayList<>(list);
        }
        final String TAG = "ModuleLifecycleService";
        Log.d(TAG, "init: ModuleSize=" + ListUtils.getListSize(modules));
        ModuleRegistry.clearAppModules();
    }

    @Override
    public void notifyUserLogout() {
        final String TAG = "ModuleLifecycleService";
        List<AppLifecycleCallback> list = modules;
        Log.d(TAG, "notifyUserLogout: ModuleSize=" + ListUtils.getListSize(list));
        if (list != null) {
            for (int i = 0, s = list.size(); i < s; i++) {
                try {
                    // The user-level callbacks take no context, unlike the app-level ones.
                    list.get(i).onUserLogout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the ModuleOrder value recorded for the module, or 0 when the module is null or has
     * no entry.
     */
    public int getPriority(HashMap<AppLifecycleCallback, Integer> priorities, AppLifecycleCallback module) {
        return module != null && priorities.get(module) != null ? priorities.get(module) : 0;
    }

    @Override
    public void notifyUserLogin() {
        final String TAG = "ModuleLifecycleService";
        List<AppLifecycleCallback> list = modules;
        Log.d(TAG, "notifyUserLogin: ModuleSize=" + ListUtils.getListSize(list));
        if (list != null) {
            for (int i = 0, s = list.size(); i < s; i++) {
                try {
                    list.get(i).onUserLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
