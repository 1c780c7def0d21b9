// Stand-in for the insight ad SDK's image loader: a provider built lazily from its callback.
package ad.render;

/**
 * Stores the callback only; Callback declares no methods, so any implementing object fits.
 */
public class ResponseWrapper<R> implements Provider<R> {
    public final Callback callback;

    public ResponseWrapper(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
    }
}
