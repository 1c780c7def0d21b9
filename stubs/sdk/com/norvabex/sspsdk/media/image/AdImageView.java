// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.media.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norvabex.sspsdk.util.DisplayUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** An image view that loads its picture from a URL or a file off the main thread. */
public class AdImageView extends ImageView {

    /** Hears the load: the picture's size, or the failure. */
    public interface ImageListener {
        void onImageLoaded(int width, int height);

        void onImageFailed(String error);
    }

    private static final ExecutorService LOADER = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    public ImageListener imageListener;
    public boolean backgroundMode;
    public int cornerRadius;

    public AdImageView(Context context) {
        super(context);
    }

    public AdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageListener(ImageListener listener) { imageListener = listener; }

    /** A background image, drawn dimmed behind the creative. */
    public void setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
        setColorFilter(backgroundMode ? 0x66000000 : 0, PorterDuff.Mode.SRC_ATOP);
    }

    /** Rounds the corners by radius dp (the border width and colour are not drawn). */
    public void setRoundCorner(int radiusDp, int borderWidth, int borderColor) {
        cornerRadius = DisplayUtils.dp2px(getContext(), radiusDp);
        DisplayUtils.setViewOffset(this, cornerRadius);
    }

    public void loadUrl(final String url) {
        load(url, new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
        });
    }

    public void loadFile(final String path) {
        load(path, new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return BitmapFactory.decodeFile(path);
            }
        });
    }

    private void load(final String source, final Callable<Bitmap> decoder) {
        if (source == null || source.isEmpty()) {
            onLoaded(null, "empty source");
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error = null;
                try {
                    bitmap = decoder.call();
                } catch (Exception e) {
                    error = e.toString();
                }
                final Bitmap result = bitmap;
                final String failure = bitmap == null && error == null ? "cannot decode " + source : error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(result, failure);
                    }
                });
            }
        });
    }

    /** Shows the picture and tells the listener. */
    protected void onLoaded(Bitmap bitmap, String error) {
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
        if (imageListener != null) {
            if (bitmap != null) {
                imageListener.onImageLoaded(bitmap.getWidth(), bitmap.getHeight());
            } else {
                imageListener.onImageFailed(error);
            }
        }
    }
}
