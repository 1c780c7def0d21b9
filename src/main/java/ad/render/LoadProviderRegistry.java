// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

/**
 * The process-wide load provider factory: model loaders come from the model-loader registry; a
 * resource transcodes only to its own type, and no data provider or memory cache is registered.
 */
public class LoadProviderRegistry implements LoadProviderFactory {
    /**
     * Shared by every LoadProviderFactory.get call.
     */
    static final LoadProviderRegistry INSTANCE = new LoadProviderRegistry();
    public final ModelLoaderRegistry modelLoaders = new ModelLoaderRegistry();

    /**
     * Both memory calls do nothing, as this factory keeps no memory cache.
     */
    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void clearMemory() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <Z, R> ResourceTranscoder<Z, R> buildTranscoder(Class<Z> decodedClass, Class<R> transcodedClass) {
        // Equal classes get the identity transcoder, so Drawable to Drawable works; any two
        // different classes get null.
        return decodedClass.equals(transcodedClass) ? (ResourceTranscoder<Z, R>) ResourceTranscoders.identity() : null;
    }

    @Override
    public <T, Z> DataLoadProvider<T, Z> buildDataLoadProvider(Class<T> dataClass, Class<Z> decodedClass) {
        // Always null, whatever the classes.
        return null;
    }
}
