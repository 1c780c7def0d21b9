/*
 * Groups the cache decoder, source decoder, encoder and stream encoder used for one
 * data-to-resource pairing.
 */
package ad.render;

import java.io.File;

public interface DataLoadProvider<T, Z> {
    ResourceDecoder<File, Z> getCacheDecoder();

    ResourceDecoder<T, Z> getSourceDecoder();

    ResourceEncoder<Z> getEncoder();

    StreamEncoder<T> getModelLoader();
}
