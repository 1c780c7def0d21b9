/*
 * Wraps android.util.Log so that info, verbose, error and debug messages are written only after
 * openLog has set the shared static flag. Each message goes out under the fixed prefix joined to
 * the caller's tag.
 */
package doublejump.top.util;

import android.util.Log;

public class ALog {

    public static boolean isLog = false;
    private static String TAG = "AdSdk----";

    public static void openLog() {
        isLog = true;
    }

    public static void i(String tag, String msg) {
        if (isLog) {
            Log.i(TAG + tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isLog) {
            Log.v(TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isLog) {
            Log.e(TAG + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isLog) {
            Log.d(TAG + tag, msg);
        }
    }

}
