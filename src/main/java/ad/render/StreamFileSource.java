// Stand-in for the insight ad SDK's image loader: an image source given as a stream or a file descriptor.
package ad.render;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * Either field may be set; SourceDecoder and StreamLoader read stream first and fall back to
 * fileDescriptor only when stream is null.
 */
public class StreamFileSource {
    public final InputStream stream;
    public final ParcelFileDescriptor fileDescriptor;

    public StreamFileSource(InputStream stream, ParcelFileDescriptor fileDescriptor) {
        this.stream = stream;
        this.fileDescriptor = fileDescriptor;
    }
}
