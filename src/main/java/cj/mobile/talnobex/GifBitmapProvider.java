// Stand-in for a class of the insight ad SDK (vendored here as cj.mobile.talnobex) that the tree lacks:
// hands the gif decoder its frame bitmaps from the SDK's bitmap pool.
package cj.mobile.talnobex;

import android.graphics.Bitmap;

import ad.render.BitmapPool;

import com.bumptech.glide.gifdecoder.GifDecoder;

public class GifBitmapProvider implements GifDecoder.BitmapProvider {
    private final BitmapPool bitmapPool;

    public GifBitmapProvider(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        // The pooled bitmap is not cleared, so it may still hold an earlier image's pixels.
        return bitmapPool.getDirtyBitmap(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        // Returns the frame bitmap to the pool for reuse.
        bitmapPool.putBitmap(bitmap);
    }

    @Override
    public byte[] obtainByteArray(int size) {
        // Byte and int arrays are new on every call, and their release methods do nothing, so the
        // arrays are left to garbage collection.
        return new byte[size];
    }

    @Override
    public void release(byte[] bytes) {
    }

    @Override
    public int[] obtainIntArray(int size) {
        return new int[size];
    }

    @Override
    public void release(int[] array) {
    }
}
