/*
 * Loads images into views through Glide, behind a static facade that lazily creates a Glide-backed
 * engine. loadImage first downloads the URL as a file to tell GIFs from still images and remembers
 * the answer per URL hash. It then either plays the GIF or loads a centre-cropped bitmap, rounding
 * the corners through a custom target when a radius is given. Other entry points fetch bitmaps or
 * files with callbacks, clear a view, or set a view's height from a bitmap's aspect ratio. A weak
 * view-to-URL map throws away results for views that have since been given another URL.
 */
package shop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ImageLoader {

    /**
     * Engine contract behind the static facade methods; the facade forwards each call to whichever
     * engine is held in loader.
     */
    public interface ImageLoaderEngine {
        void loadImage(ImageView imageView, String url, Drawable defaultDrawable, int roundedRadius);
        void clearImage(ImageView imageView);
        void loadBitmap(Context context, String url, ImageLoader.LoadCallback<Bitmap> callback);
        void loadFile(Context context, String url, ImageLoader.LoadCallback<File> callback);
        void loadRoundedImage(ImageView imageView, String url, Drawable defaultDrawable, int roundedRadius);
    }


    /**
     * Receives the URL along with the outcome, so one callback can serve several requests. On
     * failure the cause may be null when Glide supplies none.
     */
    public interface LoadCallback<T> {
        void onSuccess(String url, T t);

        void onFailure(final String url, Exception cause);
    }

    /**
     * Shows bitmaps as RoundedBitmapDrawables whose corner radius, in pixels, is the value given
     * at construction.
     */
    public static class RoundedTarget extends BitmapImageViewTarget {
        public int cornerRadius;

        public RoundedTarget(ImageView view, int cornerRadius) {
            super(view);
            this.cornerRadius = cornerRadius;
        }

        @Override
        public void setResource(Bitmap resource) {
            // A null bitmap empties the view instead of being wrapped in a drawable.
            if (resource == null) {
                this.view.setImageBitmap(null);
            } else {
                RoundedBitmapDrawable drawable =
                        RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                drawable.setCornerRadius(cornerRadius);
                this.view.setImageDrawable(drawable);
            }
        }
    }
    /**
     * Shows a bitmap, then sets the view's layout height so the image keeps its aspect ratio at
     * the view's current width.
     */
    public static class FitWidthTarget extends ImageViewTarget<Bitmap> {
        public ImageView imageView;

        public FitWidthTarget(ImageView view) {
            super(view);
            imageView = view;
        }

        @Override
        public void setResource(Bitmap resource) {
            this.view.setImageBitmap(resource);
            if (resource == null) {
                return;
            }
            int width = resource.getWidth();
            int height = resource.getHeight();
            // The 0.1 factors cancel, leaving view width over bitmap width. For example, a 1080 px
            // wide view and a 540 x 300 bitmap give a scale of 2.0 and a height of 600. If the
            // view has not been laid out yet, its width is 0, and so is the new height.
            float scale = (float) (imageView.getWidth() * 0.1) / (float) (width * 0.1);
            int dst_h = (int) (height * scale);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // Only the height changes; the width in the layout params stays as it was.
            lp.height = dst_h;
            imageView.setLayoutParams(lp);
        }
    }
    /**
     * Default engine; its GIF cache and view-to-URL map are static, so every instance shares them.
     */
    public static class GlideImageLoader implements ImageLoaderEngine {
        /**
         * Maps a URL's hashCode to whether its file turned out to be a GIF, so later loads of that
         * URL skip the file download. Two URLs with the same hash share one entry.
         */
        public static SparseBooleanArray gifCache = new SparseBooleanArray();

        /**
         * Last url requested through loadImage for each view.
         */
        private static final Map<ImageView, String> boundUrls = new WeakHashMap<>();

        public static boolean isGifFile(File f) {
            return checkGifHeader(f);
        }

        public static SparseBooleanArray getGifCache() {
            return gifCache;
        }

        @Override
        public void loadImage(ImageView imageView, String url, Drawable failedDrawable, int roundedRadius) {
            int hash = url.hashCode();
            // Recorded before any request starts, so callbacks from an earlier loadImage on this
            // view can tell that they are stale.
            boundUrls.put(imageView, url);
            int index = gifCache.indexOfKey(hash);
            // A known URL goes straight to the GIF or bitmap path. An unknown one is first fetched
            // as a file so its bytes can be checked.
            if (index >= 0) {
                if (gifCache.valueAt(index)) {
                    showGif(this, imageView, url);
                } else {
                    loadRoundedImage(imageView, url, failedDrawable, roundedRadius);
                }
            } else {
                Glide.with(imageView).asFile().load(url).error(failedDrawable)
                        .placeholder(failedDrawable).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, @Nullable Transition<? super File> transition) {
                        boolean isGif = isGifFile(resource);
                        // Stored before the staleness check, so even a result for a view that has
                        // moved on spares the next lookup from downloading again.
                        getGifCache().append(hash, isGif);
                        // Drops the result when the view was given a different URL after this
                        // request started, which keeps an older image from overwriting a newer
                        // one.
                        if (!url.equals(boundUrls.get(imageView))) {
                            return;
                        }
                        if (isGif) {
                            showGif(GlideImageLoader.this, imageView, url);
                        } else {
                            loadRoundedImage(imageView, url, failedDrawable, roundedRadius);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        // Clearing and starting always show the placeholder, without the URL check
                        // that failures use.
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (url.equals(boundUrls.get(imageView))) {
                            imageView.setImageDrawable(errorDrawable);
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        imageView.setImageDrawable(placeholder);
                    }
                });
            }
        }

        public static void showGif(GlideImageLoader loader, ImageView imageView, String url) {
            loader.loadGif(imageView, url);
        }

        /**
         * Treats a file as a GIF when it starts with the bytes GIF8 and ends with a semicolon
         * byte. Any exception, including a missing file, yields false.
         */
        public static boolean checkGifHeader(File file) {
            boolean isGif = false;
            try {
                FileInputStream is = new FileInputStream(file);
                int[]ss = new int[5];
                ss[0] = is.read(); // G
                ss[1] = is.read(); // I
                ss[2] = is.read(); // F
                ss[3] = is.read(); // 8
                // Skips to the last byte. After four reads, a 100-byte file has 96 bytes
                // available; skipping 95 leaves byte 99 to read.
                is.skip(is.available() - 1);
                ss[4] = is.read(); // gif end char: ;
                is.close();
                isGif = ss[0] == 'G' && ss[1] == 'I' && ss[2] == 'F' && ss[3] == '8' && ss[4] == ';';
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isGif;
        }

        @Override
        public void clearImage(ImageView imageView) {
            // Cancels any Glide request on the view and frees its loaded resource.
            Glide.with(imageView).clear(imageView);
        }

        @Override
        public void loadBitmap(Context context, String url, ImageLoader.LoadCallback<Bitmap> callback) {
            // submit() runs the request without a view target, so the listener is the only way the
            // result reaches the caller. A null callback is allowed.
            Glide.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onFailure(url, e);
                    }
                    // Returning false lets Glide carry on with its normal handling after the
                    // callback.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onSuccess(url, resource);
                    }
                    return false;
                }
            }).submit();
        }

        @Override
        public void loadRoundedImage(ImageView imageView, String url, Drawable defaultDrawable, int roundedRadius) {
            RequestBuilder<Bitmap> builder = Glide.with(imageView).asBitmap().load(url).centerCrop();
            builder = builder.placeholder(defaultDrawable).error(defaultDrawable);
            // A positive radius goes through RoundedTarget. A radius of zero or less loads the
            // plain centre-cropped bitmap straight into the view.
            if (roundedRadius > 0) {
                builder.into(new RoundedTarget(imageView, roundedRadius));
            } else {
                builder.into(imageView);
            }
        }

        @Override
        public void loadFile(Context context, String url, ImageLoader.LoadCallback<File> callback) {
            // Same pattern as loadBitmap, but yields the downloaded file instead of a bitmap.
            Glide.with(context).asFile().load(url).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target,
                                            boolean isFirstResource) {
                    if (callback != null) {
                        callback.onFailure(url, e);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onSuccess(url, resource);
                    }
                    return false;
                }
            }).submit();
        }

        public final void loadGif(ImageView imageView, String url) {
            Glide.with(imageView).asGif().centerCrop().load(url).into(imageView);
        }
    }
    /**
     * Shared engine. ensureLoader sets it lazily, and because it is a public static field it can
     * be replaced.
     */
    public static ImageLoaderEngine loader;

    /**
     * Creates the Glide engine only when none is set, so an engine assigned earlier is kept.
     */
    public static void ensureLoader() {
        if (loader == null) {
            loader = new GlideImageLoader();
        }
    }

    public static void clearImage(ImageView imageView) {
        ensureLoader();
        if (loader != null) {
            loader.clearImage(imageView);
        }
    }

    public static void loadFile(Context context, String url, ImageLoader.LoadCallback<File> callback) {
        ensureLoader();
        if (loader != null) {
            loader.loadFile(context, url, callback);
        }
    }

    /**
     * Bypasses the engine and sets the view's height from the bitmap through FitWidthTarget.
     */
    public static void loadBitmapInto(ImageView imageView, String url, Drawable defaultDrawable) {
        Glide.with(imageView).asBitmap().load(url).placeholder(defaultDrawable).into(new FitWidthTarget(imageView));
    }

    public static void loadRoundedImage(ImageView imageView, String url, Drawable defaultDrawable, int roundedRadius) {
        ensureLoader();
        if (loader != null) {
            loader.loadRoundedImage(imageView, url, defaultDrawable, roundedRadius);
        }
    }

    public static void loadBitmap(Context context, String url, ImageLoader.LoadCallback<Bitmap> callback) {
        ensureLoader();
        if (loader != null) {
            loader.loadBitmap(context, url, callback);
        }
    }

    /**
     * The only facade entry point that checks for GIFs; loadRoundedImage skips that check.
     */
    public static void loadImage(ImageView imageView, String url, Drawable defaultDrawable, int roundedRadius) {
        ensureLoader();
        if (loader != null) {
            loader.loadImage(imageView, url, defaultDrawable, roundedRadius);
        }
    }
}
