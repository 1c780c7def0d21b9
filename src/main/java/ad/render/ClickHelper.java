// Stand-in for the insight ad SDK's direct-jump helper: starts the resolved activity of a deep link.
package ad.render;

import android.content.Context;
import android.content.Intent;

public class ClickHelper {
    /**
     * Returns whatever startActivitySafely reports; the intent is not checked here first.
     */
    public static boolean handleClick(Context context, Intent intent) {
        return ClickProcessor.startActivitySafely(context, intent);
    }
}
