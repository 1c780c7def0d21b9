/*
 * Wraps Glide's request manager for a context or view in a BaseImageRequest, so the requests it
 * starts follow the lifecycle of that owner.
 */
package imagerequest;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * 图片请求入口：按 Context 或 View 取得请求管理
 */
public final class ImageRequestFactory {

    @NonNull
    public static BaseImageRequest with(@NonNull Context context) {
        return new BaseImageRequest(Glide.with(context));
    }

    @NonNull
    public static BaseImageRequest with(@NonNull View view) {
        return new BaseImageRequest(Glide.with(view));
    }
}
