/*
 * Wires an ImageWatcher into the shop screens. The constructor sets the watcher's loader, its
 * long-press action and a state listener. Pictures load through ImageLoader and reach the watcher
 * as BitmapDrawables. A long press saves the pressed picture through ImageSaveUtils. State changes
 * are passed to an optional listener as a boolean.
 */
package com.lordavo.mobile.shop.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.util.Consumer;

import com.github.ielse.imagewatcher.ImageWatcher;

import java.util.Collections;

import shop.image.ImageLoader;

/**
 * Makes an image watcher of a shop screen work: it loads pictures through the shop's image loader,
 * offers to save a picture on a long press, and tells whether the watcher is open.
 */
public class ImageWatcherAndSaveWrapper {
    public final Activity activity;
    public final ImageWatcher imageWatcher;
    /**
     * May stay null; the state listener checks it before calling, and it can be set at any time
     * after construction.
     */
    public Consumer<Boolean> visibilityListener;

    public ImageWatcherAndSaveWrapper(Activity activity, ImageWatcher imageWatcher, Object owner) {
        this.activity = activity;
        this.imageWatcher = imageWatcher;
        // The URI is passed to ImageLoader as a string, and for each load the watcher's callback
        // gets either onResourceReady or onLoadFailed.
        imageWatcher.setLoader((context, uri, callback) -> ImageLoader.loadBitmap(context, uri.toString(), new ImageLoader.LoadCallback<Bitmap>() {
            @Override
            public void onSuccess(String imageUri, Bitmap result) {
                // Wrapping the bitmap with the context's resources gives the drawable the screen's
                // density.
                callback.onResourceReady(new BitmapDrawable(context.getResources(), result));
            }

            @Override
            public void onFailure(String imageUri, Exception e) {
                // On failure, no placeholder drawable is passed to the watcher.
                callback.onLoadFailed(null);
            }
        }));
        // Only the pressed picture is saved, as a one-item list, so the success toast follows that
        // single save.
        imageWatcher.setOnPictureLongPressListener((image, uri, pos) -> ImageSaveUtils.saveImages(activity, Collections.singletonList(uri.toString())));
        imageWatcher.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher watcher, ImageView thumbnail, int position, Uri uri, float percent, int state) {
            }

            @Override
            public void onStateChanged(ImageWatcher watcher, int position, Uri uri, int state) {
                // The screen behind plays again once the watcher has closed.
                if (visibilityListener != null) {
                    // accept gets true only for STATE_EXIT_HIDING; every other state sends false.
                    visibilityListener.accept(state == ImageWatcher.STATE_EXIT_HIDING);
                }
            }
        });
    }

    public void setVisibilityListener(Consumer<Boolean> visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * The save asks for its permission itself, so no answer is for this wrapper.
     */
    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Always false, so the caller treats the permission result as not handled here.
        return false;
    }
}
