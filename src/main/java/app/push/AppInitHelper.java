/*
 * Runs the module's startup step again when the application reports that it has not finished
 * initializing and the ad state manager is missing or not ready.
 */
package app.push;

import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.JalnelixModule;

import com.lordavo.mobile.base.BaseApplication;

/**
 * appInit的工具类
 */
public abstract class AppInitHelper {


    public AppInitHelper() {
    }

    /**
     * 某些情况下app可能没初始化，这里进行补救。
     */
    public static void initIfNeeded() {
        if (!BaseApplication.getInstance().isInitialized()) {
            AdStateManager adStateManager = AdStateManager.getInstance();
            // onAppCreate runs only when both checks fail, so an ad manager that is already
            // initialized is left alone.
            if (adStateManager == null || !adStateManager.isInitialized()) {
                new JalnelixModule().onAppCreate(BaseApplication.getInstance());
            }
        }
    }
}
