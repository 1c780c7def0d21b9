/*
 * A Glide target that wraps each loaded bitmap in a rounded drawable before putting it in the
 * image view.
 */
package com.lordavo.mobile.modules.discovery2.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/** Shows a loaded picture in the image view with rounded corners of the given radius. */
public class CornerImageTarget extends BitmapImageViewTarget {
    public final int radius;

    public CornerImageTarget(ImageView view, int radius) {
        super(view);
        this.radius = radius;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // A null resource goes to the base target, which clears the image view.
        if (resource == null) {
            super.setResource(null);
            return;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
        // The radius is in pixels and applies to all four corners.
        drawable.setCornerRadius(radius);
        view.setImageDrawable(drawable);
    }
}
