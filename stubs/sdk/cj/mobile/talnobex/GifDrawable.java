// Stand-in for the insight ad SDK's gif image (cj.mobile.talnobex; no served artifact): only the members the app calls.
package cj.mobile.talnobex;

import android.content.Context;
import android.graphics.Bitmap;

public class GifDrawable {
    public final Bitmap firstFrame;
    /** The bitmap transformation given for the other frames. */
    public final Object frameTransformation;

    public GifDrawable(GifDrawable source, Bitmap firstFrame, Object frameTransformation) {
        this.firstFrame = firstFrame;
        this.frameTransformation = frameTransformation;
    }

    /** A decoded gif: its decoder's frame source, pool, size, header, bytes and first frame. */
    public GifDrawable(Context context, Object frameProvider, Object bitmapPool, Object frameTransformation, int width, int height,
                       Object header, byte[] data, Bitmap firstFrame) {
        this.firstFrame = firstFrame;
        this.frameTransformation = frameTransformation;
    }

    public Bitmap getFirstFrame() {
        return firstFrame;
    }
}
