package ad.render;

import android.graphics.Bitmap;

/**
 * A BitmapPool that holds nothing: both getters return null, so callers must allocate their own
 * bitmaps, putBitmap returns false to say the bitmap was not taken, and clearing and trimming do
 * nothing.
 */
public class NullBitmapPool implements BitmapPool {
    @Override // ad.render.BitmapPool
    public void clearMemory() {
    }

    @Override // ad.render.BitmapPool
    public Bitmap getBitmap(int i, int i2, Bitmap.Config config) {
        return null;
    }

    @Override // ad.render.BitmapPool
    public Bitmap getDirtyBitmap(int i, int i2, Bitmap.Config config) {
        return null;
    }

    @Override // ad.render.BitmapPool
    public boolean putBitmap(Bitmap bitmap) {
        return false;
    }

    @Override // ad.render.BitmapPool
    public void trimMemory(int i) {
    }
}
