// Stand-in for the insight ad SDK's image loader: sizes the memory cache and bitmap pool from the screen.
package ad.render;

import android.content.Context;
import android.util.DisplayMetrics;

public class MemorySizeCalculator {
    public final int screenBytes;

    public MemorySizeCalculator(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Counts four bytes per pixel, so a 1080 by 1920 screen gives 8,294,400 bytes.
        screenBytes = metrics.widthPixels * metrics.heightPixels * 4;
    }

    public int getBitmapPoolSize() {
        // Four screens' worth of bytes, about 33 MB for that screen.
        return screenBytes * 4;
    }

    public int getMemoryCacheSize() {
        // Two screens' worth, about 16.6 MB for that screen.
        return screenBytes * 2;
    }
}
