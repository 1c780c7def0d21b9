// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import android.content.Context;

/** Builds an image request: the model to load, and how it is loaded and transcoded. */
public class TypedRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> {
    /**
     * Everything except model is fixed at construction; model is the only state load changes.
     */
    public final Context context;
    public final Class<ModelType> modelClass;
    public final ModelLoadProvider<ModelType, DataType, ResourceType, TranscodeType> loadProvider;
    public final Class<TranscodeType> transcodeClass;
    public final LoadProviderFactory loadProviderFactory;
    public final RequestTracker requestTracker;
    public final ViewTargetFactory lifecycle;
    /**
     * Null until load is called; calling load again simply replaces it.
     */
    public ModelType model;

    /**
     * Arguments are stored as given with no null checks; the class tokens tie the generic types to
     * runtime classes.
     */
    public TypedRequestBuilder(Context context, Class<ModelType> modelClass,
                               ModelLoadProvider<ModelType, DataType, ResourceType, TranscodeType> loadProvider,
                               Class<TranscodeType> transcodeClass, LoadProviderFactory loadProviderFactory,
                               RequestTracker requestTracker, ViewTargetFactory lifecycle) {
        this.context = context;
        this.modelClass = modelClass;
        this.loadProvider = loadProvider;
        this.transcodeClass = transcodeClass;
        this.loadProviderFactory = loadProviderFactory;
        this.requestTracker = requestTracker;
        this.lifecycle = lifecycle;
    }

    /**
     * Returns this so calls chain; nothing is started here, only the model recorded.
     */
    public TypedRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> load(ModelType model) {
        this.model = model;
        return this;
    }
}
