/*
 * Loads an image into an ImageView, optionally showing a smaller thumbnail first. Both methods
 * build a thumbnail request only when a distinct thumb URL is given. They apply the same
 * RequestOptions to the thumbnail and the main request, then chain the thumbnail under the main
 * one. The Bitmap variant draws through a BannerImageTarget with a corner value; the Drawable
 * variant draws straight into the view.
 */
package com.lordavo.mobile.modules.houserent.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image2.BannerImageTarget;
import imagerequest.ImageRequest;
import imagerequest.ImageRequestFactory;

import com.bumptech.glide.request.RequestOptions;

public abstract class ImageLoader {


    @SuppressLint("CheckResult")
    public static void loadThumbnailBitmap(Context context, String original, @Nullable String thumb, RequestOptions options, ImageView imageView, int corner) {
        ImageRequest<Bitmap> thumbnailBuilder = null;
        // A null thumb, or one equal to original, skips the thumbnail so the same URL is not
        // requested twice. TextUtils.equals also treats two nulls as equal.
        if (thumb != null && !TextUtils.equals(thumb, original)) {
            thumbnailBuilder = ImageRequestFactory.with(context).asBitmap().load(thumb);
            // Each builder call returns the request to keep, hence the reassignments and the
            // CheckResult suppression.
            if (options != null) thumbnailBuilder = thumbnailBuilder.apply(options);
        }
        ImageRequest<Bitmap> builder = ImageRequestFactory.with(context).asBitmap().load(original);
        if (options != null) builder = builder.apply(options);
        // With a thumbnail, the main request is also flagged onlyRetrieveFromCache(true). Without
        // one, it loads without that flag.
        if (thumbnailBuilder != null) builder = builder.thumbnail(thumbnailBuilder).onlyRetrieveFromCache(true);
        builder.into(new BannerImageTarget(imageView, corner));
    }

    @SuppressLint("CheckResult")
    public static void loadThumbnail(Context context, String original, @Nullable String thumb, RequestOptions options, ImageView imageView) {
        ImageRequest<Drawable> thumbnailBuilder = null;
        if (thumb != null && !TextUtils.equals(thumb, original)) {
            thumbnailBuilder = ImageRequestFactory.with(context).load(thumb);
            if (options != null) thumbnailBuilder = thumbnailBuilder.apply(options);
        }
        ImageRequest<Drawable> builder = ImageRequestFactory.with(context).load(original);
        if (options != null) builder = builder.apply(options);
        if (thumbnailBuilder != null) builder = builder.thumbnail(thumbnailBuilder).onlyRetrieveFromCache(true);
        builder.into(imageView);
    }
}
