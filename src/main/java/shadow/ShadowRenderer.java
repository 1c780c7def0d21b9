/*
 * A thin wrapper over ShadowView's static drawing. createShadowDrawable lays out a centred rounded
 * rect, renders it with no shadow offset into an ARGB_8888 bitmap, and wraps that bitmap as a
 * drawable.
 */
package shadow;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lordavo.mobile.widget.view.ShadowView;

/**
 * Draws a rounded rect with a blurred shadow into a bitmap, as {@link ShadowView} does, for views
 * and list items that set it as their background.
 */
public class ShadowRenderer {

    public Bitmap createShadowBitmap(Bitmap.Config config, int width, int height, int shadowRadius,
                                     int dx, int dy, int shadowColor, Rect rect, int rectRadius, int rectColor) {
        return ShadowView.drawShadowBitmap(config, width, height, shadowRadius, dx, dy, shadowColor, rect,
                rectRadius, rectColor);
    }

    /** The shadow of a card of the given size whose content sits inset by (inset x, inset y). */
    public Drawable createShadowDrawable(int width, int height, int shadowRadius, int shadowColor,
                                         int insetX, int insetY, int rectRadius, int rectColor) {
        // The rect keeps insetX on the left and right and insetY on the top and bottom. A 200x100
        // card with insets 10 and 8 draws it from (10, 8) to (190, 92). Zero dx and dy keep the
        // shadow centred.
        Bitmap bitmap = createShadowBitmap(Bitmap.Config.ARGB_8888, width, height, shadowRadius, 0, 0, shadowColor,
                new Rect(insetX, insetY, width - insetX, height - insetY), rectRadius, rectColor);
        // Resources.getSystem() gives the drawable the system's display metrics.
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
