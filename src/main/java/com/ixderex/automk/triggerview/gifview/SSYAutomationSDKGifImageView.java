/*
 * Downloads an image on the shared task pool and shows it in this view. On API 28 and up,
 * ImageDecoder builds a drawable that is started if it is animated; below that, BitmapFactory
 * yields one still frame.
 */
package com.ixderex.automk.triggerview.gifview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.ixderex.automk.image.SdkLog;
import com.ixderex.automk.network.TaskExecutor;

import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

/** An image view that plays an animated GIF icon of a campaign, loaded from its address. */
public class SSYAutomationSDKGifImageView extends ImageView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SSYAutomationSDKGifImageView(Context context) {
        super(context);
    }

    public void setGifResource(String url) {
        // Each call starts its own download, so overlapping calls can finish in any order and the
        // last one done wins.
        TaskExecutor.getInstance().execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // The whole file is held in memory before decoding.
                byte[] bytes = in.readAllBytes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
                    // View changes must run on the main thread, hence the post.
                    mainHandler.post(() -> {
                        setImageDrawable(drawable);
                        if (drawable instanceof AnimatedImageDrawable) {
                            ((AnimatedImageDrawable) drawable).start();
                        }
                    });
                } else {
                    // Returns null for undecodable bytes, which clears the image.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    mainHandler.post(() -> setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                // Network and decode errors are only logged, and the view keeps its previous
                // image.
                SdkLog.logError("gif", String.valueOf(e));
            }
        });
    }
}
