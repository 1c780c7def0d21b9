/*
 * Tells whether a bottom bar covers content by comparing the window's visible frame against the
 * display's real height.
 */
package screen;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Sizes of the screen around the content.
 */
public class ScreenUtils {

    /** The height the navigation bar takes at the bottom of the activity's window, 0 without one. */
    public static int getNavigationBarHeight(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        // A bottom at or past the real height means nothing covers the bottom edge. A bottom of 0
        // or less is treated as no bar.
        if (visible.bottom <= 0 || visible.bottom >= real.heightPixels) {
            return 0;
        }
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // The system dimen is preferred. Without it the gap is measured: a real height of 2340
        // minus a bottom of 2214 gives 126.
        return id > 0 ? resources.getDimensionPixelSize(id) : real.heightPixels - visible.bottom;
    }
}
