/*
 * Implementations are generic over the source type T. One call decodes one frame, and read
 * failures reach the caller as IOException.
 */
package ad.render;

import android.graphics.Bitmap;

import com.talnobex.insightvision.openadsdk.image.loader.load.RequestOptions;

import java.io.IOException;

/**
 * Decodes a bitmap of about the given size from a resource, reusing bitmaps of the pool.
 */
public interface BitmapDecoder<T> {
    Bitmap decodeFrame(T resource, BitmapPool pool, int outWidth, int outHeight, RequestOptions options)
            throws IOException;
}
