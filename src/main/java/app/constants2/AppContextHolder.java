/*
 * Holds one Application in a static field; init and setApplication store it, and getApplication
 * and getContext return it, null until it is stored.
 */
package app.constants2;

import android.app.Application;
import android.content.Context;

public abstract class AppContextHolder {

    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void init(Application app) {
        setApplication(app);
    }

    public static Context getContext() {
        return application;
    }
}
