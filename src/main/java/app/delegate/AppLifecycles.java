/*
 * Hooks an Application calls at attachBaseContext, onCreate and onTerminate, passing in its
 * context or itself.
 */
package app.delegate;

import android.app.Application;
import android.content.Context;

/**
 * Application 生命周期代理
 */
public interface AppLifecycles {

    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
