/*
 * Static helpers that chain together: readExifRotation gives the degrees rotateBitmap takes, and
 * the upright bitmap can then go to compressToJpegBytes. The class keeps no state.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Picture handling before upload: the rotation a photo was taken with, turning it upright, and
 * JPEG bytes of a picture scaled to a size.
 */
public abstract class BitmapUtils {

    /**
     * Degrees (0, 90, 180 or 270) the photo at this path must be turned to stand upright.
     */
    public static int readExifRotation(String path) {
        try {
            // A missing tag yields ORIENTATION_NORMAL and so 0. Flipped or transposed orientations
            // also fall to the default and return 0, as does a file that cannot be read.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter true smooths the resampling. For 90 or 270 the width and height swap, so 400x300
        // becomes 300x400. The source bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static byte[] compressToJpegBytes(Bitmap bitmap, int width, int height) {
        // A width or height of zero or less skips scaling. Otherwise the bitmap is stretched to
        // exactly width by height, without keeping the aspect ratio.
        Bitmap scaled = width > 0 && height > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
