/*
 * Loads ParcelFileDescriptors for File models by passing the registry's Uri-to-descriptor loader
 * to UriFileLoader. The Factory builds the loader from that registry and has nothing to release on
 * teardown.
 */
package ad.render;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

public class FileDescriptorLoader extends UriFileLoader {

    public FileDescriptorLoader(ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    public static class Factory implements ModelLoaderFactory<File, ParcelFileDescriptor> {
        @Override
        public ModelLoader<File, ParcelFileDescriptor> build(Context context, ModelLoaderRegistry registry) {
            return new FileDescriptorLoader(registry.getModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
