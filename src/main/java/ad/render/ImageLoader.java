// Stand-in for the insight ad SDK's image loader: the loader the builder makes.
package ad.render;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.image.loader.load.RequestOptions;

/**
 * Holds the engine, caches, context and default options as final fields set once.
 */
public class ImageLoader {
    public final ImageEngine engine;
    /**
     * Passed separately from engine.memoryCache; the constructor does not check that the two are
     * the same cache.
     */
    public final MemoryCache memoryCache;
    public final BitmapPool bitmapPool;
    public final Context context;
    public final RequestOptions defaultOptions;

    public ImageLoader(ImageEngine engine, MemoryCache memoryCache, BitmapPool bitmapPool, Context context, RequestOptions defaultOptions) {
        this.engine = engine;
        this.memoryCache = memoryCache;
        this.bitmapPool = bitmapPool;
        this.context = context;
        this.defaultOptions = defaultOptions;
    }
}
