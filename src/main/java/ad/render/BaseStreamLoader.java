// Stand-in for the insight ad SDK's image loader: a URL model loader that hands each URL on as a UrlModel.
package ad.render;

import java.net.URL;

public class BaseStreamLoader<T> implements ModelLoader<URL, T> {
    public final ModelLoader<UrlModel, T> concreteLoader;

    /**
     * Only stores the UrlModel loader; this class itself does no loading.
     */
    public BaseStreamLoader(ModelLoader<UrlModel, T> concreteLoader) {
        this.concreteLoader = concreteLoader;
    }
}
