package com.dravovex.adutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedPreference存储操作工具类
 *
 */
public class PreferencesUtils {
	/**
	 * 获取boolean
	 *
	 * @param ctx
	 * @param spName sp名
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static boolean getBoolPreference(Context ctx, String spName, String key, boolean defaultValue) {
		// MODE_PRIVATE keeps the file to this app. Calls with the same spName share one file.
		SharedPreferences settings = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
		// SharedPreferences throws ClassCastException if the key was stored under another type;
		// the same holds for the other getters.
		return settings.getBoolean(key, defaultValue);
	}

	/**
	 * 获取int
	 *
	 * @param ctx
	 * @param spName
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static int getIntPreference(Context ctx, String spName, String key, int defaultValue) {
		SharedPreferences settings = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
		return settings.getInt(key, defaultValue);
	}

	/**
	 * 获取long
	 *
	 * @param ctx
	 * @param spName
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static long getLongPreference(Context ctx, String spName, String key, long defaultValue) {
		SharedPreferences settings = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
		return settings.getLong(key, defaultValue);
	}

	/**
	 * 获取String
	 *
	 * @param ctx
	 * @param spName
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static String getStringPreference(Context ctx, String spName, String key, String defaultValue) {
		SharedPreferences settings = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
		// defaultValue may be null, and is then returned for a missing key.
		return settings.getString(key, defaultValue);
	}

	/**
	 * 移除
	 *
	 * @param ctx
	 * @param spName
	 * @param key
	 */
	public static void removePreference(Context ctx, String spName, String key) {
		SharedPreferences settings = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Removing a key that is not stored leaves the file as it was.
		editor.remove(key);
		// commit() writes synchronously and returns whether it succeeded; that result is ignored.
		// Each setter opens its own editor, so one call writes exactly one key.
		editor.commit();
	}

	/**
	 * 保存Boolean
	 *
	 * @param ctx
	 * @param spName
	 * @param key
	 * @param value
	 */
	public static void setBoolPreference(Context ctx, String spName, String key, boolean value) {
		SharedPreferences settings = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * 保存Int
	 *
	 * @param ctx
	 * @param spName
	 * @param key
	 * @param value
	 */
	public static void setIntPreference(Context ctx, String spName, String key, int value) {
		SharedPreferences settings = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 保存Long
	 *
	 * @param ctx
	 * @param spName
	 * @param key
	 * @param value
	 */
	public static void setLongPreference(Context ctx, String spName, String key, long value) {
		SharedPreferences settings = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * 保存String
	 *
	 * @param ctx
	 * @param spName
	 * @param key
	 * @param value
	 */
	public static void setStringPreference(Context ctx, String spName, String key, String value) {
		SharedPreferences settings = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}

}
