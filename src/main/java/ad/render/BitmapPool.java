/*
 * getBitmap and getDirtyBitmap take the same size and config arguments. putBitmap returns whether
 * the pool kept the bitmap, which BitmapTransformRequest relies on.
 */
package ad.render;

import android.graphics.Bitmap;

/**
 * Keeps bitmaps for reuse by the image loader.
 */
public interface BitmapPool {
    void clearMemory();

    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);

    boolean putBitmap(Bitmap bitmap);

    void trimMemory(int level);
}
