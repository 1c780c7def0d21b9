// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The SDK's background threads. */
public class ExecutorManager {
    private static final ExecutorManager INSTANCE = new ExecutorManager();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorManager getInstance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
