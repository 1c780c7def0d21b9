/*
 * Wraps a drawable for tinting after mutate(), so its state stops being shared with other
 * drawables of the same resource.
 */
package drawable;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 图片包装
 */
public class DrawableHelper {

    /**
     * 包装成可着色的副本，原图不变
     */
    public static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable.mutate());
    }
}
