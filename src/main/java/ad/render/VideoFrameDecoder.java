/*
 * Decodes one video frame from a file descriptor into a Bitmap with MediaMetadataRetriever; the
 * pool, size and options arguments are ignored. A non-negative frameTime requests the frame at
 * that time in microseconds. The default of -1 lets the retriever pick a representative frame.
 */
package ad.render;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.talnobex.insightvision.openadsdk.image.loader.load.RequestOptions;

import java.io.IOException;

/**
 * 视频帧资源解码器
 */
public class VideoFrameDecoder implements BitmapDecoder<ParcelFileDescriptor> {

    public static final RetrieverFactory DEFAULT_FACTORY = new RetrieverFactory();

    public int frameTime;
    public RetrieverFactory factory;

    public VideoFrameDecoder() {
        this(DEFAULT_FACTORY, -1 /* frameTime */);
    }

    public VideoFrameDecoder(RetrieverFactory factory, int frameTime) {
        this.factory = factory;
        this.frameTime = frameTime;
    }

    @Override
    public Bitmap decodeFrame(
            ParcelFileDescriptor resource, BitmapPool pool, int outWidth, int outHeight,
            RequestOptions options) throws IOException {
        Bitmap result;
        // The retriever comes from the factory, so a different factory can supply it.
        MediaMetadataRetriever mediaMetadataRetriever = factory.create();
        mediaMetadataRetriever.setDataSource(resource.getFileDescriptor());

        if (frameTime >= 0) {
            result = mediaMetadataRetriever.getFrameAtTime(frameTime);

        } else {
            result = mediaMetadataRetriever.getFrameAtTime();
        }

        // Release and close run only when decoding succeeds; if setDataSource or getFrameAtTime
        // throws, neither runs.
        mediaMetadataRetriever.release();
        // The decoder closes the descriptor, so callers must not use it after decodeFrame returns.
        resource.close();
        return result;
    }

    public static class RetrieverFactory {
        public MediaMetadataRetriever create() {
            return new MediaMetadataRetriever();
        }
    }
}
