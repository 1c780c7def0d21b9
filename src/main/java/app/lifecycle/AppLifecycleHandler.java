/*
 * Registers app-wide listeners when the application is created and removes them when it
 * terminates. onCreate stores the Application and registers two activity lifecycle callbacks, one
 * built from the base application context, and one component callback, keeping each in a field.
 * onTerminate unregisters those same instances through the stored Application and then clears
 * every field. The null checks let onTerminate run harmlessly if onCreate never did. The
 * constructor and attachBaseContext do nothing.
 */
package app.lifecycle;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.lordavo.mobile.base.BaseApplication;

import app.callbacks.ContextActivityLifecycleCallbacks;
import app.callbacks.SimpleActivityLifecycleCallbacks;
import app.delegate.AppLifecycles;

/**
 * App 生命周期处理
 */
public class AppLifecycleHandler implements AppLifecycles {

    public Application.ActivityLifecycleCallbacks activityCallbacks;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public ComponentCallbacks2 componentCallbacks;
    public Application application;

    public AppLifecycleHandler(Context base) {

    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application app) {
        application = app;

        Context context = BaseApplication.getAppContext();
        activityCallbacks = new ContextActivityLifecycleCallbacks(context);
        lifecycleCallbacks = new SimpleActivityLifecycleCallbacks();
        application.registerActivityLifecycleCallbacks(activityCallbacks);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        componentCallbacks = new MemoryTrimCallbacks(app);
        application.registerComponentCallbacks(componentCallbacks);
    }


    @Override
    public void onTerminate(Application application) {
        if (activityCallbacks != null) {
            // Uses the Application stored by onCreate rather than the parameter, so the object
            // that registered the callbacks is the one that unregisters them.
            this.application.unregisterActivityLifecycleCallbacks(activityCallbacks);
        }
        if (lifecycleCallbacks != null) {
            this.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        if (componentCallbacks != null) {
            this.application.unregisterComponentCallbacks(componentCallbacks);
        }
        // Clearing the fields makes a repeated onTerminate a no-op.
        activityCallbacks = null;
        lifecycleCallbacks = null;
        componentCallbacks = null;
        this.application = null;
    }

    /**
     * Component callback registered by onCreate. Its trim, configuration and low-memory handlers
     * have empty bodies.
     */
    public static class MemoryTrimCallbacks implements ComponentCallbacks2 {

        public Application application;

        public MemoryTrimCallbacks(Application application) {
            this.application = application;
        }

        @Override
        public void onTrimMemory(int level) {
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onLowMemory() {
        }
    }
}
