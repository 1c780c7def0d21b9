// Stand-in for a class of the insight ad SDK (vendored here as cj.mobile.talnobex) that the tree lacks: only the members its vendored code calls.
package cj.mobile.talnobex;

import android.os.ParcelFileDescriptor;

import ad.render.GenericRequestBuilder;
import ad.render.ModelLoader;

import java.io.InputStream;

/** A request built from a dual-stream request, keeping its model and both loaders. */
public class RequestBuilder2<ModelType> extends GenericRequestBuilder<ModelType> {
    /**
     * Loaders for the stream form and the file-descriptor form of the model, taken from the caller
     * rather than from the parent.
     */
    public final ModelLoader<ModelType, InputStream> streamLoader;
    public final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader;
    /**
     * Passed in by the caller and kept unchanged.
     */
    public final AdRequestManager.TargetNotifier requestFactory;

    public RequestBuilder2(DualStreamRequestBuilder<ModelType> parent, ModelLoader<ModelType, InputStream> streamLoader,
                           ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader, AdRequestManager.TargetNotifier requestFactory) {
        // Shares the parent's context, model class, load providers, request tracker and lifecycle,
        // so this builder's requests are tracked under the same lifecycle.
        super(parent.context, parent.modelClass, parent.loadProvider, parent.loadProviderFactory, parent.requestTracker, parent.lifecycle);
        // The super call takes no model, so the parent's model is copied afterwards.
        this.model = parent.model;
        this.streamLoader = streamLoader;
        this.fileDescriptorLoader = fileDescriptorLoader;
        this.requestFactory = requestFactory;
    }
}
