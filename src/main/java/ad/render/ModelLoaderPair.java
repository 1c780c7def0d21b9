// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/** Loads a model as a stream, a file descriptor or both; either loader may be null. */
public class ModelLoaderPair<A> implements ModelLoader<A, StreamFileSource> {
    /**
     * Either loader may be null, and the pair stores both as given.
     */
    public final ModelLoader<A, InputStream> streamLoader;
    public final ModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader;

    /**
     * Nothing is checked, so both loaders may be null; the pair adds no loading of its own, since
     * ModelLoader declares no methods.
     */
    public ModelLoaderPair(ModelLoader<A, InputStream> streamLoader, ModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader) {
        this.streamLoader = streamLoader;
        this.fileDescriptorLoader = fileDescriptorLoader;
    }
}
