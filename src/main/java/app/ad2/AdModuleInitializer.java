/*
 * Hooks into the app lifecycle so that, when the app is created, a loader is registered with the
 * ad SDK init registry. App exit, user login and user logout do nothing here.
 */
package app.ad2;

import android.content.Context;

import com.lordavo.mobile.business.ad.AdSdkInitLoader;

import app.lifecycle4.AppLifecycleCallback;

public class AdModuleInitializer implements AppLifecycleCallback {

    @Override
    public void onAppCreate(Context context) {
        // A new loader is added on each onAppCreate call. Its initSDK always returns false.
        AdSdkInitLoader.addLoader(new NullAdInitLoader());
    }

    @Override
    public void onAppExit(Context context) {

    }

    @Override
    public void onUserLogin() {

    }

    @Override
    public void onUserLogout() {

    }
}
