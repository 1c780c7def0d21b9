/*
 * Provides a Glide BitmapTransformation that shrinks bitmaps larger than the device's EGL-reported
 * side limit or above 100 MiB. It also provides a helper that builds screen-sized RequestOptions.
 * The limit is read once when the class loads and is shared by every transform call.
 * buildRequestOptions opens the image through the activity's ContentResolver, reads only its
 * header bounds and EXIF orientation, and overrides the load size with the result of
 * computeTargetSize. transform returns its input untouched when no limit is exceeded.
 */
package app.image.transform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lordavo.mobile.base.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * 将超过最大纹理尺寸或占用内存过大的图片缩小，并可生成按屏幕尺寸加载图片的 RequestOptions
 */

public class CircleCropTransform extends BitmapTransformation {

    /**
     * Holds the largest EGL_MAX_PBUFFER_WIDTH found across all EGL configs, which transform uses
     * as the side-length limit.
     */
    public static int maxTextureSize;

    static {
        try {
            maxTextureSize = queryMaxTextureSize();
        } catch (Exception e) {
            // Any exception in the EGL query leaves a limit of 4096 pixels.
            maxTextureSize = 4096;
        }
    }

    /**
     * inJustDecodeBounds makes decodeStream fill only outWidth and outHeight from the header,
     * without allocating pixels; an exception gives (0, 0).
     */
    public static Point readImageSize(InputStream inputStream) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            int w = options.outWidth;
            int h = options.outHeight;
            return new Point(w, h);
        } catch (Exception e) {
            return new Point(0, 0);
        }
    }

    /**
     * On any exception, including a stream that cannot be opened, the method returns
     * (Integer.MIN_VALUE, Integer.MIN_VALUE); try-with-resources closes the stream.
     */
    public static Point computeTargetSize(Uri uri, Activity activity) {
        try (InputStream inputStream = activity.getContentResolver().openInputStream(uri)) {
            Point imageSize = readImageSize(inputStream);
            int originImageWidth = imageSize.x;
            int originImageHeight = imageSize.y;
            // An EXIF rotation of 90 or 270 degrees swaps width and height, so the size matches
            // the picture as it is displayed.
            if (isRotatedImage(inputStream)) {
                int temp = originImageWidth;
                originImageWidth = originImageHeight;
                originImageHeight = temp;
            }
            if (originImageHeight == 0) {
                //原始尺寸无效时返回默认尺寸
                return new Point(UMImage.MAX_WIDTH, UMImage.MAX_WIDTH);
            }
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float screenWidth = metrics.widthPixels;
            float screenHeight = metrics.heightPixels;
            // Each side is scaled by its own ratio, so the result comes out at about the screen
            // size whatever the image's shape. For example, 2160x1920 on a 1080x1920 screen gives
            // ratios 0.5 and 1.0, hence 1080x1920. fitCenter later keeps the aspect ratio inside
            // that box.
            float scaleWidth = screenWidth / originImageWidth;
            float scaleHeight = screenHeight / originImageHeight;
            if (scaleWidth > scaleHeight) {
                int targetWidth = (int) (originImageWidth * scaleWidth);
                int targetHeight = (int) (originImageHeight * scaleHeight);
                return new Point(targetWidth, targetHeight);
            } else {
                int targetWidth = (int) (originImageWidth * scaleWidth);
                int targetHeight = (int) (originImageHeight * scaleHeight);
                return new Point(targetWidth, targetHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so the override in
        // buildRequestOptions then asks for the original size.
        return new Point(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public static int queryMaxTextureSize() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        egl.eglInitialize(display, version);

        int[] totalConfigurations = new int[1];
        egl.eglGetConfigs(display, null, 0, totalConfigurations);

        EGLConfig[] configurationsList = new EGLConfig[totalConfigurations[0]];
        egl.eglGetConfigs(display, configurationsList, totalConfigurations[0], totalConfigurations);

        int[] textureSize = new int[1];
        int maximumTextureSize = 0;

        // Iterate through all the configurations to locate the maximum texture size
        for (int i = 0; i < totalConfigurations[0]; i++) {
            egl.eglGetConfigAttrib(display, configurationsList[i],
                    EGL10.EGL_MAX_PBUFFER_WIDTH, textureSize);

            // Keep track of the maximum texture size
            if (maximumTextureSize < textureSize[0])
                maximumTextureSize = textureSize[0];
        }

        // Release
        egl.eglTerminate(display);

        // Return largest texture size found

        Log.i("GLHelper", "Maximum GL texture size: " + Integer.toString(maximumTextureSize));
        return maximumTextureSize;
    }

    /**
     * Returns true when either side of the display exceeds 4096 pixels; transform then skips its
     * 100 MiB reduction.
     */
    public static boolean isScreenOverLimit() {
        DisplayMetrics dm = BaseApplication.getRealApplication().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width > 4096 || height > 4096;
    }

    public static RequestOptions buildRequestOptions(Activity activity, Uri uri) {
        Point size = computeTargetSize(TextUtils.isEmpty(uri.getScheme()) ? Uri.parse("file://" + uri.toString()) : uri, activity);
        return new RequestOptions()
                .override(size.x, size.y)
                .priority(Priority.HIGH)
                .fitCenter();
    }

    /**
     * Reads the EXIF orientation through Glide's registered header parsers and array pool. Only
     * the 90 and 270 degree rotations count, not 180 or the flipped variants.
     */
    public static boolean isRotatedImage(InputStream inputStream) throws IOException {
        Glide glide = Glide.get(BaseApplication.getRealApplication());
        int exifOrientation = ImageHeaderParserUtils.getOrientation(glide.getRegistry().getImageHeaderParsers(), inputStream, glide.getArrayPool());

        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        if (toTransform.getWidth() > maxTextureSize || toTransform.getHeight() > maxTextureSize) {
            // The scale fits the longer side to the limit, e.g. 8192x6144 with a limit of 4096
            // gives 0.5 and a 4096x3072 result.
            float scaleWidth = maxTextureSize * 1.0f / Math.max(toTransform.getWidth(), toTransform.getHeight());
            Matrix matrix = new Matrix();
            // The byte count estimated after scaling is compared with 100 MiB (104857600 bytes).
            // If it is still over and the screen is within 4096, the longer side is fitted to 4096
            // instead.
            if ((int) (toTransform.getByteCount() * scaleWidth * scaleWidth) > 1024 * 1024 * 100 && !isScreenOverLimit()) {
                scaleWidth = 4096 * 1.0f / Math.max(toTransform.getWidth(), toTransform.getHeight());
            }
            matrix.setScale(scaleWidth, scaleWidth);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        } else if (toTransform.getByteCount() > 1024 * 1024 * 100 && !isScreenOverLimit()) {
            float scaleWidth = 4096 * 1.0f / Math.max(toTransform.getWidth(), toTransform.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scaleWidth, scaleWidth);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // These fixed bytes identify this transformation in Glide's disk cache key.
        messageDigest.update("Bsh.maxTransformation".getBytes());
    }
}
