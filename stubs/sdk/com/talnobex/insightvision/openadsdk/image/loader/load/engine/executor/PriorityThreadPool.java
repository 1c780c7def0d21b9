// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): a fixed pool of the given threads.
package com.talnobex.insightvision.openadsdk.image.loader.load.engine.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool extends ThreadPoolExecutor {
    public PriorityThreadPool(int threads) {
        super(threads, threads, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }
}
