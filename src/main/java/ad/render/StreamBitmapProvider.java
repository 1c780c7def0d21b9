/*
 * The source decoder and the cache decoder share one StreamBitmapDecoder built from the given pool
 * and decode options. The cache decoder wraps it to read Files, so both paths decode with the same
 * settings. Each provider creates its own encoders.
 */
package ad.render;

import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;

/**
 * Provides the decoders and encoders for {@link Bitmap}s loaded from
 * {@link java.io.InputStream}s.
 */
public class StreamBitmapProvider implements DataLoadProvider<InputStream, Bitmap> {
    public final InputStreamEncoder streamFetcher = new InputStreamEncoder();
    public final StreamBitmapDecoder streamDecoder;
    public final BitmapEncoder bitmapEncoder;
    public final FileToBitmapDecoder<Bitmap> cacheDecoder;

    /**
     * The pool and decode options go only to the stream decoder; neither encoder receives them.
     */
    public StreamBitmapProvider(BitmapPool bitmapPool, com.talnobex.insightvision.openadsdk.image.load.decode.DecodeOptions decodeOption){
        streamDecoder = new StreamBitmapDecoder(bitmapPool,decodeOption);
        bitmapEncoder = new BitmapEncoder();
        cacheDecoder = new FileToBitmapDecoder<>(streamDecoder);
    }

    @Override
    public ResourceDecoder<File, Bitmap> getCacheDecoder() {
        return cacheDecoder;
    }

    @Override
    public ResourceDecoder<InputStream, Bitmap> getSourceDecoder() {
        return streamDecoder;
    }

    @Override
    public ResourceEncoder<Bitmap> getEncoder() {
        return bitmapEncoder;
    }

    @Override
    public StreamEncoder<InputStream> getModelLoader() {
        return streamFetcher;
    }
}
