/*
 * Glide target that wraps each loaded bitmap in a rounded drawable and sets it on the given
 * ImageView, so images show with clipped corners.
 */
package app.image2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class BannerImageTarget extends BitmapImageViewTarget {
    /**
     * Corner radius in pixels, applied to a new drawable each time a bitmap arrives.
     */
    public int cornerRadius;

    public BannerImageTarget(ImageView view, int cornerRadius) {
        super(view);
        this.cornerRadius = cornerRadius;
    }
    // 以圆角显示图片
    @Override
    public void setResource(Bitmap resource) {
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
        roundedBitmapDrawable.setCornerRadius(cornerRadius);
        view.setImageDrawable(roundedBitmapDrawable);
    }
}
