// Stand-in for the WM ad SDK (cj.mobile.wm, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.wm.common.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void runOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
