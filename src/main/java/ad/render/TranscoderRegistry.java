/*
 * Maps a pair of source and target classes to a DataLoadProvider, returning
 * IdentityTranscoder.get() for any pair that was never registered.
 */
package ad.render;

import java.util.HashMap;
import java.util.Map;

public class TranscoderRegistry {
    public static final TranscoderKey SHARED_KEY = new TranscoderKey();
    public final Map<TranscoderKey, DataLoadProvider<?, ?>> transcoders = new HashMap();

    public <T, Z> void register(Class<T> cls, Class<Z> cls2, DataLoadProvider<T, Z> dataLoadProvider) {
        // Each registration builds a new key; registering the same pair again replaces the earlier
        // provider.
        this.transcoders.put(new TranscoderKey(cls, cls2), dataLoadProvider);
    }

    public <T, Z> DataLoadProvider<T, Z> get(Class<T> cls, Class<Z> cls2) {
        DataLoadProvider<T, Z> dataLoadProvider;
        TranscoderKey transcoderKey = SHARED_KEY;
        // One static key shared by every registry is refilled for each lookup, so the lock must
        // cover both set and get.
        synchronized (transcoderKey) {
            transcoderKey.set(cls, cls2);
            dataLoadProvider = (DataLoadProvider<T, Z>) this.transcoders.get(transcoderKey);
        }
        return dataLoadProvider == null ? (DataLoadProvider<T, Z>) IdentityTranscoder.get() : dataLoadProvider;
    }
}
