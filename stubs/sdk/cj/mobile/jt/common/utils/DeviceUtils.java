// Stand-in for the JuTui ads SDK (cj.mobile.jt; no served artifact): only the members the vendored code calls.
package cj.mobile.jt.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

/** Device facts, cached in the static fields once read. */
public class DeviceUtils {
    public static String osVersion;
    public static String language;
    public static String model;
    public static String brand;
    public static String oaid;
    public static String oaidMd5;
    public static int screenHeight;

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** 0 unknown, 1 China Mobile, 2 China Unicom, 3 China Telecom, by the SIM operator code. */
    public static int getOperatorType(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
