/*
 * Wraps exactly one decoded image, either a bitmap resource or a GIF resource, and reports its
 * size from whichever one is present.
 */
package ad.render;

import android.graphics.Bitmap;

import cj.mobile.talnobex.GifDrawable;

public class BitmapOrGifResource {
    public final Resource<Bitmap> bitmapResource;
    public final Resource<GifDrawable> gifResource;

    /**
     * Throws IllegalArgumentException unless exactly one argument is non-null. Because the fields
     * are final, exactly one getter returns null, and getSize never dereferences a null field.
     */
    public BitmapOrGifResource(Resource<Bitmap> bitmapResource, Resource<GifDrawable> gifResource) {
        if (bitmapResource != null && gifResource != null) {
            throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif"
                    + " resource, not both");
        }
        if (bitmapResource == null && gifResource == null) {
            throw new IllegalArgumentException("Must contain either a bitmap resource or a gif"
                    + " resource");
        }
        this.bitmapResource = bitmapResource;
        this.gifResource = gifResource;
    }

    public Resource<Bitmap> getBitmapResource() {
        return bitmapResource;
    }

    public Resource<GifDrawable> getGifResource() {
        return gifResource;
    }

    /**
     * Returns the size of either the underlying bitmap or gif resource.
     */
    public int getSize() {
        return bitmapResource != null ? bitmapResource.getSize() : gifResource.getSize();
    }
}
