/*
 * Glide bitmap transformation that rounds corners through TransformationUtils.roundedCorners.
 * equals, hashCode and updateDiskCacheKey all depend only on the radius, so two instances with the
 * same radius share memory and disk cache entries.
 */
package com.lordavo.mobile.component.glide.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Rounds the corners of a loaded picture by the given radius. */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Prefix of every cache key. It must stay unique to this class so its entries never collide
     * with another transformation's.
     */
    private static final String ID = "com.lordavo.mobile.component.glide.transform.RoundedCornersTransformation";
    public final int radius;

    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Mixes the ID's hash with the radius, matching equals: two instances with radius 8 give
        // equal hashes.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key is the ID followed by the radius digits, for example ID + "8". Changing
        // this string means earlier cached results are no longer found.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
