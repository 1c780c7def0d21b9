package com.lordavo.mobile.business.ad;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import ad.banner.AdSdk2;
import ads.core.AdConfig2;

/**
 * Each test is a fresh launch, on which the app's module registry starts the ad module and so the
 * ad SDK. The module is started once for all test classes (its SDK loader stays registered and
 * starts the SDK only once), so later launches start the SDK as that loader does.
 */
public final class AdModuleStart {
    private static boolean started;

    public static void ensure() {
        AdConfig2.initState = 0;
        AdConfig2.sdkReady = false;
        AdSdk2.configJson = null;
        Application app = RuntimeEnvironment.getApplication();
        if (!started) {
            started = true;
            new AdModule().onAppCreate(app);
        } else {
            AdSdk2.init(app, "YOUR_APP_KEY", null);
        }
    }
}
