/*
 * Transforms a combined bitmap-or-GIF resource by applying a bitmap transformation to its bitmap
 * part or a GIF transformation to its GIF part. The bitmap part is tried first. The GIF part is
 * transformed only when the bitmap part or the bitmap transformation is null. A changed part is
 * rebuilt into a new BitmapOrGifResource next to the untouched other part and returned in a
 * ResourceBundleResource. An unchanged result returns the original resource. The id comes from the
 * bitmap transformation alone.
 */
package ad.render;

import android.graphics.Bitmap;

import cj.mobile.talnobex.GifDrawable;

/**
 * A resource transformation that can transform multiple types of resources by applying
 * different transformations, depending on the type.
 */
public class CombinedTransformation implements ImageTransformation<BitmapOrGifResource> {
    public final ImageTransformation<Bitmap> imageTransformation;
    public final ImageTransformation<GifDrawable> videoTransformation;

    public CombinedTransformation(BitmapPool bitmapPool, ImageTransformation<Bitmap> imageTransformation) {
        // Derives the GIF transformation by wrapping the same bitmap transformation, so a GIF gets
        // it applied to its first frame using the given pool.
        this(imageTransformation, new BitmapDrawableTransformation(imageTransformation, bitmapPool));
    }

    public CombinedTransformation(ImageTransformation<Bitmap> imageTransformation,
                                  ImageTransformation<GifDrawable> videoTransformation) {
        this.imageTransformation = imageTransformation;
        this.videoTransformation = videoTransformation;
    }

    @Override
    public Resource<BitmapOrGifResource> transform(Resource<BitmapOrGifResource> rawResource,
                                                   int outWidth, int outHeight) {
        BitmapOrGifResource bitmapOrGifResource = rawResource.get();
        Resource<Bitmap> bitmapResource = bitmapOrGifResource.getBitmapResource();
        Resource<GifDrawable> gifResource = bitmapOrGifResource.getGifResource();
        Resource<BitmapOrGifResource> result = rawResource;

        // Bitmap precedence: once this branch runs the method returns here, so a GIF part present
        // at the same time is never transformed.
        if (bitmapResource != null && imageTransformation != null) {
            Resource<Bitmap> transformed = imageTransformation.transform(bitmapResource, outWidth, outHeight);
            if (!bitmapResource.equals(transformed)) {
                bitmapOrGifResource =
                        new BitmapOrGifResource(transformed, rawResource.get().getGifResource());

                return new ResourceBundleResource(bitmapOrGifResource);
            }
            return rawResource;
        }

        if (gifResource != null && videoTransformation != null) {
            Resource<GifDrawable> transformed = videoTransformation.transform(gifResource, outWidth, outHeight);
            // Resource equality decides whether anything changed; an equal result leaves result
            // pointing at rawResource.
            if (!gifResource.equals(transformed)) {
                bitmapOrGifResource =
                        new BitmapOrGifResource(rawResource.get().getBitmapResource(), transformed);

                result = new ResourceBundleResource(bitmapOrGifResource);
            }
        }
        return result;
    }

    @Override
    public String getId() {
        return imageTransformation.getId();
    }
}
