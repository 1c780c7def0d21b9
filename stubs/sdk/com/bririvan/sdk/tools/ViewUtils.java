// Stand-in for the DM ads SDK's channel helpers (com.bririvan.sdk; no served artifact): only the members its vendored channel code calls.
package com.bririvan.sdk.tools;

import android.content.Context;
import android.provider.Settings;

public class ViewUtils {
    /** The class name without its package. */
    public static String getShortName(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }

    /** The price after the cost control ratio. */
    public static long calculatePrice(long price, float costControl) {
        return (long) (price * costControl);
    }

    /** No OAID provider runs here. */
    public static String getOaid(Context context) {
        return "";
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Apps can't read the IMEI on current Android. */
    public static String getImei(Context context) {
        return "";
    }
}
