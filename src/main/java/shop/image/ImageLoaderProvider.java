/*
 * Lazily creates and keeps one Cache from the installed factory on the first getInstance call. A
 * factory set later does not replace an existing instance. With no factory, getInstance returns
 * null and tries to create the instance again on the next call.
 */
package shop.image;

import app.cache.Cache;

public abstract class ImageLoaderProvider {
    public static ImageLoaderProvider.InstanceFactory factory;
    public static Cache cachedInstance;

    public interface InstanceFactory {
        Cache create();
    }

    public static Cache getInstance() {
        if (cachedInstance == null) {
            cachedInstance = (factory == null ? null : factory.create());
        }
        return cachedInstance;
    }

    public static void setFactory(InstanceFactory factory) {
        ImageLoaderProvider.factory = factory;
    }
}
