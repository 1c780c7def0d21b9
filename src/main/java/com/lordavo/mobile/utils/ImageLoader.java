/*
 * Loads local resources as bitmaps or drawables and shows remote images in ImageViews. Decoded
 * bitmaps are kept by resource id in one shared weak-reference map that loadBitmap and
 * loadDrawable both read and fill, so either call can reuse what the other decoded. For URLs,
 * displayUrl asks OssImageUtils for a resized variant, and displayRequest attaches that variant as
 * a thumbnail request to the full-size request before binding it to the view.
 */
package com.lordavo.mobile.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;

import imagerequest.ImageRequestFactory;
import imagerequest.ImageRequest;

public abstract class ImageLoader {

    /**
     * Keyed by resource id. Values are weak, so a bitmap can be collected once no caller holds it,
     * and its entry then reads as a miss. Writes happen under a lock on this map.
     */
    public static final SparseArray<WeakReference<Bitmap>> bitmapCache = new SparseArray<>(8);

    /**
     * Returns null both for an id never cached and for one whose bitmap was already collected.
     */
    public static Bitmap getCachedBitmap(int resId) {
        WeakReference<Bitmap> bitmapRef = bitmapCache.get(resId);
        return bitmapRef != null ? bitmapRef.get() : null;
    }

    /**
     * 从资源加载 Bitmap，并以弱引用缓存
     */
    public static Bitmap loadBitmap(Context context, int resId) {
        // 先从缓存中取
        Bitmap bitmap = getCachedBitmap(resId);
        // The second lookup under the lock stops two threads that both missed from each decoding
        // the same resource and overwriting the other's entry.
        if (null == bitmap) {
            synchronized (bitmapCache) {
                // 再尝试从缓存中取
                bitmap = getCachedBitmap(resId);
                if (null == bitmap) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                    // decodeResource gives null for resources it cannot decode as a bitmap, such
                    // as vector drawables; those are not cached and null is returned.
                    if (null != bitmap) {
                        bitmapCache.put(resId, new WeakReference<>(bitmap));
                    }
                }
            }
        }
        return bitmap;
    }

    public static Resources.Theme getTheme(Context context) {
        return context == null ? null : context.getTheme();
    }

    /**
     * 从资源加载 Drawable，BitmapDrawable 的 Bitmap 以弱引用缓存
     */
    public static Drawable loadDrawable(Context context, int resId) {
        // 先从缓存中取
        Bitmap bitmap = getCachedBitmap(resId);
        // A hit wraps the shared bitmap in a new BitmapDrawable on each call, so drawable state
        // such as bounds belongs to the caller while the pixels are shared.
        if (null != bitmap) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }

        Drawable drawable = DrawableDecoderCompat.getDrawable(context, resId, getTheme(context));
        if (null != drawable) {
            drawable = DrawableDecoderCompat.getDrawable(context, resId, getTheme(context));
            // Only bitmap-backed drawables are cached; other drawable types are decoded again on
            // every call.
            if (drawable instanceof BitmapDrawable) {
                synchronized (bitmapCache) {
                    // 再尝试从缓存中取
                    bitmap = getCachedBitmap(resId);
                    // If another thread cached this id first, its entry is kept, and the drawable
                    // returned here still holds its own bitmap.
                    if (null == bitmap) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                        bitmapCache.put(resId, new WeakReference<>(bitmap));
                    }
                }
            }
        }
        return drawable;
    }

    /**
     * 宽高参数未使用，等同于 loadBitmap
     */
    public static Bitmap loadBitmapSized(Context context, int resId, int width, int height) {
        return loadBitmap(context, resId);
    }
    /**
     * 宽高参数未使用，等同于 loadDrawable
     */
    public static Drawable loadDrawableSized(Context context, int resId, int size) {
        return loadDrawableSized(context, resId, size, size);
    }

    public static Drawable loadDrawableSized(Context context, int resId, int width, int height) {
        return loadDrawable(context, resId);
    }

    public static void displayWithPlaceholder(Context context, String url, int width, int height, Drawable placeholder, ImageView iv) {
        RequestOptions options = RequestOptions.placeholderOf(placeholder)
                // 失败的显示为默认图
                .error(placeholder);
        displayUrl(context, url, width, height, options, iv);
    }

    public static void displayUrl(Context context, String url, int width, int height, RequestOptions options, ImageView iv) {
        String ossUrl = OssImageUtils.getResizedUrl(url, width, height);
        // getResizedUrl only rewrites URLs on the fixed bucket domain and returns others
        // unchanged; when nothing changed, null is passed so no thumbnail request is built.
        displayRequest(context, url, TextUtils.equals(url, ossUrl) ? null : ossUrl, width, height, options, null, iv);
    }

    /**
     * 显示图片请求的通用方法
     *
     * @param context           上下文
     * @param url               源URL
     * @param ossUrl            OSS处理后的URL
     * @param width             显示宽度
     * @param height            显示高度
     * @param requestOptions    请求选项
     * @param transitionOptions 过渡效果选项
     * @param target            图片显示目标
     */
    public static void displayRequest(Context context, String url, String ossUrl, int width, int height,
                                      RequestOptions requestOptions, DrawableTransitionOptions transitionOptions, ImageView target) {
        ImageRequest<Drawable> thumbRequest = null;
        // A thumbnail is built only for a distinct processed URL, with the same options,
        // transition and target size as the full request.
        if (null != ossUrl && !TextUtils.equals(ossUrl, url)) {
            thumbRequest = ImageRequestFactory.with(context).load(ossUrl);
            if (null != requestOptions) {
                thumbRequest = thumbRequest.apply(requestOptions);
            }
            if (null != transitionOptions) {
                thumbRequest = thumbRequest.transition(transitionOptions);
            }
            thumbRequest = thumbRequest.override(width, height);
        }

        ImageRequest<Drawable> request = ImageRequestFactory.with(context).load(url);
        request.override(width, height);

        if (null != requestOptions) {
            request.apply(requestOptions);
        }
        if (null != transitionOptions) {
            request.transition(transitionOptions);
        }
        // With a thumbnail present, the full-size URL is limited to the cache, so the processed
        // URL is the one fetched when the original is not cached.
        if (null != thumbRequest) {
            request.thumbnail(thumbRequest);
            request.onlyRetrieveFromCache(true);
        }
        request.into(target);
    }
}
