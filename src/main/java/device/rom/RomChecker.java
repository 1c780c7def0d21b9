/*
 * Detects vendor ROMs from build fields and system properties. getSystemProperty runs the getprop
 * shell command and reads the first line of its output. Each check combines that with
 * case-insensitive manufacturer and brand tests, trying each source in turn until one matches.
 */
package device.rom;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class RomChecker {
    /**
     * Returns null when the command fails or when readLine reaches the end of output; callers
     * treat null and empty alike through TextUtils.isEmpty.
     */
    public static String getSystemProperty(String key) {
        Process p = null;
        BufferedReader input = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + key);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            return input.readLine();
        } catch (IOException ex) {
            Log.e("RoomCheck", "Unable to read sysprop " + key, ex);
            return null;
        } finally {
            if (null != input) {
                try {
                    input.close();

                } catch (IOException e) {
                    Log.e("RoomCheck", "Exception while closing InputStream", e);
                }

            }

        }

    }

    public static boolean isHuawei() {
        String huawei = Build.MANUFACTURER;
        // Substring match, so any manufacturer value containing the lowercase name passes;
        // otherwise either of two properties being non-empty is enough.
        boolean ret = huawei != null && huawei.toLowerCase().contains("huawei");
        if (!ret) {

            String sysVal = getSystemProperty("ro.build.hw_emui_api_level");
            ret = !TextUtils.isEmpty(sysVal);
            if (!ret) {
                sysVal = getSystemProperty("ro.build.version.emui");
                ret = !TextUtils.isEmpty(sysVal);

            }
        }
        return ret;
    }

    public static boolean isVivo() {
        String sysVal = getSystemProperty("ro.vivo.os.version");
        return !TextUtils.isEmpty(sysVal);
    }

    public static boolean isMiui() {
        boolean ret = false;
        // Three sources are tried in order: a version property, a manufacturer substring, then an
        // exact brand or board match.
        ret = !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
        if (!ret) {
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null || (!manufacturer.toLowerCase().contains("xiaomi") && !manufacturer.toLowerCase().contains("miui"))) {
                ret = false;
            } else {
                ret = true;
            }
        }

        if (!ret) {
            String brand = Build.BRAND;
            ret = brand != null && ("xiaomi".equals(brand.toLowerCase()) || "xiaomi/miui".equals(Build.BOARD.toLowerCase()) || "miui".equals(brand.toLowerCase()));
        }

        return ret;
    }
}
