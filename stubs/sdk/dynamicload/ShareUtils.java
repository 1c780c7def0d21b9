// Stand-in for the Qumeng ad SDK's plugin settings (no served artifact): only the members the app calls.
package dynamicload;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class ShareUtils {
    public static String pluginDir;
    public static String pluginFileName = "qumeng.jar";
    public static String rdFileName = "qumeng.rd";

    public static void init(Context context) {
        File dir = new File(context.getFilesDir(), "qumeng");
        dir.mkdirs();
        pluginDir = dir.getAbsolutePath();
    }

    /** [0]: a downloaded plugin is installed, [1]: an RD plugin is installed (1 = yes). */
    public static int[] getLoadFlags(Context context) {
        SharedPreferences sp = prefs(context);
        return new int[]{sp.getInt("plugin_loaded", 0), sp.getInt("rd_loaded", 0)};
    }

    public static void onPluginUpdated(Context context) {
        prefs(context).edit().putInt("plugin_loaded", 1).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("qumeng_plugin", Context.MODE_PRIVATE);
    }
}
