/*
 * Static helpers for the door-access SDK: a shared Gson, null-tolerant reads and a checked write
 * on org.json objects, lenient number parsing with defaults, reading the app's manifest meta-data,
 * and delivering an intent either as a service start or as a broadcast. The JSON getters all
 * accept a null object and return null or zero. Calls can therefore be chained on the result of
 * parseJson without checks.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门禁 SDK 的通用工具：JSON 读写、数字解析、清单 meta-data、发送组件 intent
 */
public class CommonUtils {

    /**
     * Built once and shared. It writes fields whose value is null instead of leaving them out.
     */
    private static final Gson GSON = createGson();

    public static Gson gson() {
        return GSON;
    }

    /**
     * Returns a new Gson on each call, with the same null handling as gson().
     */
    public static Gson createGson() {
        return new GsonBuilder().serializeNulls().create();
    }

    /**
     * 解析失败或为空时返回 null
     */
    public static JSONObject parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A string holding an array, such as "[1]", also fails here and yields null.
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static Object getRaw(JSONObject json, String key) {
        return json == null ? null : json.opt(key);
    }

    public static String getString(JSONObject json, String key) {
        Object value = getRaw(json, key);
        // JSON null counts as absent. Other values are turned into text, so {"n":5} gives "5" for
        // key n.
        return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
    }

    public static int getInt(JSONObject json, String key) {
        // A missing key or a value that is not a number gives 0, so a stored 0 cannot be told
        // apart from an absent key.
        return json == null ? 0 : json.optInt(key);
    }

    public static double getDouble(JSONObject json, String key) {
        return json == null ? 0 : json.optDouble(key, 0);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            // A null value throws NullPointerException at trim, and the RuntimeException catch
            // turns that into the default. " 42 " gives 42, while "4.2" gives the default.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String value, double defaultValue) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String value, float defaultValue) {
        try {
            return Float.parseFloat(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static String getMetaData(Context context, String key) {
        try {
            // The GET_META_DATA flag is needed; without it metaData is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Bundle.getString gives null when the entry exists but is not a string, such as a
            // number in the manifest.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 目标是服务时启动服务，否则作为广播发给目标接收器
     */
    public static void startService(Context context, Intent intent) {
        // When the package manager finds no matching service, the same intent is broadcast
        // instead.
        if (context.getPackageManager().resolveService(intent, 0) != null) {
            context.startService(intent);
        } else {
            sendIntent(context, intent);
        }
    }

    public static void sendIntent(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}
