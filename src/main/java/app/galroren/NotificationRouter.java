/*
 * Turns a tapped push notification into a call on one static PushRouter. The notification can
 * arrive as a Bundle, a JSON string or a string map. Each entry point reads cmd, transactionID,
 * title, content and data, optionally logs them, and passes only cmd, data and transactionID to
 * dispatch, which returns false when no router is set. A bundle that wraps a MiPushMessage is
 * unwrapped and sent through the JSON path. The ignoreNext flag lets one bundle be swallowed: the
 * next bundle call consumes the flag and reports success without routing.
 */
package app.galroren;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.galroren.core.PushRouter;

/**
 * description 推送路由管理
 */
public abstract class NotificationRouter {

    public static PushRouter router;
    public static boolean debugLogging = false;
    /**
     * One-shot suppression flag. Only routeFromBundle honours it; routeFromJson and routeFromVivo
     * clear it without checking it.
     */
    public static boolean ignoreNext;

    public static void setRouter(PushRouter router) {
        NotificationRouter.router = router;
    }

    public static boolean routeFromBundle(Context context, Bundle bundle) {
        if (bundle == null) {
            return false;
        }

        // This check runs before the ignoreNext check, so a wrapped MiPushMessage is routed even
        // while suppression is pending, and routeFromJson then clears the flag. A
        // non-MiPushMessage value under this key falls through to the plain fields.
        if (bundle.containsKey("key_message")) { // 小米接收推送
            Serializable serializable = bundle.getSerializable("key_message");
            if (serializable instanceof MiPushMessage) {
                return routeFromJson(context, ((MiPushMessage) serializable).getContent());
            }
        }

        synchronized (NotificationRouter.class) {
            if (ignoreNext) {
                ignoreNext = false;
                return true;
            }
        }

        ignoreNext = false;

        String cmd = bundle.getString("cmd");
        String transactionID = bundle.getString("transactionID");
        String title = bundle.getString("title");
        String content = bundle.getString("content");
        Object data = bundle.get("data");

        if (debugLogging) {
            String log = "routerFromBundle cmd[%s] transactionID[%s] title[%s] content[%s] data[%s]";
            log = String.format(log, cmd, transactionID, title, content, data);
            Log.d("NotificationClick", log);
        }

        // String.valueOf turns a missing data entry into the text null and any other value into
        // its toString form, so the router always receives a non-null data string from this path.
        return dispatch(context, cmd, String.valueOf(data), transactionID);
    }

    /**
     * Empty or null input returns false. Malformed JSON makes parseJson return null; every field
     * then reads as null, and dispatch still runs with a null cmd.
     */
    public static boolean routeFromJson(Context context, String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }

        ignoreNext = false;

        JSONObject json = parseJson(jsonStr);
        String cmd = getJsonString(json, "cmd");
        String transactionID = getJsonString(json, "transactionID");
        String title = getJsonString(json, "title");
        String content = getJsonString(json, "content");
        Object data = getJsonValue(json, "data");

        if (debugLogging) {
            String log = "routerFromJsonString cmd[%s] transactionID[%s] title[%s] content[%s] data[%s]";
            log = String.format(log, cmd, transactionID, title, content, data);
            Log.d("NotificationClick", log);
        }
        return dispatch(context, cmd, String.valueOf(data), transactionID);
    }

    /**
     * Unlike the other paths, data is passed on without conversion, so it can reach the router as
     * null. The fields are logged before ignoreNext is cleared.
     */
    public static boolean routeFromVivo(Context context, Map<String, String> map) {
        if (map == null) {
            return false;
        }

        String cmd = map.get("cmd");
        String transactionID = map.get("transactionID");
        String title = map.get("title");
        String content = map.get("content");
        String data = map.get("data");

        if (debugLogging) {
            String log = "routerFromVivo cmd[%s] transactionID[%s] title[%s] content[%s] data[%s]";
            log = String.format(log, cmd, transactionID, title, content, data);
            Log.d("NotificationClick", log);
        }

        ignoreNext = false;
        return dispatch(context, cmd, data, transactionID);
    }

    /**
     * Each entry point passes its transactionID as pushID. The result is the router's answer, or
     * false when no router is set.
     */
    public static boolean dispatch(Context context, String cmd, String data, String pushID) {
        if (router != null) {
            return router.route(context, cmd, data, pushID);
        }
        return false;
    }

    /**
     * Returns null for empty text and for text that JSONObject cannot parse, printing the stack
     * trace in the second case.
     */
    public static JSONObject parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object getJsonValue(JSONObject json, String key) {
        if (json != null && key != null && json.has(key)) {
            try {
                return json.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when the object or key is null or the key is absent; a JSONException thrown by
     * getString is printed and also gives null.
     */
    public static String getJsonString(JSONObject json, String key) {
        if (json != null && key != null && json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
