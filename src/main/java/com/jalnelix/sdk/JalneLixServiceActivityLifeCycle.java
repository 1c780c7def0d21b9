package com.jalnelix.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.jalnelix.sdk.core.JalnelixSDKManager;

/**
 * Counts started minus stopped activities to tell foreground from background, and starts or stops
 * the service timer to match.
 */
public class JalneLixServiceActivityLifeCycle implements Application.ActivityLifecycleCallbacks {

    private int count;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        count++;
        // Runs on every start, not only the first one, so startTimer may be called again while the
        // app is already in the foreground.
        notifyAppOnBackground(true);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop without a matching start would drive the count negative; it is clamped to 0, so
        // the app is treated as background.
        if (--count < 0) {
            count = 0;
        }
        if (count == 0) {
            notifyAppOnBackground(false);
        }
    }

    /**
     * set running in foreground or running in background.
     *
     * @param foreground whether in foreground
     */
    private void notifyAppOnBackground(boolean foreground) {
        // Has no effect unless the phone service is ready and auto run loop is on, so lifecycle
        // changes before that are ignored.
        if (JalneLixPhoneService.isReady()
                && JalnelixSDKManager.isAutoRunLoop()) {
            ServiceInternal serviceInternal = JalneLixSipRuntime.getServiceInternal();
            if (foreground) {
                serviceInternal.startTimer();
            } else {
                Log.d("JalneLix", "running background");
                boolean onCalling = serviceInternal.InCalling();
                // During an active call the timer keeps running in the background, and only an
                // error log is written.
                if (!onCalling) {
                    serviceInternal.stopTimer();
                } else {
                    Log.e("JalneLix", "running background inCalling");
                }
            }
        }
    }

    /**
     * running in foreground? true: yes, false : no
     *
     * @return whether in foreground
     */
    public boolean isForegroundRunning() {
        return count > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
