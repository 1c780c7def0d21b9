/*
 * Flattens colours onto an opaque white background, one pixel at a time for a bitmap region, so a
 * translucent pixel becomes the colour it would show over white.
 */
package com.lordavo.mobile.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public abstract class ColorUtils {

    public static int compositeOverWhite(int color) {
        // 分解颜色分量
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // 和白色背景进行混合
        red = blendChannel(red, alpha);
        green = blendChannel(green, alpha);
        blue = blendChannel(blue, alpha);

        return Color.rgb(red, green, blue);
    }

    public static int blendChannel(int channel, int alpha) {
        // Blends the channel with white by alpha. Channel 200 at alpha 128 gives 25600/255 = 100,
        // plus 127, which is 227. Alpha 255 keeps the channel and alpha 0 gives 255.
        int newChannel = (channel * alpha) / 255 + 255 - alpha;
        return newChannel > 255 ? 255 : newChannel;
    }

    public static int[] getBitmapPixels(Bitmap bitmap, int w, int h) {
        int i = 0;
        // Pixels are stored row by row at index y*w+x. w and h must fit inside the bitmap, or
        // getPixel throws.
        int pixelsCount = w * h;
        int[] pixels = new int[pixelsCount];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++, i++) {
                pixels[i] = compositeOverWhite(bitmap.getPixel(x, y));
            }
        }

        return pixels;
    }
}
