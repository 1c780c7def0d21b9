/*
 * Holds one process-wide instance that wraps the door SDK. init creates it once, configures and
 * starts the SDK, and stores the API manager and media API that the other methods read, so
 * getInstance returns null until init has run. Login state lives in a field that is also written
 * to shared preferences: restoreLogin reads it back after a restart, and logout clears both.
 * Bluetooth door-open and engine start act only while logged in. A main-thread Handler stops each
 * Bluetooth send after five seconds, a three-second Rx timer retries the engine start, and
 * getRxApiManager lazily wraps the API manager in an RxApiProxy.
 */
package jalnelix.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import logging.Logger2;

import com.lordavo.mobile.business.doordusdk.IRxJalnelixAPIManager;
import com.lordavo.mobile.utils.RxUtils;
import com.jalnelix.sdk.core.JalnelixAPICallBack;
import com.jalnelix.sdk.core.JalnelixSDKManager;
import com.jalnelix.sdk.core.IJalnelixAPIManager;
import com.jalnelix.sdk.core.IJalnelixMediaApi;
import com.jalnelix.sdk.core.exception.CustomerThrowable;

import app.cache.SpCache;

import app.error.ErrorMapper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.util.concurrent.TimeUnit;

public class AdStateManager {
    private IJalnelixAPIManager apiManager;
    /**
     * Set only by init, so it stays null until init runs.
     */
    private static AdStateManager instance;
    /**
     * In-memory login flag. login, logout and restoreLogin write it, and every Bluetooth and
     * engine action checks it first.
     */
    private boolean loggedIn;
    private String loginUser;
    /**
     * Created on the first getHandler call. stopBluetoothOpenDoor reads the field directly so it
     * does not create a handler just to remove callbacks.
     */
    private Handler handler;
    private IJalnelixMediaApi mediaApi;
    /**
     * Pending reconnect timer. It is null when nothing is scheduled or after the timer has fired.
     */
    private Disposable reconnectTimer;

    /**
     * volatile so the double-checked locking in getRxApiManager hands a fully built proxy to other
     * threads.
     */
    private volatile IRxJalnelixAPIManager rxApiManager;

    public AdStateManager(Context context) {
        // The login flag and user name persist here under the keys that login, logout and
        // restoreLogin share.
        preferences = new SpCache(context, "bsh_jalnelix_sdk_business_sp");
    }

    SpCache preferences;

    public static AdStateManager getInstance() {
        return instance;
    }

    /**
     * Creates the instance on the first call only. Later calls reuse it but still rerun the SDK
     * setup and replace apiManager and mediaApi.
     */
    public static void init(Context context, String appId, String secretKey, String jalnelixServiceType) {
        if (instance == null) {
            instance = new AdStateManager(context);
        }
        SystemClock.elapsedRealtime();
        JalnelixSDKManager.setTimeout(15, 15, 15);
        JalnelixSDKManager.setAutoCreateVideoEngine(false);
        JalnelixSDKManager.initSDK(context, appId, secretKey, jalnelixServiceType);
        JalnelixSDKManager.setDebug(false);
        instance.apiManager = JalnelixSDKManager.getJalnelixAPIManager();
        instance.mediaApi = IJalnelixMediaApi.Factory.create();

    }

    public void scheduleReconnect() {
        // Cancelling first means repeated calls leave at most one pending timer.
        cancelReconnect();
        AdStateManager manager = this;
        // After 3 seconds on the main thread, reconnectNow tries the engine start. Errors go to an
        // empty consumer and are dropped.
        reconnectTimer = Flowable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(manager::reconnectNow, RxUtils.getEmptyConsumer());
    }

    public void cancelReconnect() {
        // Works when no timer is pending, and the field always ends up null.
        if (reconnectTimer != null && !reconnectTimer.isDisposed()) {
            reconnectTimer.dispose();
        }
        reconnectTimer = null;
    }

    public IJalnelixAPIManager getApiManager() {
        return apiManager;
    }

    public final Handler getHandler() {
        if (handler == null) {
            // The handler is bound to the main looper, so the stop task runs on the main thread
            // whichever thread posted it.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public IRxJalnelixAPIManager getRxApiManager() {
        IRxJalnelixAPIManager manager = rxApiManager;
        if (manager == null) {
            // The second read inside the lock stops two threads from each building a proxy. The
            // unlocked read serves later calls without locking.
            synchronized (this) {
                manager = rxApiManager;
                if (manager == null) {
                    // init must have run. The RxApiProxy constructor calls getClass on the
                    // manager, so a null manager throws.
                    manager = new RxApiProxy(getApiManager()).getRxManager();
                    rxApiManager = manager;
                }
            }
        }
        return manager;
    }

    public String getUserId() {
        return JalnelixSDKManager.getJalneLixUserAPI().getUserId();
    }

    private Runnable stopBluetoothTask = new Runnable() {
        @Override
        public void run() {
            // Login is checked again when the task runs, so it does nothing if the user logged out
            // during the delay.
            if (isLoggedIn()) {
                getApiManager().stopSendBluetoothOpenDoor();
            }
        }
    };

    /**
     * True once init has created the api manager.
     */
    public boolean isInitialized() {
        return apiManager != null;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isMediaReady() {
        // False when init has not run, because mediaApi is still null.
        return mediaApi != null && mediaApi.isReady();
    }

    public void restoreLogin() {
        SystemClock.elapsedRealtime();
        // Reads only local preferences, with false as the default, and makes no SDK call.
        loggedIn = preferences.getBooleanOrDefault("bsh_sdk_login", false);
        loginUser = preferences.getString("bsh_sdk_login_user");
    }

    public Flowable<Boolean> login(final String userId, final String name) {
        // The SDK call starts as soon as login is called, not on subscription. A PublishProcessor
        // does not replay values, so a subscriber that arrives after the callback sees only
        // completion or the error.
        final PublishProcessor<Boolean> processor = PublishProcessor.create();
        getApiManager().initUserInfo(userId, name, null, new JalnelixAPICallBack<String>() {
            @Override
            public void onResponse(String response) {
                Logger2.tag("JalnelixSDKBusiness").log("success login DoorSDK");
                // Memory state is set and emitted before the preference write.
                loggedIn = true;
                loginUser = name;
                processor.onNext(true);
                processor.onComplete();
                preferences.putBoolean("bsh_sdk_login", true);
                preferences.put("bsh_sdk_login_user", name);
            }

            @Override
            public void onFailure(CustomerThrowable e) {
                Logger2.tag("JalnelixSDKBusiness").error(e, "failure login DoorSDK");
                // Failures go through ErrorMapper here. The logout failure path passes the raw
                // exception instead.
                processor.onError(ErrorMapper.toCustomException(e));
            }
        });
        return Flowable.fromPublisher(processor);
    }

    public Flowable<Boolean> logout() {
        // Local state is cleared before the SDK quit call, so the app counts as logged out even if
        // quit fails.
        preferences.putBoolean("bsh_sdk_login", false);
        preferences.put("bsh_sdk_login_user", "");
        // Must run before loggedIn turns false, because stopBluetoothOpenDoor returns early when
        // not logged in.
        stopBluetoothOpenDoor();
        loginUser = null;
        loggedIn = false;

        // Same processor bridge as login, with the same timing rule for subscribers.
        final PublishProcessor<Boolean> processor = PublishProcessor.create();
        getApiManager().quit(new JalnelixAPICallBack<String>() {
            @Override
            public void onResponse(String response) {
                Logger2.tag("JalnelixSDKBusiness").log("success logout DoorSDK ");
                processor.onNext(true);
                processor.onComplete();
            }

            @Override
            public void onFailure(CustomerThrowable e) {
                Logger2.tag("JalnelixSDKBusiness").error(e, "failure logout DoorSDK ");
                processor.onError(e);
            }
        });
        return Flowable.fromPublisher(processor);
    }

    public void sendBluetoothOpenDoor(int method) {
        if (!isLoggedIn())
            return;
        // Removing the pending stop first lets repeated sends extend the window. A send at 0 s and
        // another at 3 s stop at 8 s, not at 5 s.
        getHandler().removeCallbacks(stopBluetoothTask);
        getApiManager().startSendBluetoothOpenDoor(method);
        getHandler().postDelayed(stopBluetoothTask, 5000);
    }

    public void startEngineIfNeeded() {
        // Starts the engine only when init has run, the media API is not yet ready and the user is
        // logged in.
        if (mediaApi != null && !mediaApi.isReady() && isLoggedIn()) {
            // require login
            getApiManager().startJalneLixEngine();
        }
    }

    public void stopBluetoothOpenDoor() {
        if (!isLoggedIn())
            return;
        // With no handler, nothing was ever posted, so there is nothing to remove.
        if (handler != null) {
            getHandler().removeCallbacks(stopBluetoothTask);
        }
        getApiManager().stopSendBluetoothOpenDoor();
    }

    /**
     * True once init has run and the SDK login holds; the main screen needs both.
     */
    public boolean isReady() {
        return isInitialized() && isLoggedIn();
    }

    /**
     * The api manager runs the door engine.
     */
    public IJalnelixAPIManager getDoorEngine() {
        return getApiManager();
    }

    /**
     * Called once the main screen has loaded: starts the door engine ahead of the first call.
     */
    public void prefetch() {
        startEngineIfNeeded();
    }

    /**
     * This holder puts no screen of its own over the app.
     */
    public boolean isShowing() {
        return false;
    }

    private void reconnectNow(Long tick) {
        startEngineIfNeeded();
        // The tick value is unused. Clearing the field leaves cancelReconnect nothing to dispose.
        reconnectTimer = null;
    }
}
