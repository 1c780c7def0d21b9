// Stand-in for the insight ad SDK's image loader: copies an image stream to the cache.
package ad.render;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamEncoder implements StreamEncoder<InputStream> {
    @Override
    public boolean encode(InputStream in, OutputStream os) {
        try {
            // Copies in 8192-byte chunks until read returns -1; neither stream is closed here, so
            // the caller closes both.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                os.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // Any read or write failure returns false, and bytes already written stay in the
            // output.
            return false;
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
