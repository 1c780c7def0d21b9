// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.common;

import android.content.Context;
import android.util.Log;

public class e_2 {

    /** Runs the task on a background thread. */
    public static void a(Runnable runnable) {
        new Thread(runnable, "qm-prepare").start();
    }

    /** The plugin download report: logged only, this build reports to no Qumeng server. */
    public static void a(Context context, String state, String url, long costMillis) {
        Log.d("Prepare", state + " " + url + " " + costMillis + "ms");
    }
}
