/*
 * Static entry points that build Glide requests for a URL, as a drawable or a bitmap, from a
 * context or a view. The code picks the model for each request. A URL containing the checked host
 * fragment, or any URL given with a size, is wrapped in GlideImageKey so the loader registered in
 * JalnelixGlideModule fetches it. Other URLs, including null, go to Glide as plain strings.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;

import imagerequest.BaseImageRequest;
import imagerequest.ImageRequest;
import imagerequest.ImageRequestFactory;

@SuppressWarnings({"unchecked", "WeakerAccess"})
public abstract class ImageLoader {

    @NonNull
    public static RequestBuilder<Drawable> loadDrawable(@NonNull Context context, @Nullable String url) {
        return loadDrawableRequest(ImageRequestFactory.with(context), url);
    }



    // Always goes through GlideImageKey, whatever the host, so every URL passed here is fetched by
    // JalnelixImageFetcher.
    @NonNull
    public static RequestBuilder<Drawable> loadResizedDrawable(@NonNull Context context, @Nullable
        String url, int width, int height) {
        // The size travels inside the key rather than as a Glide override; if either value is 0,
        // the fetcher downloads the image unsized.
        GlideImageKey key = new GlideImageKey(url, width, height);
        return ImageRequestFactory.with(context).load(key);
    }

    @NonNull
    public static RequestBuilder<Drawable> loadDrawableForView(@NonNull View view, @Nullable String url) {
        return loadDrawableRequest(ImageRequestFactory.with(view), url);
    }

    @NonNull
    public static RequestBuilder<Bitmap> loadBitmap(@NonNull Context context, @Nullable String url) {
        // asBitmap is applied before loadBitmapRequest, so bitmap requests get the same host
        // routing as drawable requests.
        return loadBitmapRequest(ImageRequestFactory.with(context).asBitmap(), url);
    }

    // Aliyun OSS URLs are fetched through the JalneLix SDK instead of plain HTTP
    @NonNull
    public static RequestBuilder<Bitmap> loadBitmapRequest(ImageRequest<Bitmap> bitmapImageRequest, @Nullable String url) {
        if (url != null && url.contains("aliyuncs.com")) {
            GlideImageKey key = new GlideImageKey(url);
            return bitmapImageRequest.load(key);
        }
        return bitmapImageRequest.load(url);
    }

    @NonNull
    public static RequestBuilder<Drawable> loadDrawableRequest(BaseImageRequest imageRequest, @Nullable String url) {
        // Same rule as loadBitmapRequest. A matching URL becomes a GlideImageKey of size 0 by 0,
        // so it is fetched without resizing.
        if (url != null && url.contains("aliyuncs.com")) {
            GlideImageKey key = new GlideImageKey(url);
            return imageRequest.load(key);
        }
        return imageRequest.load(url);
    }
}
