/*
 * Provides one shared data provider whose cache decoder, source decoder, encoder and source
 * encoder are all null, handed out through an unchecked cast for any type pair.
 */
package ad.render;

import java.io.File;

/**
 * The provider for a pair of classes that has none registered: it has no decoders or encoders.
 */
public class IdentityTranscoder implements DataLoadProvider<Object, Object> {
    private static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

    /**
     * Callers get null from every getter, so a load using this provider has nothing to decode or
     * encode with.
     */
    public static <T, Z> DataLoadProvider<T, Z> get() {
        return (DataLoadProvider<T, Z>) INSTANCE;
    }

    @Override
    public ResourceDecoder<File, Object> getCacheDecoder() {
        return null;
    }

    @Override
    public ResourceDecoder<Object, Object> getSourceDecoder() {
        return null;
    }

    @Override
    public ResourceEncoder<Object> getEncoder() {
        return null;
    }

    @Override
    public StreamEncoder<Object> getModelLoader() {
        return null;
    }
}
