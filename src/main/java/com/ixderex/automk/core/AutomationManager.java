/*
 * Singleton entry point of the automation SDK that runs work off the main thread and reports back
 * on it. A trigger request goes to the activity server, its answer is parsed into an
 * SSYAutomationSDKBean, and the result is posted to the main looper, where deliver notifies the
 * listener and shows the result on the returned trigger object. Login stores the user in memory
 * and posts it to the server. Logout clears that user and the SDK's user id, and getUserInfo reads
 * the stored user. All requests go through ApiClient as signed queries.
 */
package com.ixderex.automk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixderex.automk.SSYAutomationSDK;
import com.ixderex.automk.bean.SSYAutomationSDKBean;
import com.ixderex.automk.bean.SSYAutomationUser;
import com.ixderex.automk.image.Constants;
import com.ixderex.automk.image.DeviceInfo;
import com.ixderex.automk.image.SdkLog;
import com.ixderex.automk.listener.SSYAutomationSDKListener;
import com.ixderex.automk.listener.SSYAutomationSDKLoginCallBack;
import com.ixderex.automk.listener.SSYAutomationSDKUserInfoCallback;
import com.ixderex.automk.network.ApiClient;
import com.ixderex.automk.network.TaskExecutor;
import com.ixderex.automk.trigger.SSYAutomationSDKTrigger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The activity box's engine: it asks the activity server which campaign an event of the app
 * triggers (a page, an icon or a popup) and shows it through SSYAutomationSDKTrigger, and keeps
 * the signed-in user of the box.
 */
public class AutomationManager {
    private static AutomationManager instance;

    /**
     * Holds the application context, not the caller's, so the singleton does not keep an activity
     * alive.
     */
    private final Context context;
    /**
     * Results computed on TaskExecutor threads are posted here so that listeners, callbacks and
     * view work run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set as soon as login is called, before the server answers, so getUserInfo reports this user
     * even if the login later fails; cleared only by logout.
     */
    private SSYAutomationUser user;

    private AutomationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static synchronized AutomationManager getInstance(Context context) {
        if (instance == null) {
            instance = new AutomationManager(context);
        }
        return instance;
    }

    public void init(boolean debug) {
        // This is a static switch, so it affects every SdkLog user, not only this manager.
        SdkLog.enabled = debug;
    }

    public int getScreenWidth() {
        return DeviceInfo.getInstance(context).getScreenWidth();
    }

    public int getScreenHeight() {
        return DeviceInfo.getInstance(context).getScreenHeight();
    }

    /**
     * Reads the flag from the given context rather than the stored application context; any
     * non-Activity context gives false.
     */
    public boolean isFullScreen(Context context) {
        return context instanceof Activity && (((Activity) context).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** Sends the event to the activity server and returns its answer (run off the main thread). */
    public String trigger(String eventKey, JSONObject extra) {
        return request(Constants.pathTrigger, "event_key", eventKey, extra);
    }

    /**
     * Same request as trigger, but the key is sent as "position_key" to the banner path.
     */
    public String banner(String positionId, JSONObject extra) {
        return request(Constants.pathBanner, "position_key", positionId, extra);
    }

    private String request(String path, String keyName, String key, JSONObject extra) {
        // The request carries three parameters at most: the key under the caller's name, the SDK's
        // current user id, and "extra" as a JSON string when it is given.
        HashMap<String, String> params = new HashMap<>();
        params.put(keyName, key);
        params.put("user_id", SSYAutomationSDK.shareInstance(context).getUserId());
        if (extra != null) {
            params.put("extra", extra.toString());
        }
        ApiClient client = ApiClient.getInstance(context);
        return client.post(Constants.hostAct + path, client.buildSignedQuery(params, false));
    }

    /** Shows what the event triggers in the activity (its content view). */
    public SSYAutomationSDKTrigger trigger(Activity activity, String eventKey, JSONObject extra) {
        // Built on the calling thread and returned before the request finishes, so the caller
        // holds the object that the answer is later shown on.
        SSYAutomationSDKTrigger trigger = new SSYAutomationSDKTrigger(activity);
        TaskExecutor.getInstance().execute(() -> {
            SSYAutomationSDKBean bean = SSYAutomationSDKBean.parseJson(trigger(eventKey, extra));
            // The bean is parsed on the worker thread; only deliver and the show step run on the
            // main thread.
            mainHandler.post(() -> deliver(trigger, bean, () -> trigger.show(activity, bean)));
        });
        return trigger;
    }

    /** Shows what the event triggers inside the given view group. */
    public SSYAutomationSDKTrigger triggerWithViewGroup(ViewGroup viewGroup, String eventKey, JSONObject extra) {
        SSYAutomationSDKTrigger trigger = new SSYAutomationSDKTrigger(viewGroup.getContext());
        TaskExecutor.getInstance().execute(() -> {
            SSYAutomationSDKBean bean = SSYAutomationSDKBean.parseJson(trigger(eventKey, extra));
            mainHandler.post(() -> deliver(trigger, bean, () -> trigger.showInView(viewGroup, bean)));
        });
        return trigger;
    }

    private void deliver(SSYAutomationSDKTrigger trigger, SSYAutomationSDKBean bean, Runnable show) {
        // The listener is read at delivery time, so whatever the trigger holds when the answer
        // arrives is notified, even if it was set after this method returned.
        SSYAutomationSDKListener listener = trigger.getListener();
        // Only code 200 counts as success; on success the order is requestSuccess, then show, then
        // triggerSuccess. Any other code skips the show and calls requestError, then
        // triggerFailed, with the same message.
        if (bean.errorCode == 200) {
            if (listener != null) {
                listener.requestSuccess();
            }
            show.run();
            if (listener != null) {
                listener.triggerSuccess();
            }
        } else if (listener != null) {
            listener.requestError(bean.errorMessage);
            listener.triggerFailed(bean.errorMessage);
        }
    }

    public void login(SSYAutomationUser user, SSYAutomationSDKLoginCallBack callBack) {
        this.user = user;
        TaskExecutor.getInstance().execute(() -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", user.getUserid());
            params.put("user", user.toJsonObject().toString());
            ApiClient client = ApiClient.getInstance(context);
            String response = client.post(Constants.hostAct + Constants.pathLogin, client.buildSignedQuery(params, false));
            boolean ok;
            String message;
            try {
                // A null response becomes "", which JSONObject rejects, so it lands in the catch
                // with the message "null".
                JSONObject object = new JSONObject(response == null ? "" : response);
                ok = object.optInt("code") == 200;
                message = object.optString("msg");
            } catch (JSONException e) {
                ok = false;
                message = String.valueOf(response);
            }
            // Copied into finals because the lambda posted to the main thread can only capture
            // effectively final values.
            boolean success = ok;
            String msg = message;
            mainHandler.post(() -> {
                // A null callback is tolerated; the login request is still sent and the user is
                // still stored.
                if (callBack == null) {
                    return;
                }
                if (success) {
                    callBack.onSuccess();
                } else {
                    callBack.onFailuer(msg);
                }
            });
        });
    }

    /**
     * Only local state is cleared; no request is sent to the server.
     */
    public void logout() {
        user = null;
        SSYAutomationSDK.shareInstance(context).setUserId(null);
    }

    /** The signed-in user of the box as JSON ("{}" when nobody signed in). */
    public void getUserInfo(SSYAutomationSDKUserInfoCallback callback) {
        callback.onResponse(user == null ? "{}" : user.toJsonObject().toString());
    }
}
