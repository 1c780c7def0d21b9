// Stand-in for the DM ads SDK's image loader (com.bririvan.sdk; no served artifact): fetches an image off the main thread and sets it on the main looper.
package com.bririvan.sdk.y;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
    public interface ImageLoadCallback {
        boolean onSuccess();

        boolean onFailure(String reason);
    }

    public static void loadResource(Context context, int resId, ImageView view) {
        if (view != null && resId != 0) {
            view.setImageResource(resId);
        }
    }

    public static void loadImage(Context context, final String url, final ImageView view, final ImageLoadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String reason = "empty url";
                if (url != null && !url.isEmpty()) {
                    try (InputStream in = new URL(url).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                        reason = "undecodable image";
                    } catch (Exception e) {
                        reason = e.toString();
                    }
                }
                final Bitmap result = bitmap;
                final String failure = reason;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            view.setImageBitmap(result);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else if (callback != null) {
                            callback.onFailure(failure);
                        }
                    }
                });
            }
        }).start();
    }
}
