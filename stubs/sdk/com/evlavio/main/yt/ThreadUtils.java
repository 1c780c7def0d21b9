// Stand-in for the Turbo ads SDK (com.evlavio; no served artifact): the classes the vendored tree lacks, only the members it calls.
package com.evlavio.main.yt;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's background pool and its way back to the main thread. */
public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnThreadPool(Runnable task) {
        POOL.execute(task);
    }

    public static void runOnUIThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnUIThreadByThreadPool(Runnable task) {
        POOL.execute(() -> MAIN.post(task));
    }
}
