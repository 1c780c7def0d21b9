// Stand-in for the insight ad SDK's image loader: builds a model loader from the registry.
package ad.render;

import android.content.Context;

/**
 * Same shape as ModelLoaderFactory2: one build call taking a context and the registry, then
 * teardown.
 */
public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(Context context, ModelLoaderRegistry registry);

    void teardown();
}
