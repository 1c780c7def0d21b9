/*
 * Starts the G ad SDK at most once per process and shares one LoadAdParams, the SDK version and
 * the network name with the adapters. initSDK reads app_id from the server extras, calls
 * initWithoutStart on the application context and then start. The outcome arrives through
 * GInitCallback. Only a successful start sets mHasInit; after that, further calls report success
 * at once without touching the SDK.
 */
package com.evlavio.main.g;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATInitMediation;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

/**
 * Process-wide singleton that initialises and starts the G SDK once and exposes the network name,
 * version and load parameters used by the adapters.
 */
public final class GCommon {

    private static final String TAG = "GAdSDK";

    private boolean mHasInit;

    /**
     * One LoadAdParams object is returned to every caller, so a change made through one adapter is
     * seen by all of them.
     */
    private final LoadAdParams loadAdParams = new LoadAdParams();

    /**
     * Volatile so that the double-checked getInstance hands other threads a fully built instance.
     */
    private static volatile GCommon sInstance;

    public static GCommon getInstance() {
        if (sInstance == null) {
            synchronized (GCommon.class) {
                if (sInstance == null) {
                    sInstance = new GCommon();
                }
            }
        }
        return sInstance;
    }

    synchronized public void initSDK(final Context context,
                                     final Map<String, Object> serviceExtras,
                                     final GInitCallback onInitCallback) {
        // After a successful start, a call skips the SDK and reports onSuccess straight away. A
        // null callback is accepted on every path.
        if (mHasInit) {
            if (onInitCallback != null) onInitCallback.onSuccess();
            return;
        }

        String app_id = ATInitMediation.getStringFromMap(serviceExtras, "app_id");

        GDTAdSdk.initWithoutStart(context.getApplicationContext(), app_id);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Log.i(TAG, "start success");
                // This is set only here, so a failed start leaves it false and the next initSDK
                // call runs init and start again.
                mHasInit = true;
                if (onInitCallback != null) {
                    onInitCallback.onSuccess();
                }
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.i(TAG, "start fail msg: " + e.getMessage());
                if (onInitCallback != null) {
                    onInitCallback.onFail(e.getMessage());
                }
            }
        });
    }

    public LoadAdParams getLoadAdParams() {
        return loadAdParams;
    }

    public String getGSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    public String getGName() {
        return "customG";
    }

    public interface GInitCallback {
        void onSuccess();
        void onFail(String errorMsg);
    }
}
