/*
 * Re-runs the ad SDK's start for each test. Clearing the init state, the ready flag and the cached
 * config makes AdSdk2.init act as on a first launch. Callers store their login and ad tables
 * first, then wait for AdConfig2.initState to reach 2.
 */
package com.lordavo.mobile.business.ad;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import ad.banner.AdSdk2;
import ads.core.AdConfig2;

/**
 * Each test is a fresh launch, on which the app's module registry starts the ad module; its SDK
 * loader stays registered and starts the SDK once for all test classes, so each launch here starts
 * the SDK as that loader does, once the test has stored what the launch needs.
 */
public final class AdModuleStart {
    public static void ensure() {
        AdConfig2.initState = 0;
        AdConfig2.sdkReady = false;
        AdSdk2.configJson = null;
        Application app = RuntimeEnvironment.getApplication();
        AdSdk2.init(app, "YOUR_APP_KEY", null);
    }
}
