/*
 * Provides a Glide transformation that returns a bitmap as is unless its top-left pixel is 0,
 * which is fully transparent black. In that case it rebuilds the bitmap from the pixel array
 * returned by ColorUtils.getBitmapPixels, written into a same-sized bitmap taken from Glide's
 * pool.
 */
package app.image.transform;

import android.graphics.Bitmap;
import android.util.Log;

import com.lordavo.mobile.utils.ColorUtils;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 填充透明的bitmap背景
 */
public class FillTransparentBgTransform extends BitmapTransformation {
    /**
     * Constant bytes fed into Glide's disk cache key for this transformation.
     */
    public static final byte[] cacheKeyBytes = "com.lordavo.mobile.component.glide.transform.FillTransparentBgTransformation".getBytes(Key.CHARSET);

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform.getPixel(0, 0) != 0) return toTransform;
        try {
            long t = System.currentTimeMillis();
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            int[] pixels = ColorUtils.getBitmapPixels(toTransform, width, height);
            // setPixels covers the full width and height, so whatever the pooled bitmap held
            // before is overwritten.
            Bitmap result = pool.get(width, height, toTransform.getConfig());
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            Log.d("WxShareColor", Thread.currentThread().getName() + " transform : " + (System.currentTimeMillis() - t));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return toTransform;
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
    }
}
