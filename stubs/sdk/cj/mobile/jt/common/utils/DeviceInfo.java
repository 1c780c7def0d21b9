// Stand-in for the JuTui ads SDK (cj.mobile.jt; no served artifact): only the members the vendored code calls.
package cj.mobile.jt.common.utils;

import android.content.Context;

/** The device facts' holder, made once from the app context. */
public class DeviceInfo {
    public static DeviceInfo instance;
    public final Context context;

    private DeviceInfo(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context.getApplicationContext());
        }
    }

    public static synchronized DeviceInfo getInstance() {
        return instance;
    }
}
