// Stand-in for the DM ads SDK (com.bririvan.sdk; no served artifact): only the members the app calls.
package com.bririvan.sdk.y;

import android.app.Activity;

public class ViewUtils {
    public static void recycle(Activity activity) {
    }
}
