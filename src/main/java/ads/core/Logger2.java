/*
 * Writes log lines as tag----message under ly_ad; info needs logEnabled, and verbose also needs
 * verboseLogEnabled.
 */
package ads.core;

import android.util.Log;

public abstract class Logger2 {

    public static void logInfo(String tag, String message) {
        if (AppConfig.logEnabled) {
            Log.i("ly_ad", (tag + "----" + message));
        }
    }

    public static void logVerbose(String type, String message) {
        if (AppConfig.logEnabled && AppConfig.verboseLogEnabled) {
            Log.v("ly_ad", (type + "----" + message));
        }
    }
}
