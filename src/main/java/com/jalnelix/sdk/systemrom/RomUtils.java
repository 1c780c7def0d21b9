/*
 * Works out which vendor Android ROM the device runs, and whether a vendor push service is
 * installed and can take push. Each isX check combines Build fields with system properties, which
 * are read by starting a `getprop` shell process. For push support, getOppoPushPackage resolves
 * the service package once and caches it in a static field. isSupportOppoPush then requires three
 * things: that the package exists, that its versionCode is at least 1019, and that its
 * "supportOpenPush" meta-data flag is true.
 */
package com.jalnelix.sdk.systemrom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class RomUtils {
	public static final String TAG = "JalneLix.Rom";
	private static final String OPPO_ROOM_FLAG = "ro.build.version.opporom";
	private static final String MIUI = "miui";
	private static final String VIVO_OS_FLAG = "ro.vivo.os.version";
	private static final String HUAWEI = "huawei";
	private static final String HUAWEI_EMUI_VERSION = "ro.build.version.emui";
	private static final String HUAWEI_EMUI_LEVEL = "ro.build.hw_emui_api_level";
	public static final String FLYME = "flyme";
	public static final String MEIZU_FLAG = "ro.build.display.id";
	private static final String OPPO_MCS_PACKAGE = "com.coloros.mcs";
	private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
	private static final String XIAOMI_MIUI = "xiaomi/miui";
	private static final String XIAOMI = "xiaomi";
	private static final String OPPO_NEW_MCS_ACTION = "com.mcs.action.RECEIVE_SDK_MESSAGE";
	private static final String OPPO = "oppo";
	private static final String QIHOO360 = "360";
	private static final String SMARTISAN_VERSION = "ro.smartisan.version";
	// 奇酷
	private static final String QIKU = "QIKU";
	private static final String ONEPLUS = "oneplus";
	private static final String SMARTISAN = "smartisan";

	/**
	 * Cached push package name. Null means it has not been resolved yet; once set it is never
	 * cleared, so later calls skip the package query.
	 */
	private static String oppoPushPackage;

	private static String getOppoPushPackage(Context context) {
		if (oppoPushPackage == null) {

			// A service answering OPPO_NEW_MCS_ACTION is preferred. When none qualifies, the fixed
			// OPPO_MCS_PACKAGE name is used instead.
			String oppoPushPackage2 = getOppoPushPackageAboveN(context);
			if (oppoPushPackage2 == null) {
				oppoPushPackage = OPPO_MCS_PACKAGE;
			} else {
				oppoPushPackage = oppoPushPackage2;
			}
			Log.d(TAG, "OppoPushPackage: " + oppoPushPackage2);
		}
		return oppoPushPackage;
	}

	/**
	 * Returns the first package with a service for OPPO_NEW_MCS_ACTION that either has FLAG_SYSTEM
	 * set or has the same uid as the "android" package. Below API 24 (N) it returns null, so the
	 * caller falls back to the fixed package.
	 */
	private static String getOppoPushPackageAboveN(Context context) {
		List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(
				new Intent(OPPO_NEW_MCS_ACTION), PackageManager.GET_UNINSTALLED_PACKAGES);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			return null;
		}
		for (ResolveInfo resolveInfo : resolveInfos) {
			String packageName = resolveInfo.serviceInfo.packageName;
			// If a candidate's lookup throws NameNotFoundException, that candidate is skipped and
			// the loop moves on to the next one.
			try {
				ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
				boolean system = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
				boolean samesign = context.getPackageManager().getPackageUid(packageName, 0) == context
						.getPackageManager().getPackageUid("android", 0);
				if (system || samesign) {
					return packageName;
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return null;
	}

	/**
	 * Returns the first line printed by `getprop`, or null when the process cannot be started or
	 * read. An unset property gives an empty line, which is why callers test the result with
	 * TextUtils.isEmpty.
	 */
	public static String getSystemProperty(String propName) {
		Process lProcess;
		BufferedReader reader = null;
		try {
			lProcess = Runtime.getRuntime().exec("getprop " + propName);
			reader = new BufferedReader(new InputStreamReader(lProcess.getInputStream()), 1024);
			return reader.readLine();
		} catch (IOException e) {
			Log.e(TAG, "Unable to read sysprop " + propName, e);
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.e(TAG, "Exception while closing InputStream", e);
				}
			}
		}
	}

	/**
	 * Returns 0 when the package cannot be read. That value is below the 1019 minimum in
	 * isSupportOppoPush, so it counts as unsupported.
	 */
	private static int getVersionCode(Context context, String pkg) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
			Log.d(TAG, "OppoPushPackage versionCode: " + versionCode);
		} catch (Exception e) {
			Log.e(TAG, "getVersionCode--Exception:" + e.getMessage());
		}
		return versionCode;
	}

	private static boolean isExistPackage(Context context, String pkg) {
		try {
			// Existence is decided only by whether NameNotFoundException is thrown. The
			// GET_ACTIVITIES flag affects the returned info, not the result.
			context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "isExistPackage NameNotFoundException:" + e.getMessage());
			return false;
		}
	}

	public static boolean isFlyme() {
		// Build.DISPLAY is checked first because it needs no process. The MEIZU_FLAG property is
		// read through getprop only when DISPLAY lacks the marker.
		boolean isFlyme = Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains(FLYME);
		if (!isFlyme) {
			String display = getSystemProperty(MEIZU_FLAG);
			isFlyme = !TextUtils.isEmpty(display) && display.toLowerCase().contains(FLYME);
		}
		return isFlyme;
	}

	public static boolean isHuawei() {
		boolean huawei = Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(HUAWEI);
		if (!huawei) {
			huawei = !TextUtils.isEmpty(getSystemProperty(HUAWEI_EMUI_LEVEL))
					|| !TextUtils.isEmpty(getSystemProperty(HUAWEI_EMUI_VERSION));
		}
		return huawei;
	}

	public static boolean isMiui() {
		// The property read comes first in the expression, so a getprop process starts on every
		// call. Manufacturer matching is by lowercase substring.
		boolean mi = !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME)) || 
				null != Build.MANUFACTURER && (
				Build.MANUFACTURER.toLowerCase().contains(XIAOMI) ||
				Build.MANUFACTURER.toLowerCase().contains(MIUI)
				);
		if (!mi) {
			// Brand and board must equal the constants exactly after lowercasing, unlike the
			// substring tests above. A brand that merely contains XIAOMI does not match here.
			mi = null != Build.BRAND && (
					XIAOMI.equals(Build.BRAND.toLowerCase()) 
					|| 
					XIAOMI_MIUI.equals(Build.BOARD.toLowerCase())
					||
					MIUI.equals(Build.BRAND.toLowerCase())
					);
		}
		return mi;
	}



	public static boolean isOnePlus() {
		return null != Build.MANUFACTURER && Build.MANUFACTURER.toLowerCase().contains(ONEPLUS);
	}

	public static boolean isOppo() {
		boolean tag = Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(OPPO);
		if (!tag) {
			String systemProperty = getSystemProperty(OPPO_ROOM_FLAG);
			tag = !TextUtils.isEmpty(systemProperty);
		}

		return tag;
	}

	public static boolean isQihoo() {
		// This is the only check that compares case-sensitively: QIKU must appear in upper case,
		// and QIHOO360 as the digits.
		return null != Build.MANUFACTURER && (Build.MANUFACTURER.contains(QIKU) || Build.MANUFACTURER.contains(QIHOO360));
	}

	public static boolean isSmartisan() {
		boolean ret = !TextUtils.isEmpty(RomUtils.getSystemProperty(SMARTISAN_VERSION));
		if (!ret) {
			ret = null != Build.MANUFACTURER && Build.MANUFACTURER.toLowerCase().contains(SMARTISAN);
		}
		return ret;
	}

	/**
	 * Because of short-circuit evaluation, an installed package at versionCode 1018 returns false
	 * without its meta-data being read.
	 */
	public static boolean isSupportOppoPush(Context context) {
		String pkg = getOppoPushPackage(context);
		if (isExistPackage(context, pkg)) {
			int oppoPushVersion = getVersionCode(context, pkg);
			return (oppoPushVersion >= 1019) && isSupportPush(context, pkg, "supportOpenPush");
		}
		return false;
	}

	private static boolean isSupportPush(Context context, String pkg, String pushName) {
		ApplicationInfo ai = null;
		try {
			ai = context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "isSupportPush NameNotFoundException:" + e.getMessage());
		}
		// A missing package, a missing meta-data bundle or an absent key each give false.
		return ai != null && ai.metaData != null && ai.metaData.getBoolean(pushName, false);
	}

	public static boolean isVivo() {
		boolean isVivo = !TextUtils.isEmpty(getSystemProperty(VIVO_OS_FLAG));
		return isVivo;
	}
}
