/*
 * Coordinates application startup and shutdown through one shared static instance.
 * attachBaseContext creates the default AppLifecycleHandler delegate. onCreate stores the app,
 * initialises the context holders, adds a logcat printer, starts ARouter, creates a MessageBus,
 * registers a NetworkUtils helper, and finally forwards to the delegate. onTerminate forwards to
 * the delegate, asks routed modules to handle app exit, then unregisters the network helper.
 * ARouterInitializer probes for ARouter once and skips all routing work when that probe fails.
 */
package app.lifecycle;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.services.life.IModuleLifecycleService;
import com.lordavo.mobile.utils.NetworkUtils;

import app.constants2.AppContextHolder;
import com.lordavo.mobile.utils.UICommon;
import app.delegate.AppLifecycles;
import logging.Logger2;

/**
 * App 生命周期管理者
 * <p>{@link AppLifecycleHandler} 用于处理全局的生命周期
 */
public class LifecycleManager implements AppLifecycles {

    public static LifecycleManager instance = new LifecycleManager();
    /**
     * 全局生命周期的处理
     */
    public AppLifecycles delegate;
    public Application application;
    public MessageBus appModule;
    public NetworkUtils moduleService;

    public static LifecycleManager getInstance() {
        return instance;
    }

    @Override
    public void onTerminate(Application app) {
        if (delegate != null) {
            delegate.onTerminate(app);
        }
        // 通知所有模块处理销毁事件
        ARouterInitializer.notifyModuleLifecycle();
        // Null if onCreate never reached initServices.
        if (moduleService != null) {
            moduleService.unregister();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // A handler is only created when none is set, so a delegate assigned earlier is kept and
        // reused.
        if (delegate == null) {
            delegate = new AppLifecycleHandler(base);
        }
        delegate.attachBaseContext(base);
    }

    @Override
    public void onCreate(Application app) {
        application = app;
        AppContextHolder.init(app);
        UICommon.setAppContext(app);
        initLogger();
        initRouter(app);

        initAppModule(app);
        // The delegate call that follows is unguarded. If attachBaseContext has not run, delegate
        // is null and onCreate throws NullPointerException.
        initServices(app);
        // 处理全局生命周期代理
        delegate.onCreate(app);
    }

    public final void initRouter(Application app) {
        SystemClock.elapsedRealtime();
        ARouterInitializer.init(app);
    }

    public final void initAppModule(Application app) {
        SystemClock.elapsedRealtime();
        appModule = new MessageBus();
        appModule.init(app);
    }

    public final void initServices(Application app) {
        // The field is set only after register returns, so onTerminate unregisters only a helper
        // that was registered.
        NetworkUtils networkUtils = new NetworkUtils(app);
        networkUtils.register();
        moduleService = networkUtils;
    }

    public final void initLogger() {
        Logger2.addPrinter(new LogPrinter());
    }

    public MessageBus getAppModule() {
        return appModule;
    }

    public Application getApplication() {
        return application;
    }

    public NetworkUtils getModuleService() {
        return moduleService;
    }

    public abstract static class ARouterInitializer {
        /**
         * available is decided once, when the class first loads. initialized prevents a second
         * ARouter.init.
         */
        public static boolean available;
        public static boolean initialized;

        static {
            try {
                // 使 ClassNotFoundException 可被捕获
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // 访问 ARouter 以检测其是否可用
                String rawUri = ARouter.RAW_URI;
                available = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                available = false;
            }
        }

        /**
         * 初始化 ARouter
         */
        public static void init(Application application) {
            if (available && !initialized) {
                // Route maps are loaded before ARouter.init. Nothing happens when ARouter was
                // found unavailable, and later calls are no-ops once initialized is true.
                RouterMapLoader.load();
                ARouter.init(application);
                initialized = true;
            }
        }

        /**
         * 回调模块生命周期
         */
        public static void notifyModuleLifecycle() {
            // Runs only after a successful init. A failed service lookup is printed and treated as
            // no service, so no exit notice is sent.
            if (available && initialized) {
                IModuleLifecycleService moduleLifecycleService = null;
                try {
                    moduleLifecycleService = ARouter.getInstance().navigation(IModuleLifecycleService.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (moduleLifecycleService != null) {
                    moduleLifecycleService.notifyAppExit();
                }
            }
        }
    }


    public static class LogPrinter extends Logger2.Printer {

        @Override
        public void log(int priority, String tag, String msg, Throwable tr) {
            // Entries with an empty message or tag are dropped, and the throwable is never
            // printed.
            if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(tag)) {
                return;
            }
            // Only VERBOSE, DEBUG and INFO reach logcat; WARN, ERROR and ASSERT have higher values
            // and are filtered out.
            if (priority <= Log.INFO) {
                Log.println(priority, tag, msg);
            }
        }
    }
}
