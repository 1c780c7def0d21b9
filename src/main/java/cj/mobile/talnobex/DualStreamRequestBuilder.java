/*
 * Builds image requests for a model that can be read as an InputStream or as a
 * ParcelFileDescriptor, decoding to a bitmap-or-GIF resource that is transcoded to a drawable. The
 * constructor hands a combined load provider to the generic builder. buildRequest wraps this
 * builder and both loaders in a RequestBuilder2 and passes it through the TargetNotifier.
 */
package cj.mobile.talnobex;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import ad.render.BitmapOrGifResource;
import ad.render.DataLoadProvider;
import ad.render.DrawableResource;
import ad.render.GenericRequestBuilder;
import ad.render.LoadProvider;
import ad.render.LoadProviderFactory;
import ad.render.ModelLoader;
import ad.render.ModelLoaderPair;
import ad.render.RequestTracker;
import ad.render.ResourceTranscoder;
import ad.render.StreamFileSource;
import ad.render.ViewTargetFactory;

import java.io.InputStream;

public class DualStreamRequestBuilder<ModelType> extends GenericRequestBuilder<ModelType> {
    public final ModelLoader<ModelType, InputStream> streamLoader;
    public final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader;
    public final AdRequestManager.TargetNotifier requestFactory;

    public DualStreamRequestBuilder(Class<ModelType> modelClass, ModelLoader<ModelType, InputStream> streamLoader, ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader, Context context, LoadProviderFactory loadProviderFactory, RequestTracker requestTracker, ViewTargetFactory viewTargetFactory, AdRequestManager.TargetNotifier requestFactory) {
        // buildLoadProvider is static because it runs as a super argument, before any field of
        // this object is set; the null transcoder makes the factory choose one for
        // BitmapOrGifResource to DrawableResource.
        super(context, modelClass, buildLoadProvider(loadProviderFactory, streamLoader, fileDescriptorLoader, BitmapOrGifResource.class, DrawableResource.class, null), loadProviderFactory, requestTracker, viewTargetFactory);
        this.streamLoader = streamLoader;
        this.fileDescriptorLoader = fileDescriptorLoader;
        this.requestFactory = requestFactory;
    }

    public static <A, Z, R> LoadProvider<A, StreamFileSource, Z, R> buildLoadProvider(LoadProviderFactory factory, ModelLoader<A, InputStream> streamLoader, ModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader, Class<Z> resourceClass, Class<R> transcodedClass, ResourceTranscoder<Z, R> transcoder) {
        // Returns null only when both loaders are null; one non-null loader is enough, and the
        // pair is then built holding null for the other.
        if (streamLoader != null || fileDescriptorLoader != null) {
            ResourceTranscoder resolvedTranscoder = transcoder == null ? factory.buildTranscoder(resourceClass, transcodedClass) : transcoder;
            DataLoadProvider dataLoadProvider = factory.buildDataLoadProvider(StreamFileSource.class, resourceClass);
            ModelLoaderPair loaderPair = new ModelLoaderPair<>(streamLoader, fileDescriptorLoader);
            return new LoadProvider<>(loaderPair, resolvedTranscoder, dataLoadProvider);
        } else {
            return null;
        }
    }

    public RequestBuilder2<ModelType> buildRequest() {
        // The caller gets whatever notifyTarget returns for the new builder, not necessarily the
        // builder passed in.
        return this.requestFactory.notifyTarget(new RequestBuilder2<>(this, this.streamLoader, this.fileDescriptorLoader, this.requestFactory));
    }
}
