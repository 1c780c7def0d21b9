/*
 * Returns a light-grey tinted wrapper of a drawable; mutate() comes first so other drawables of
 * the same resource keep their colour.
 */
package drawable;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 图片着色
 */
public class DrawableUtils {

    /**
     * 返回一份着灰色的副本，原图不变
     */
    public static Drawable tint(Drawable drawable) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, Color.LTGRAY);
        return wrapped;
    }
}
