/*
 * Shares one single-thread executor, so every submitted task runs alone and in submission order on
 * the named SQLite queue thread.
 */
package app.db;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class ThreadPoolManager {
    public static ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread result = new Thread(r, "bsh_sqlite_queue");
            return result;
        }
    });

    /**
     * The Future from submit is dropped, so a task's exception never reaches the caller.
     */
    public static void execute(Runnable runnable) {
        executor.submit(runnable);
    }

    public static ExecutorService getExecutor() {
        return executor;
    }
}
