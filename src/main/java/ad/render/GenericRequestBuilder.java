// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import android.content.Context;

/** A request for an image that may be a bitmap or a gif, shown as a drawable. */
public class GenericRequestBuilder<ModelType> extends TypedRequestBuilder<ModelType, StreamFileSource, BitmapOrGifResource, DrawableResource> {
    /**
     * Fixes the data type to StreamFileSource, the decoded type to BitmapOrGifResource and the
     * shown type to DrawableResource.
     */
    public GenericRequestBuilder(Context context, Class<ModelType> modelClass,
                                 ModelLoadProvider<ModelType, StreamFileSource, BitmapOrGifResource, DrawableResource> loadProvider,
                                 LoadProviderFactory loadProviderFactory, RequestTracker requestTracker, ViewTargetFactory lifecycle) {
        // Passes DrawableResource.class as the class the request transcodes to, matching the last
        // type argument; every other argument goes through unchanged.
        super(context, modelClass, loadProvider, DrawableResource.class, loadProviderFactory, requestTracker, lifecycle);
    }
}
