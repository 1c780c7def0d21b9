// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * Handed to SdkInitializer.initAds: builds the providers the ad loads use (model loaders,
 * transcoders, data providers) and holds the image loader's memory.
 */
public interface LoadProviderFactory {
    void trimMemory(int level);

    void clearMemory();

    <Z, R> ResourceTranscoder<Z, R> buildTranscoder(Class<Z> decodedClass, Class<R> transcodedClass);

    <T, Z> DataLoadProvider<T, Z> buildDataLoadProvider(Class<T> dataClass, Class<Z> decodedClass);

    /**
     * The context is ignored; every call returns the same LoadProviderRegistry instance.
     */
    static LoadProviderFactory get(Context context) {
        return LoadProviderRegistry.INSTANCE;
    }

    static <T> ModelLoader<T, InputStream> buildModelLoader(Class<T> modelClass, Context context) {
        // Asks the shared registry for a loader from the model to an InputStream;
        // ModelLoaderRegistry as written returns null for every class.
        return LoadProviderRegistry.INSTANCE.modelLoaders.buildModelLoader(modelClass, InputStream.class);
    }

    static <T> ModelLoader<T, ParcelFileDescriptor> buildFallbackModelLoader(Class<T> modelClass, Context context) {
        // Same lookup with ParcelFileDescriptor as the data type, so it is null under the same
        // registry.
        return LoadProviderRegistry.INSTANCE.modelLoaders.buildModelLoader(modelClass, ParcelFileDescriptor.class);
    }
}
