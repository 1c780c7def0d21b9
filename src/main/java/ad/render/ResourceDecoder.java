/*
 * Turns raw source data into a sized resource and names the decoder.
 */
package ad.render;

import java.io.IOException;

/**
 * Decodes source data of type T into a resource of type Z of about the given size.
 */
public interface ResourceDecoder<T, Z> {
    Resource<Z> decode(T source, int width, int height) throws IOException;

    String getId();
}
