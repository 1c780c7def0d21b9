/*
 * Process-wide singleton that starts KsAdSDK once and tells each caller when ads can be requested.
 * initSDK configures the SDK with the app_id from serviceExtras and then calls KsAdSDK.start().
 * Only the start callback sets mHasInit and reports success, while a failure of either init or
 * start is forwarded as onFail. After a successful start, later calls get onSuccess at once.
 */
package com.evlavio.main.k;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATInitMediation;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

import java.util.Map;

public final class KCommon {

    public static final int Common_ERROR_TYPE_PARAMS = 65331;
    public static final int Common_ERROR_TYPE_LOAD   = 65332;
    public static final int Common_ERROR_TYPE_VIDEO  = 65333;

    private static final String TAG = "KAdSDK";

    /**
     * Volatile so the flag written from the SDK's start callback is seen by later initSDK calls on
     * other threads.
     */
    private volatile boolean mHasInit;

    private static volatile KCommon sInstance;

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock make
     * concurrent first calls share one instance.
     */
    public static KCommon getInstance() {
        if (sInstance == null) {
            synchronized (KCommon.class) {
                if (sInstance == null) {
                    sInstance = new KCommon();
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized on the singleton, which serializes the mHasInit check and the KsAdSDK.init
     * call; when the SDK has already started, onSuccess runs on the caller's thread before initSDK
     * returns.
     */
    synchronized public void initSDK(final Context context,
                                     final Map<String, Object> serviceExtras,
                                     final KInitCallback onInitCallback) {
        // mHasInit is set once the SDK has started, so later calls skip KsAdSDK.init.
        if (mHasInit) {
            if (onInitCallback != null) onInitCallback.onSuccess();
            return;
        }

        String app_id = ATInitMediation.getStringFromMap(serviceExtras, "app_id");

        Context appContext = context.getApplicationContext();

        // Captured only to log how many milliseconds init took.
        final long startTime = System.currentTimeMillis();

        KsAdSDK.init(appContext,new SdkConfig.Builder()
                .appId(app_id)
                .debug(true)
                .setInitCallback(new KsInitCallback() { // 该Callback方法只代表初始化配置完成
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "init success time: " + (System.currentTimeMillis() - startTime));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The SDK's int code is dropped; callers receive only the message.
                        Log.i(TAG, "init fail code:" + code + "--msg:" + msg);
                        if (onInitCallback != null) {
                            onInitCallback.onFail(msg);
                        }
                    }
                })
                .setStartCallback(new KsInitCallback() { // 该Callback方法表示SDK已经启动，可以进行广告相关操作
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "start success");
                        mHasInit = true;
                        if (onInitCallback != null) {
                            onInitCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.i(TAG, "start fail msg: " + msg);
                        if (onInitCallback != null) {
                            onInitCallback.onFail(msg);
                        }
                    }
                })
                .build());
        // Called right after init; the start callback, not the init one, decides success.
        KsAdSDK.start();
    }

    public String getKSdkVersion() {
        return "1.0.0";
    }
    
    public String getKNetworkName() {
        return "customK";
    }

    /**
     * onSuccess comes once the SDK has started; onFail carries the SDK's message from init or
     * start.
     */
    public interface KInitCallback {
        void onSuccess();
        void onFail(String errorMsg);
    }
}
