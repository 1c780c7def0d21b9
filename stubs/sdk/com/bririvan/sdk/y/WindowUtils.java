// Stand-in for the DM ads SDK (com.bririvan.sdk; no served artifact): only the members the app calls.
package com.bririvan.sdk.y;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class WindowUtils {
    /** The SDK's pages and dialogs draw their own background. */
    public static void setupWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static void onWindowAttached(Window window) {
    }
}
