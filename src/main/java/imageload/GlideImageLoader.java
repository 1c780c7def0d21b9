package imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Glide-backed loader. Every method loads from a Uri into the given ImageView.
 */
public class GlideImageLoader implements ImageEngine {

    // Loads an animated GIF, resized and fit-centered
    @Override
    public void loadGifImage(Context context, int resId, int desId,
                          ImageView imageView, Uri uri){
        // resId is the target width and desId the target height given to override. HIGH priority
        // asks Glide to start this load ahead of lower-priority ones.
        Glide.with(context).asGif().load(uri).apply(
                new RequestOptions().override(resId, desId).priority(Priority.HIGH).fitCenter()).into(imageView);
    }

    // Loads a square, center-cropped bitmap with a placeholder
    @Override
    public void loadThumbnail(Context context, int resId, Drawable drawable,
                                        ImageView imageView, Uri uri){
        // Only resId sets the size, used for both width and height. This method and loadGifThumbnail behave the
        // same.
        Glide.with(context).asBitmap().load(uri).apply(
                new RequestOptions().override(resId, resId).placeholder(drawable).centerCrop()).into(imageView);
    }

    // Loads an image, resized and fit-centered
    @Override
    public void loadImage(Context context, int resId, int desId,
                                 ImageView imageView, Uri uri){
        // Unlike a there is no asGif, so Glide picks the decoded type itself.
        Glide.with(context).load(uri).apply(
                new RequestOptions().override(resId, desId).priority(Priority.HIGH).fitCenter()).into(imageView);
    }

    // Loads a square, center-cropped bitmap with a placeholder
    @Override
    public void loadGifThumbnail(Context context, int resId, Drawable drawable,
                                        ImageView imageView, Uri uri){
        Glide.with(context).asBitmap().load(uri).apply(
                new RequestOptions().override(resId, resId).placeholder(drawable).centerCrop()).into(imageView);
    }
}
