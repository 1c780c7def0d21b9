// Stand-in for the insight ad SDK's image loader: a bitmap resource that goes back to its pool when recycled.
package ad.render;

import android.graphics.Bitmap;

public class BitmapTransformRequest implements Resource<Bitmap> {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    public BitmapTransformRequest(Bitmap bitmap, BitmapPool bitmapPool) {
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        // The byte count is read on each call, not cached at construction.
        return bitmap.getByteCount();
    }

    @Override
    public void recycle() {
        // A bitmap the pool refuses is recycled at once. Either way, this resource must not be
        // drawn after recycle(), since the pool may hand the bitmap out again.
        if (!bitmapPool.putBitmap(bitmap)) {
            bitmap.recycle();
        }
    }
}
