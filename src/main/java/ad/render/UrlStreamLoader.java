/*
 * Loads input streams for URL models by delegating to the loader registered for UrlModel to
 * InputStream. The factory's build looks that loader up in the registry, and teardown has nothing
 * to free.
 */
package ad.render;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

public class UrlStreamLoader extends BaseStreamLoader<InputStream> {

    public UrlStreamLoader(ModelLoader<UrlModel, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    public static class UrlLoaderFactory implements ModelLoaderFactory2<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(Context context, ModelLoaderRegistry registry) {
            return new UrlStreamLoader(registry.getModelLoader(UrlModel.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
