// Stand-in for the DM ads SDK's short logger (com.bririvan.sdk; no served artifact): b logs an error, c an info line.
package com.bririvan.sdk.y;

import android.util.Log;

public class m {
    public static void b(String message) {
        Log.e("DMSdk", message);
    }

    public static void c(String message) {
        Log.i("DMSdk", message);
    }
}
