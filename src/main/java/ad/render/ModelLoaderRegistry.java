// Stand-in for the insight ad SDK's image loader: the registry of model loaders; this stand-in holds none.
package ad.render;

public class ModelLoaderRegistry {
    public <T, Y> ModelLoader<T, Y> getModelLoader(Class<T> modelClass, Class<Y> resourceClass) {
        // Always null, for any pair of classes.
        return null;
    }

    public <T, Y> ModelLoader<T, Y> buildModelLoader(Class<T> modelClass, Class<Y> resourceClass) {
        // Delegates to getModelLoader, so it is null too, as are LoadProviderFactory's two
        // builders.
        return getModelLoader(modelClass, resourceClass);
    }
}
