/*
 * Replaces ARouter's executor so a route's interceptor work runs on a thread of its own while the
 * calling main thread keeps the paused main looper moving. execute starts a new thread for each
 * command and never uses the pool's queue. When it is called on the main looper's thread, it idles
 * that looper until the worker ends or 15 seconds pass.
 */
package com.lordavo.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * ARouter's thread pool in tests: a route's interceptors still run on a thread of their own, while
 * the main looper, which Robolectric pauses, runs what they post to it (dialogs, permission flows,
 * the activity start); the navigation returns once they are done, as tests read the started
 * activity right after it.
 */
public class RouteExecutor extends ThreadPoolExecutor {

    public RouteExecutor() {
        super(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    @Override
    public void execute(Runnable command) {
        Thread worker = new Thread(command, "ARouter");
        worker.start();
        // Called from any other thread, execute returns at once and the command runs on its worker
        // unwatched.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        long end = System.currentTimeMillis() + 15_000;
        while (worker.isAlive() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 5 ms join lets the loop idle the looper again promptly for anything the
                // worker has just posted.
                worker.join(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
