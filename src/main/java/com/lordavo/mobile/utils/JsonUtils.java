/*
 * Null-tolerant helpers over a shared Gson instance and org.json objects: bad or missing input
 * yields null or a caller-chosen default instead of an exception, and the parse failures caught
 * here are logged via printStackTrace. The typed lookups build on getObject and keep only values
 * of the expected class.
 */
package com.lordavo.mobile.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

    /**
     * One Gson instance shared by all callers; getGson returns this same object.
     */
    public static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        // Null gives null rather than Gson's text "null".
        if (null == obj) {
            return null;
        }
        return gson.toJson(obj);
    }

    public static <T> T fromJsonType(String json, Type type) {
        if (null == json || null == type) {
            return null;
        }
        // Malformed input is not caught here, so Gson's exception reaches the caller.
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(String str, TypeToken<T> typeToken) {
        if (null == str || str.isEmpty() || null == typeToken) {
            return null;
        }
        try {
            // Only the IOException declared by the adapter is caught; it is logged and turned into
            // null.
            return gson.getAdapter(typeToken).fromJson(str);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getInt(JSONObject json, String key) {
        return getIntOrDefault(json, key, 0);
    }

    public static int getIntOrDefault(JSONObject json, String key, int defaultValue) {
        if (null == json || null == key || !json.has(key)) {
            return defaultValue;
        }
        try {
            // getInt coerces numeric strings and doubles, so "12" and 12.9 both give 12; a
            // non-numeric value throws and falls through to defaultValue.
            return json.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static Object getObject(JSONObject jsonObject, String key) {
        // A key holding JSON null passes has(), so get returns JSONObject.NULL rather than null;
        // the typed getters below reject it through their instanceof checks.
        if (null == jsonObject || null == key || !jsonObject.has(key)) {
            return null;
        }
        try {
            return jsonObject.get(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String key) {
        Object obj = getObject(jsonObject, key);
        if (obj instanceof JSONObject) {
            return (JSONObject) obj;
        }
        return null;
    }

    public static JSONArray getJSONArray(JSONObject jsonObject, String key) {
        Object obj = getObject(jsonObject, key);
        if (obj instanceof JSONArray) {
            return (JSONArray) obj;
        }
        return null;
    }

    public static String getString(JSONObject jsonObject, String key) {
        if (null == jsonObject || null == key || !jsonObject.has(key)) {
            return null;
        }
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * 安全解析 json字符串为 json对象。
     * @param json    json字符串
     */
    public static JSONObject parseJsonObject(String json) {
        // TextUtils.isEmpty covers both null and "", so neither reaches the parser.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
