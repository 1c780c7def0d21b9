package ad.render;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * Loader for {@link ParcelFileDescriptor}s of Integer models that delegates to a Uri loader.
 */
public class UriFileDescriptorLoader extends ResourceLoader {
    /**
     * Delegates to the given Uri to ParcelFileDescriptor loader.
     */
    public UriFileDescriptorLoader(Context context, ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(context, uriLoader);
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from Integers.
     */
    public static class Factory implements ModelLoaderFactory2<Integer, ParcelFileDescriptor> {
        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> build(Context context, ModelLoaderRegistry multiFactory) {
            // Each build asks the registry for the Uri to ParcelFileDescriptor loader that this
            // loader delegates to.
            return new UriFileDescriptorLoader(context, multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        /**
         * This factory holds no state, so there is nothing to release.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
