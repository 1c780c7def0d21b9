/*
 * Wraps a BitmapOrGifResource as a Resource. Size comes from the wrapped data, and recycling
 * passes to the inner bitmap and GIF resources.
 */
package ad.render;

import android.graphics.Bitmap;

import cj.mobile.talnobex.GifDrawable;

import java.util.Objects;

public class ResourceBundleResource implements Resource<BitmapOrGifResource> {
    public final BitmapOrGifResource data;

    public ResourceBundleResource(BitmapOrGifResource bitmapOrGifResource) {
        // Null is rejected here with NullPointerException, so get never returns null.
        Objects.requireNonNull(bitmapOrGifResource, "Data must not be null");
        this.data = bitmapOrGifResource;
    }

    @Override // ad.render.Resource
    public BitmapOrGifResource get() {
        return this.data;
    }

    @Override // ad.render.Resource
    public int getSize() {
        return this.data.getSize();
    }

    @Override // ad.render.Resource
    public void recycle() {
        // Either part may be null; each one present is recycled, both when both exist.
        Resource<Bitmap> bitmapResource = this.data.getBitmapResource();
        if (bitmapResource != null) {
            bitmapResource.recycle();
        }
        Resource<GifDrawable> gifResource = this.data.getGifResource();
        if (gifResource != null) {
            gifResource.recycle();
        }
    }
}
