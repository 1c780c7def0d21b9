/*
 * Collects device and app identifiers for the reports, caching each in a static field or in
 * AppConfig so the system or preferences are queried only until a value is held. The device id and
 * Android id are also saved through PrefsStore, whose writes are queued, so the in-memory cache
 * keeps repeated calls consistent within a run.
 */
package ads.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public abstract class DeviceInfo {

    /**
     * Current epoch milliseconds followed by ten random lowercase letters: Math.random() * 26
     * truncates to 0..25, and adding 'a' gives 'a'..'z'.
     */
    public static String randomId() {
        String id = "" + System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            int v = (int) (Math.random() * 26);
            char c = (char) (('a') + v);
            id += c;
        }
        return id;
    }

    public static String getAndroidId(Context context) {
        if (!"".equals(AppConfig.androidId)) {
            return AppConfig.androidId;
        } else {
            try {
                // First run reads the system id and saves it. A null context or null id throws
                // inside this try and ends in the fallback, which is cached so it is never
                // retried.
                if (PrefsStore.getString(context, "and_id").equals("")) {
                    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    saveAndroidId(context, androidId);
                    return androidId;
                } else {
                    // The stored form doubles each character, so keeping even indices undoes it:
                    // "aabbcc" gives "abc".
                    char[] ss = PrefsStore.getString(context, "and_id").toCharArray();
                    String aid = "";
                    for (int i = 0; i < ss.length; i++) {
                        if (i % 2 == 0) {
                            aid += ss[i];
                        }
                    }
                    AppConfig.androidId = aid;
                    return aid;
                }
            } catch (Exception e) {
                AppConfig.androidId = "f0f0f0f0f0f0";
                return "f0f0f0f0f0f0";
            }
        }
    }

    /**
     * Caches the raw id and saves each character twice, so "abc" is stored as "aabbcc". The save
     * is queued, so getAndroidId relies on the cache until it lands.
     */
    public static void saveAndroidId(Context context, String androidId) {
        AppConfig.androidId = androidId;
        StringBuffer arrayList = new StringBuffer();
        for (int i = 0; i < androidId.length(); i++) {
            arrayList.append(androidId.charAt(i));
            arrayList.append(androidId.charAt(i));
        }
        PrefsStore.saveString(context, "and_id", arrayList.toString());
    }

    public static String deviceId = "";
    public static String brand = "";
    public static String model = "";
    public static String osVersion = "";
    public static String appVersionName = "";
    public static int appVersionCode = -1;


    /**
     * @return 获取应用版本号
     */
    public static int getAppVersionCode(Context context) {
        // A missing package caches 0, while a null context returns -1 and caches nothing, so a
        // later call with a context retries.
        if (appVersionCode == -1) {
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                            PackageManager.GET_CONFIGURATIONS);
                    if (packageInfo != null) {
                        appVersionCode = packageInfo.versionCode;
                    } else {
                        appVersionCode = 0;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    appVersionCode = 0;
                }
            } else {
                return appVersionCode = -1;
            }
        }
        return appVersionCode;
    }

    /**
     * @return 获取品牌名
     */
    public static String getBrand() {
        if (brand == null || brand.equals("")) {
            try {
                brand = Build.BRAND;
            } catch (Exception ee) {
                brand = "unknown";
            }
        }
        return brand;
    }

    /**
     * @return 获取型号
     */
    public static String getModel() {
        // Only an empty model triggers the Build.MODEL read; a null model is returned as is.
        if (model != null && (model.equals(""))) {
            try {
                model = Build.MODEL;
            } catch (Exception ee) {
                model = "unknown";
            }
        }
        return model;
    }


    /**
     * @return 获取应用版本名
     */
    public static String getAppVersionName(Context context) {
        // A null versionName leaves the cache null, so the next call queries again. The non-empty
        // "context=null" marker stays cached even for later calls that pass a context.
        if (appVersionName == null || appVersionName.equals("")) {
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                            PackageManager.GET_CONFIGURATIONS);
                    if (packageInfo != null) {
                        appVersionName = packageInfo.versionName;
                    } else {
                        appVersionName = "unknown";
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    appVersionName = "unknown";
                }
            } else {
                appVersionName = "context=null";
            }
        }
        return appVersionName;
    }


    public static void saveOaid(Context context, String oaid1) {
        // getOaid reads only the oaid key; both writes are queued rather than immediate.
        PrefsStore.saveString(context, "oaid", oaid1);
        PrefsStore.saveString(context, "cj-oaid", oaid1);
    }

    public static String getOsVersion() {
        if (osVersion == null || osVersion.equals("")) {
            try {
                osVersion = Build.VERSION.RELEASE;
            } catch (Exception ee) {
                osVersion = "unknown";
            }
        }
        return osVersion;
    }

    public static String getDeviceId(Context context) {
        // Lookup order is the memory cache, then the persisted random key, then a new randomId
        // that is cached and queued for saving. A null context gets the placeholder without
        // caching it.
        if (!deviceId.equals("")) {
            return deviceId;
        }
        if (context == null) {
            return "0000-0000-0000-0000";
        }
        if (!PrefsStore.getString(context, "random").equals("")) {
            deviceId = PrefsStore.getString(context, "random");
        } else {
            deviceId = DeviceInfo.randomId();
            PrefsStore.saveString(context, "random", deviceId);
        }
        return deviceId;
    }

    public static String getImei(Context context) {
        // An empty stored value is not treated as loaded, so each call re-reads the preference
        // until one exists.
        if (AppConfig.imei == null || AppConfig.imei.equals("")) {
            AppConfig.imei = PrefsStore.getString(context, "imei");
        }
        return AppConfig.imei;
    }

    public static String getOaid(Context context) {
        if (AppConfig.oaid == null || AppConfig.oaid.equals("")) {
            AppConfig.oaid = PrefsStore.getString(context, "oaid");
        }
        return AppConfig.oaid;
    }
}
