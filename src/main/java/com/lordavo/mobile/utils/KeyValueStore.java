/*
 * Keeps strings, booleans, ints, longs and byte arrays in one private SharedPreferences file per
 * store name. Each write opens its own editor and calls apply, so the value can be read back at
 * once from memory while the disk write finishes in the background. Reads pass a fallback straight
 * to SharedPreferences. The shared default store is built lazily from AppContextHolder's context,
 * and byte arrays go through Base64 strings, so putBytes and getBytes must be paired for a key.
 */
package com.lordavo.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.File;
import java.util.Set;

import app.constants2.AppContextHolder;

/**
 * Key-value storage over SharedPreferences: the app's default store, or a named one. A key never
 * written reads as null, 0 or false unless a default is passed.
 */
public class KeyValueStore {

    private static final String DEFAULT_NAME = "bsh_key_value_store";
    /**
     * Volatile so that, with the double-checked lock below, no thread can see a partly built
     * store.
     */
    private static volatile KeyValueStore instance;

    private final SharedPreferences prefs;

    public KeyValueStore(Context context, String name) {
        // Taking the application context means the store keeps no reference to an Activity passed
        // in.
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static KeyValueStore getInstance() {
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                // Checked again under the lock so two threads that both saw null build only one
                // store.
                if (instance == null) {
                    instance = new KeyValueStore(AppContextHolder.getContext(), DEFAULT_NAME);
                }
            }
        }
        return instance;
    }

    /**
     * Drops the default store, so the next getInstance reads the file again.
     */
    public static void exitMmkv() {
        instance = null;
    }

    public static boolean prefsExist(Context context, String name) {
        return prefsFile(context, name).exists();
    }

    public static boolean deletePrefsFile(Context context, String name) {
        // The clear is committed synchronously first, so the in-memory copy is emptied and written
        // before the file goes; delete returns false when there was no file.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
        return prefsFile(context, name).delete();
    }

    private static File prefsFile(Context context, String name) {
        // Rebuilds the location Android uses for a named store: dataDir/shared_prefs/name.xml.
        return new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), name + ".xml");
    }

    public SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String[] getAllKeys() {
        Set<String> keys = prefs.getAll().keySet();
        // A copy of the current keys, in no defined order; it is empty for an empty store.
        return keys.toArray(new String[0]);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return getString(key);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public long getLongOrDefault(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putBytes(String key, byte[] value) {
        // A null array stores a null string, which SharedPreferences treats as removing the key,
        // so getBytes then returns null.
        put(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public byte[] getBytes(String key) {
        String value = getString(key);
        // NO_WRAP on both sides keeps the text on one line, so the bytes {1, 2, 3} are stored as
        // "AQID" and decode back to the same three bytes.
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }
}
