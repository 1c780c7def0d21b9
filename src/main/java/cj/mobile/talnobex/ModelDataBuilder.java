/*
 * Builds typed requests that load a model through a single ModelLoader into a data type, decode
 * that to a resource type and pass the resource on unchanged. The constructor builds the load
 * provider with a static method, since the provider is a super argument, and keeps the loader,
 * both classes and the TargetNotifier in fields.
 */
package cj.mobile.talnobex;

import android.content.Context;

import ad.render.DataLoadProvider;
import ad.render.LoadProvider;
import ad.render.LoadProviderFactory;
import ad.render.ModelLoader;
import ad.render.ModelLoadProvider;
import ad.render.RequestTracker;
import ad.render.ResourceTranscoder;
import ad.render.ResourceTranscoders;
import ad.render.TypedRequestBuilder;
import ad.render.ViewTargetFactory;

public class ModelDataBuilder<ModelType, DataType, ResourceType> extends TypedRequestBuilder<ModelType, DataType, ResourceType, ResourceType> {
    public final ModelLoader<ModelType, DataType> modelLoader;
    public final Class<DataType> dataClass;
    public final Class<ResourceType> resourceClass;
    public final AdRequestManager.TargetNotifier requestFactory;

    public ModelDataBuilder(Context context, LoadProviderFactory loadProviderFactory, Class<ModelType> modelClass, ModelLoader<ModelType, DataType> modelLoader, Class<DataType> dataClass, Class<ResourceType> resourceClass, RequestTracker requestTracker, ViewTargetFactory viewTargetFactory, AdRequestManager.TargetNotifier requestFactory) {
        // The identity transcoder is why the resource type appears twice in the parent type: the
        // transcoded result is the decoded resource itself.
        super(context, modelClass, buildLoadProvider(loadProviderFactory, modelLoader, dataClass, resourceClass, ResourceTranscoders.identity()), resourceClass, loadProviderFactory, requestTracker, viewTargetFactory);
        this.modelLoader = modelLoader;
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.requestFactory = requestFactory;
    }

    public static <A, T, Z, R> ModelLoadProvider<A, T, Z, R> buildLoadProvider(LoadProviderFactory factory, ModelLoader<A, T> modelLoader, Class<T> dataClass, Class<Z> resourceClass, ResourceTranscoder<Z, R> transcoder) {
        // The factory supplies the data load provider for the dataClass to resourceClass pair.
        DataLoadProvider dataLoadProvider = factory.buildDataLoadProvider(dataClass, resourceClass);
        return new LoadProvider<>(modelLoader, transcoder, dataLoadProvider);
    }
}
