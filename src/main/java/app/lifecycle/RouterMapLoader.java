/*
 * Fills the router's registry by calling its private register method through reflection with class
 * names, instead of scanning the app's classes. BuiltGroups goes in first and supplies route
 * groups by name; then each listed table is registered only if its class can be loaded. Any
 * exception is logged and ends registration, so tables after the failing one are skipped.
 */
package app.lifecycle;

import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * 路由表注册：像 ARouter 的编译期注册那样，按类名注册 routes 包中生成的路由表，不扫描 dex。
 * 模块的 Root 表尚未编译或未生成时（core_base、shopui），由 {@link BuiltGroups} 按组名注册已编译的组。
 */
public final class RouterMapLoader {

    /**
     * Prefix for every table and group class; for example the group "home" is looked up as ROUTES
     * plus "ARouter$$Group$$home".
     */
    public static final String ROUTES = "com.alibaba.android.arouter.routes.";

    public static final String[] TABLES = {
            "ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi",
            "ARouter$$Root$$app", "ARouter$$Root$$bsh_app_base",
            "ARouter$$Providers$$app", "ARouter$$Providers$$bsh_app_base", "ARouter$$Providers$$core_base", "ARouter$$Providers$$shopui",
            "ARouter$$Interceptors$$app"};

    public static final String[] GROUPS = {"appauth", "authManager", "callrecord", "callsetting", "circle", "common", "commonPage", "component", "consult", "croppicture", "cycle", "deeplink", "dialog", "discover", "discovery", "doorPermission", "doordusdk", "doorvideo", "home", "house", "keymanager", "login", "main", "modulelife", "oppendoor", "parkLot", "pick", "propertyPay", "pwdmanager", "selfHelpAuth", "service", "services", "shop", "smartControl", "syvovo", "visitorphoto", "web", "ykq", "youzan"};

    public static void load() {
        try {
            // getDeclaredMethod with setAccessible reaches the method although it is not public;
            // its single String parameter is the class name to register.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            // Passed as a class name like the tables, so the router creates BuiltGroups itself and
            // calls its loadInto.
            register.invoke(null, BuiltGroups.class.getName());
            for (String table : TABLES) {
                // A table joins the build once every class it names compiles.
                if (isBuilt(ROUTES + table)) {
                    register.invoke(null, ROUTES + table);
                }
            }
        } catch (Exception e) {
            Log.e("RouterMapLoader", "register route tables", e);
        }
    }

    /**
     * Class.forName also runs the class's static initializer when it is found; only
     * ClassNotFoundException counts as absent.
     */
    public static boolean isBuilt(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 已编译的路由组
     */
    public static class BuiltGroups implements IRouteRoot {
        @Override
        @SuppressWarnings("unchecked")
        public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
            // Each group maps its name to its group class; names whose class cannot be loaded are
            // left out of the map.
            for (String group : GROUPS) {
                try {
                    routes.put(group, (Class<? extends IRouteGroup>) Class.forName(ROUTES + "ARouter$$Group$$" + group));
                } catch (ClassNotFoundException e) {
                    // The group joins the build once every class it routes to compiles.
                }
            }
        }
    }
}
