// Stand-in for the insight ad SDK's image loader: writes a bitmap to the cache as PNG.
package ad.render;

import android.graphics.Bitmap;

import java.io.OutputStream;

public class BitmapEncoder implements ResourceEncoder<Bitmap> {
    @Override
    public boolean encode(Resource<Bitmap> resource, OutputStream os) {
        // PNG is lossless, so the quality value 100 has no effect. The result is compress's
        // success flag.
        return resource.get().compress(Bitmap.CompressFormat.PNG, 100, os);
    }

    @Override
    public String getId() {
        // A fixed id, the same for every instance.
        return "BitmapEncoder";
    }
}
