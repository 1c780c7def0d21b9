// Stand-in for the insight ad SDK's image loader: decodes a bitmap from a stream.
package ad.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talnobex.insightvision.openadsdk.image.load.decode.DecodeOptions;

import java.io.InputStream;

/**
 * Turns a stream into a bitmap resource; the pool goes with the bitmap into
 * BitmapTransformRequest.
 */
public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final BitmapPool bitmapPool;
    public final DecodeOptions decodeOptions;

    public StreamBitmapDecoder(BitmapPool bitmapPool, DecodeOptions decodeOptions) {
        this.bitmapPool = bitmapPool;
        this.decodeOptions = decodeOptions;
    }

    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height) {
        // BitmapFactory returns null when the stream cannot be decoded, and that null is returned
        // in place of a resource, so callers must check for it.
        Bitmap bitmap = BitmapFactory.decodeStream(source);
        return bitmap == null ? null : new BitmapTransformRequest(bitmap, bitmapPool);
    }

    @Override
    public String getId() {
        return "StreamBitmapDecoder";
    }
}
