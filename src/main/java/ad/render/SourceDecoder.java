// Stand-in for the insight ad SDK's image loader: decodes a StreamFileSource with the stream or the file-descriptor decoder.
package ad.render;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picks one of its two decoders per source; both are fixed at construction.
 */
public class SourceDecoder implements ResourceDecoder<StreamFileSource, Bitmap> {
    public final ResourceDecoder<InputStream, Bitmap> streamDecoder;
    public final ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder;

    public SourceDecoder(ResourceDecoder<InputStream, Bitmap> streamDecoder, ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder) {
        this.streamDecoder = streamDecoder;
        this.fileDescriptorDecoder = fileDescriptorDecoder;
    }

    @Override
    public Resource<Bitmap> decode(StreamFileSource source, int width, int height) throws IOException {
        // The stream wins when both are set; the descriptor decoder runs only when stream is null,
        // and then gets the descriptor even if that is null too.
        if (source.stream != null) {
            return streamDecoder.decode(source.stream, width, height);
        }
        return fileDescriptorDecoder.decode(source.fileDescriptor, width, height);
    }

    @Override
    public String getId() {
        // A constant id, so two SourceDecoders built with different inner decoders report the same
        // id.
        return "SourceDecoder";
    }
}
