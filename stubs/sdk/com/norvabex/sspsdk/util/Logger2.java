// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.util;

import android.util.Log;

import com.norvabex.sspsdk.internal.model.AdItem;

public class Logger2 {
    public static void error(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }

    public static void error(String tag, AdItem adItem, String message, Exception e) {
        Log.e(tag, adItem.getAdId() + message, e);
    }
}
