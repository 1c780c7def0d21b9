/*
 * Applies a bitmap transformation to a GIF by running it on the GIF's first frame, which is
 * wrapped with the bitmap pool in a BitmapTransformRequest. When the transformed frame differs, a
 * new GifDrawable is built from the original GIF, the new frame and the transformation, and is
 * returned in a BitmapResource. Otherwise the input resource comes back unchanged. The id is the
 * wrapped transformation's id.
 */
package ad.render;

import android.graphics.Bitmap;

import cj.mobile.talnobex.GifDrawable;

/**
 * A {@link ImageTransformation} that wraps another {@link
 * ImageTransformation} and applies the wrapped transformation to GIF frames.
 */
public class BitmapDrawableTransformation implements ImageTransformation<GifDrawable> {
    public final ImageTransformation<Bitmap> bitmapTransformation;
    public final BitmapPool bitmapPool;

    public BitmapDrawableTransformation(ImageTransformation<Bitmap> wrapped, BitmapPool bitmapPool) {
        this.bitmapTransformation = wrapped;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<GifDrawable> transform(Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable gifResource = resource.get();

        Bitmap firstFrame = resource.get().getFirstFrame();
        BitmapTransformRequest bitmapResource =
                new BitmapTransformRequest(firstFrame, bitmapPool);
        ImageTransformation<Bitmap> transformation = bitmapTransformation;
        Resource<Bitmap> transformedBitmapResource =
                transformation.transform(bitmapResource, outWidth, outHeight);
        Bitmap transformedFrame = transformedBitmapResource.get();
        // If the transformation hands back the same frame, the GIF resource is returned as is and
        // no new drawable is built.
        if (!transformedFrame.equals(firstFrame)) {
            GifDrawable transformedGifResource  = new GifDrawable(gifResource, transformedFrame, bitmapTransformation);
            return new BitmapResource(transformedGifResource);
        }

        return resource;
    }

    @Override
    public String getId() {
        return bitmapTransformation.getId();
    }
}
