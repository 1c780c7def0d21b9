// Stand-in for the insight ad SDK's image loader: a gif resource.
package ad.render;

import cj.mobile.talnobex.GifDrawable;

public class BitmapResource implements Resource<GifDrawable> {
    public final GifDrawable drawable;

    public BitmapResource(GifDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public GifDrawable get() {
        return drawable;
    }

    @Override
    public int getSize() {
        // Counts only the first frame's bytes, or 0 when there is no first frame yet.
        return drawable.getFirstFrame() == null ? 0 : drawable.getFirstFrame().getByteCount();
    }

    @Override
    public void recycle() {
    }
}
