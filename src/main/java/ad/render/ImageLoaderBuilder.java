/*
 * Assembles an ImageLoader, filling each component the caller left null with a default before
 * build returns. The executors are set up first because the default engine takes them. One
 * MemorySizeCalculator sizes both the bitmap pool and the memory cache. An engine set by the
 * caller is used as it is, so the builder does not wire the caches or executors into that engine.
 */
package ad.render;

import android.content.Context;
import android.os.Build;

import com.talnobex.insightvision.openadsdk.image.loader.load.RequestOptions;
import com.talnobex.insightvision.openadsdk.image.loader.load.engine.executor.PriorityThreadPool;

import java.util.concurrent.ExecutorService;

public class ImageLoaderBuilder {
    public final Context context;

    public ExecutorService sourceExecutor;
    public ExecutorService diskExecutor;

    public DiskCache.Factory connectivityFactory;
    public MemoryCache memoryCache;
    public BitmapPool bitmapPool;
    public ImageEngine engine;
    public RequestOptions defaultOptions;

    public ImageLoaderBuilder(Context context) {
        // Keeps only the application context, so the built loader does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public ImageLoader build() {
        if (sourceExecutor == null) {
            // Uses one source thread per core and at least one, so 8 cores give a pool of 8; disk
            // work gets a single thread.
            int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
            sourceExecutor = new PriorityThreadPool(cores);
        }

        if (diskExecutor == null) {
            diskExecutor = new PriorityThreadPool(1);
        }

        MemorySizeCalculator calculator = new MemorySizeCalculator(context);

        if (bitmapPool == null) {
            // Below Honeycomb, a pool that holds nothing replaces the LRU pool sized by the
            // calculator.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                int size = calculator.getBitmapPoolSize();
                bitmapPool = new LruBitmapPool(size);
            } else {
                bitmapPool = new NullBitmapPool();
            }
        }

        if (memoryCache == null) {
            memoryCache = new SizeConfigMemoryCache(calculator.getMemoryCacheSize());
        }

        if (connectivityFactory == null) {
            connectivityFactory = new DefaultDiskCacheFactory(context);
        }

        if (engine == null) {
            engine = new ImageEngine(memoryCache, connectivityFactory, diskExecutor, sourceExecutor);
        }

        if (defaultOptions == null) {
            defaultOptions = RequestOptions.DEFAULT;
        }

        return new ImageLoader(engine, memoryCache, bitmapPool, context, defaultOptions);
    }
}
