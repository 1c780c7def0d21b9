// Stand-in for EasyHttp (com.xwdz.http): its debug log (renamed d).
package com.xwdz.http;

import android.util.Log;

public class EasyHttpUtils {
    public static void d(String message) {
        Log.d("EasyHttp", message);
    }
}
