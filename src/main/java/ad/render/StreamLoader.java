// Stand-in for the insight ad SDK's image loader: writes a StreamFileSource with the stream or the file-descriptor encoder.
package ad.render;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The writing side of SourceDecoder: chooses the encoder by which field of the source is set.
 */
public class StreamLoader implements StreamEncoder<StreamFileSource> {
    public final StreamEncoder<InputStream> streamEncoder;
    public final StreamEncoder<ParcelFileDescriptor> fileDescriptorEncoder;

    public StreamLoader(StreamEncoder<InputStream> streamEncoder, StreamEncoder<ParcelFileDescriptor> fileDescriptorEncoder) {
        this.streamEncoder = streamEncoder;
        this.fileDescriptorEncoder = fileDescriptorEncoder;
    }

    @Override
    public boolean encode(StreamFileSource source, OutputStream os) {
        // Stream takes precedence when both are present; a null stream sends the descriptor,
        // possibly null as well, to the descriptor encoder, and the result is whatever that
        // encoder reports.
        if (source.stream != null) {
            return streamEncoder.encode(source.stream, os);
        }
        return fileDescriptorEncoder.encode(source.fileDescriptor, os);
    }

    @Override
    public String getId() {
        return "StreamLoader";
    }
}
