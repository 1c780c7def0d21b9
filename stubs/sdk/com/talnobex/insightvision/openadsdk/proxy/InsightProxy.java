// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.proxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InsightProxy {
    private static final InsightProxy INSTANCE = new InsightProxy();
    private boolean initialized;
    private boolean debugMode;
    private final ThreadPoolProxy threadPoolProxy = new ThreadPoolProxy();

    public static InsightProxy getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public ThreadPoolProxy getThreadPoolProxy() {
        return threadPoolProxy;
    }

    /** Runs the SDK's background work on a shared pool. */
    public static class ThreadPoolProxy {
        private final ExecutorService executor = Executors.newCachedThreadPool();

        public void execute(String name, Runnable runnable) {
            executor.execute(runnable);
        }
    }
}
