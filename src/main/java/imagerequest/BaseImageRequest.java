/*
 * Wraps one request manager and starts typed ImageRequest chains from it, as Drawable with a model
 * already set or as Bitmap still awaiting one.
 */
package imagerequest;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;

/**
 * 一个页面或 View 的图片请求，按 Drawable 或 Bitmap 加载
 */
public class BaseImageRequest {
    public final RequestManager requestManager;

    public BaseImageRequest(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @NonNull
    public ImageRequest<Drawable> load(@Nullable Object model) {
        return new ImageRequest<>(Drawable.class, requestManager.asDrawable()).load(model);
    }

    @NonNull
    public ImageRequest<Bitmap> asBitmap() {
        // No model is set here, so the caller must chain load before the request can run.
        return new ImageRequest<>(Bitmap.class, requestManager.asBitmap());
    }
}
