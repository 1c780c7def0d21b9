/*
 * Declares getters only, with no defaults; LoadProvider takes the four decoder and encoder getters
 * from one DataLoadProvider, so any of them may return null.
 */
package ad.render;

import java.io.File;

/**
 * All that loading a model of type A needs: its loader to data T, the decoders and encoders of the
 * resource Z, and the transcoder to R.
 */
public interface ModelLoadProvider<A, T, Z, R> {
    ModelLoader<A, T> getModelLoader();

    ResourceDecoder<File, Z> getFileDecoder();

    ResourceDecoder<T, Z> getSourceDecoder();

    StreamEncoder<T> getSourceEncoder();

    ResourceEncoder<Z> getEncoder();

    ResourceTranscoder<Z, R> getTranscoder();
}
