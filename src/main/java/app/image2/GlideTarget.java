/*
 * Bridges Glide bitmap loading to an image viewer's load callback. Glide's start, success and
 * failure events are each passed on, and on success the bitmap is wrapped as a drawable.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;

public class GlideTarget extends SimpleTarget<Bitmap> {
    /**
     * May be null. Every handler checks it first and then does nothing, so the load still runs but
     * its result is dropped.
     */
    public ImageWatcher.LoadCallback callback;
    public GlideTarget(ImageWatcher.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if(callback!=null){
            callback.onResourceReady(new BitmapDrawable(resource));
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if(callback!=null){
            callback.onLoadFailed(errorDrawable);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        if(callback!=null){
            callback.onLoadStarted(placeholder);
        }
    }
}
