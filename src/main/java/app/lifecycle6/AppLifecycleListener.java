/*
 * Only onUserLogout has a body; the other four lifecycle hooks are empty, so app creation, delayed
 * creation, exit and login leave the key-value store untouched.
 */
package app.lifecycle6;

import android.content.Context;

import app.lifecycle4.AppLifecycleCallback;

import com.lordavo.mobile.utils.KeyValueStore;

/**
 * Clears the house module's cached city selection when the user logs out.
 */
public class AppLifecycleListener implements AppLifecycleCallback {

    @Override
    public void onAppCreate(Context context) {
    }

    @Override
    public void onAppCreateDelayed(Context context) {
    }

    @Override
    public void onAppExit(Context context) {
    }

    @Override
    public void onUserLogin() {
    }

    @Override
    public void onUserLogout() {
        // Each key is removed in its own call on the shared KeyValueStore singleton.
        KeyValueStore.getInstance().remove("house_module_select_cityId");
        KeyValueStore.getInstance().remove("house_module_select_cityName");
    }
}
