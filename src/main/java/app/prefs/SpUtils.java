/*
 * Reads and writes app settings in one SharedPreferences file that is opened lazily on first use.
 * Typed getters pass a key and a type code to getPref, which picks the matching getter. Setters go
 * through putPref, which picks the putter from the value's runtime type and commits synchronously.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lordavo.mobile.base.BaseApplication;

public abstract class SpUtils {
    public static SharedPreferences prefs;

    public static void initPrefs() {
        if (prefs == null) {
            prefs = BaseApplication.getRealApplication().getSharedPreferences("shared_bsh_info", Context.MODE_MULTI_PROCESS);
        }
    }

    /**
     * Type codes for getPref. Reading a key with a type other than the one it was stored as makes
     * SharedPreferences throw ClassCastException.
     */
    private static final int STRING = 1;
    private static final int LONG = 3;
    private static final int BOOLEAN = 2;
    private static final int INT = 0;

    public static boolean isUpgradeDisabled() {
        return false;
    }

    public static String getApkMd5() {
        return (String) getPref("bsh_apk_md5", STRING, "");
    }

    public static String getUpdateVersion() {
        // No default is passed, so this returns null when the key is absent, unlike getApkMd5,
        // which returns an empty string.
        return (String) getPref("bsh_mobile_update_version_v2", STRING);
    }

    public static int getUpdateVersionCode() {
        return (int)getPref("bsh_mobile_update_version", INT, 0);
    }

    public static String getLastCheckVersionName() {
        return (String) getPref("last_check_version_name_v2", STRING);
    }

    public static long getServerDiffTime() {
        return (long) getPref("bsh_server_diff_time", LONG, 0L);
    }

    public static Object getPref(String name, int mode, Object... defValue) {
        initPrefs();
        Object result = null;
        // Only the first vararg is used as the default. With none, the fallback is 0, null, false
        // or 0L depending on the mode. The default's type must match the mode, or the cast fails,
        // and an unknown mode returns null.
        Object obj = (defValue != null && defValue.length > 0) ? defValue[0] : null;
        switch (mode) {
            case INT:
                result = prefs.getInt(name, obj == null ? 0 : (int) obj);
                break;
            case STRING:
                result = prefs.getString(name, obj == null ? null : (String) obj);
                break;
            case BOOLEAN:
                result = prefs.getBoolean(name, obj == null ? false : (boolean) obj);
                break;
            case LONG:
                result = prefs.getLong(name, obj == null ? 0L : (long) obj);
                break;
            default:
                break;
        }
        return result;
    }

    public static void setFirstLaunch(boolean value) {
        putPref("user_isfirst", value);
    }

    public static void setServerDiffTime(Long value) {
        putPref("bsh_server_diff_time", value);
    }

    public static void putPref(String key, Object value) {
        // An empty key or a null value writes nothing, so setServerDiffTime(null) keeps the old
        // value.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        initPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);
        }
        // Values of types other than Integer, Long, String, Boolean and Float add no entry, and
        // commit's result is ignored.
        editor.commit();
    }

    public static void setApkMd5(String value) {
        putPref("bsh_apk_md5", value);
    }

    public static void setLastCheckVersionName(String value) {
        putPref("last_check_version_name_v2", value);
    }
}
