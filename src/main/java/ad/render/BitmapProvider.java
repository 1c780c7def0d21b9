/*
 * Merges a stream provider and a file descriptor provider into one provider that turns
 * StreamFileSource models into Bitmaps; the constructor builds every part once and the getters
 * return those fields.
 */
package ad.render;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.InputStream;

public class BitmapProvider implements DataLoadProvider<StreamFileSource, Bitmap> {
    public final ResourceEncoder<Bitmap> bitmapEncoder;
    public final StreamLoader sourceDecoder;
    public final ResourceDecoder<File, Bitmap> cacheDecoder;
    public final SourceDecoder streamEncoder;

    /**
     * Encoder and cache decoder come from the stream provider only; the model loader, kept in
     * sourceDecoder, and the source decoder, kept in streamEncoder, each wrap the stream part
     * first and the file descriptor part second.
     */
    public BitmapProvider(DataLoadProvider<InputStream, Bitmap> streamBitmapProvider,
                          DataLoadProvider<ParcelFileDescriptor, Bitmap> fileDescriptorBitmapProvider) {
        bitmapEncoder = streamBitmapProvider.getEncoder();
        sourceDecoder = new StreamLoader(streamBitmapProvider.getModelLoader(), fileDescriptorBitmapProvider.getModelLoader());
        cacheDecoder = streamBitmapProvider.getCacheDecoder();
        streamEncoder = new SourceDecoder(streamBitmapProvider.getSourceDecoder(), fileDescriptorBitmapProvider.getSourceDecoder());
    }

    @Override
    public ResourceDecoder<File, Bitmap> getCacheDecoder() {
        return cacheDecoder;
    }

    @Override
    public ResourceEncoder<Bitmap> getEncoder() {
        return bitmapEncoder;
    }

    @Override
    public StreamEncoder<StreamFileSource> getModelLoader() {
        return sourceDecoder;
    }

    @Override
    public ResourceDecoder<StreamFileSource, Bitmap> getSourceDecoder() {
        return streamEncoder;
    }
}
