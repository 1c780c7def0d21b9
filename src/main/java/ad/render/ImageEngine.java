// Stand-in for the insight ad SDK's image loader: the engine holding the caches and executors.
package ad.render;

import java.util.concurrent.ExecutorService;

/**
 * Holds the memory cache, the disk cache factory and two executor services as final fields set
 * once; nothing here starts or shuts down those executors.
 */
public class ImageEngine {
    public final MemoryCache memoryCache;
    public final DiskCache.Factory diskCacheFactory;
    public final ExecutorService diskExecutor;
    public final ExecutorService sourceExecutor;

    public ImageEngine(MemoryCache memoryCache, DiskCache.Factory diskCacheFactory, ExecutorService diskExecutor, ExecutorService sourceExecutor) {
        this.memoryCache = memoryCache;
        this.diskCacheFactory = diskCacheFactory;
        this.diskExecutor = diskExecutor;
        this.sourceExecutor = sourceExecutor;
    }
}
