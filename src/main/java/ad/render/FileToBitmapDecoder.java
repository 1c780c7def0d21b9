// Stand-in for the insight ad SDK's image loader: decodes a cached file with a stream decoder.
package ad.render;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a cached file by opening it as a stream and handing it to the wrapped stream decoder.
 */
public class FileToBitmapDecoder<Z> implements ResourceDecoder<File, Z> {
    public final ResourceDecoder<InputStream, Z> streamDecoder;

    public FileToBitmapDecoder(ResourceDecoder<InputStream, Z> streamDecoder) {
        this.streamDecoder = streamDecoder;
    }

    @Override
    public Resource<Z> decode(File source, int width, int height) throws IOException {
        // The stream closes when decode returns or throws, so the stream decoder must read all it
        // needs before returning; a missing file raises an IOException to the caller.
        try (InputStream in = new FileInputStream(source)) {
            return streamDecoder.decode(in, width, height);
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
