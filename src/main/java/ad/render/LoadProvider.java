// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import java.io.File;

/** A model loader and transcoder joined with the data decoders and encoders of a data provider. */
public class LoadProvider<A, T, Z, R> implements ModelLoadProvider<A, T, Z, R> {
    /**
     * Only the model loader and transcoder are held directly; the decoders and encoders come from
     * dataLoadProvider.
     */
    private final ModelLoader<A, T> modelLoader;
    private final ResourceTranscoder<Z, R> transcoder;
    private final DataLoadProvider<T, Z> dataLoadProvider;

    /**
     * Nothing is checked, so a null dataLoadProvider fails on the first delegated getter call, not
     * here.
     */
    public LoadProvider(ModelLoader<A, T> modelLoader, ResourceTranscoder<Z, R> transcoder, DataLoadProvider<T, Z> dataLoadProvider) {
        this.modelLoader = modelLoader;
        this.transcoder = transcoder;
        this.dataLoadProvider = dataLoadProvider;
    }

    @Override
    public ModelLoader<A, T> getModelLoader() {
        return modelLoader;
    }

    @Override
    public ResourceDecoder<File, Z> getFileDecoder() {
        // The file decoder is the data provider's cache decoder, fetched anew on every call.
        return dataLoadProvider.getCacheDecoder();
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return dataLoadProvider.getSourceDecoder();
    }

    @Override
    public StreamEncoder<T> getSourceEncoder() {
        // The source encoder comes from the data provider's getModelLoader, which returns a
        // StreamEncoder despite its name.
        return dataLoadProvider.getModelLoader();
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        // With IdentityTranscoder as the data provider, this and the other three delegated getters
        // return null.
        return dataLoadProvider.getEncoder();
    }

    @Override
    public ResourceTranscoder<Z, R> getTranscoder() {
        return transcoder;
    }
}
