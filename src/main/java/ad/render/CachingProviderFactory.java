/*
 * Hands out one lazily created ResponseWrapper, reused on later calls, but only when the first
 * flag is false and the second true; any other combination gets EmptyLoader.get().
 */
package ad.render;

public class CachingProviderFactory<R> implements ProviderFactory<R> {
    public Provider<R> cached;
    public final ResponseWrapper.Callback factory;

    public CachingProviderFactory(ResponseWrapper.Callback callback) {
        this.factory = callback;
    }

    @Override
    public Provider<R> create(boolean z, boolean z2) {
        if (!z && z2) {
            if (this.cached == null) {
                this.cached = new ResponseWrapper(this.factory);
            }
            return this.cached;
        }
        return EmptyLoader.get();
    }
}
