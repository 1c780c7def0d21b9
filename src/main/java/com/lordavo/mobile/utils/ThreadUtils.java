/*
 * Hands out the main thread's handler and looper, and the looper of one shared background thread.
 */
package com.lordavo.mobile.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The main-thread handler and one shared background worker thread.
 */
public abstract class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static HandlerThread worker;

    public static Handler getHandler() {
        return MAIN_HANDLER;
    }

    public static Looper getLooper() {
        return Looper.getMainLooper();
    }

    public static Looper getMainLooper() {
        return Looper.getMainLooper();
    }

    /**
     * Synchronized so that concurrent first calls start only one thread. The thread starts lazily
     * and nothing here quits it; HandlerThread.getLooper waits until its looper exists.
     */
    public static synchronized Looper getWorkerLooper() {
        if (worker == null) {
            worker = new HandlerThread("bsh-worker");
            worker.start();
        }
        return worker.getLooper();
    }

    public static Looper getWorker() {
        return getWorkerLooper();
    }
}
