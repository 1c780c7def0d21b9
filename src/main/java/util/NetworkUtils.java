/*
 * Finds a connected network through ConnectivityManager and decides whether it counts as
 * available.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkUtils {

    // 取第一个链接上的
    public static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager mConnMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo aActiveInfo = null;
        // A RuntimeException from getActiveNetworkInfo is printed and treated as no active
        // network, which triggers the fallback scan below.
        try {
            aActiveInfo = mConnMgr.getActiveNetworkInfo();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // Fallback: the first entry of getAllNetworkInfo whose state is CONNECTED is used; if none
        // is connected, the result stays null.
        if (aActiveInfo == null) {
            NetworkInfo[] networkInfoList = mConnMgr.getAllNetworkInfo();
            if(networkInfoList != null && networkInfoList.length > 0) {
                for (int i = 0; i < networkInfoList.length; i ++) {
                    if (networkInfoList[i].getState() == NetworkInfo.State.CONNECTED) {
                        aActiveInfo = networkInfoList[i];
                        break;
                    }
                }
            }
        }
        return aActiveInfo;
    }

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkInfoAvailable(getActiveNetwork(context));
    }

    /**
     * null means unavailable; otherwise isAvailable decides, except that a connected Ethernet link
     * counts as available even when isAvailable is false.
     */
    public static boolean isNetworkInfoAvailable(NetworkInfo mActNet) {
        if (mActNet != null) {
            if (mActNet.isAvailable()) {
                return true;
            } else if (mActNet.getType() == ConnectivityManager.TYPE_ETHERNET && mActNet.isConnected()) {
                return true;
            }
        }
        return false;
    }
}
