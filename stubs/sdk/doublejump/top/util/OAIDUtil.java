// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.util;

import android.content.Context;

public class OAIDUtil {
    /** No device identifier service answers here. */
    public static String getOaid(Context context) {
        return "";
    }
}
