/*
 * Contract each app module implements to hear app creation, a later delayed creation step, app
 * exit, and user login and logout.
 */
package app.lifecycle4;

import android.content.Context;

public interface AppLifecycleCallback {

    void onAppCreate(Context context);

    /**
     * Optional: modules that do not override it inherit this empty body.
     */
    default void onAppCreateDelayed(Context context) {

    }

    void onAppExit(Context context);

    void onUserLogin();

    void onUserLogout();
}
