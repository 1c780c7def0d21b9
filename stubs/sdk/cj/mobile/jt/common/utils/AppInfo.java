// Stand-in for the JuTui ads SDK (cj.mobile.jt; no served artifact): only the members the vendored code calls.
package cj.mobile.jt.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
