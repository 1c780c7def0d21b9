// Stand-in for the JuTui ads SDK (cj.mobile.jt; no served artifact): only the members the vendored code calls.
package cj.mobile.jt.common.net.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cj.mobile.jt.core.JuTuiAdSdk;

public class NetworkMonitor {
    public static boolean isConnected() {
        Context context = JuTuiAdSdk.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
