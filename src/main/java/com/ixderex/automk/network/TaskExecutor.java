/*
 * One shared cached thread pool, made at class load: tasks reuse idle threads or start new ones,
 * with no limit on thread count.
 */
package com.ixderex.automk.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the activity box's network work off the main thread. */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
