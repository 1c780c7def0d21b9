/*
 * Reports whether an activity can no longer host UI: it is null, finishing, or destroyed (checked
 * only on API 17 and up, where isDestroyed exists).
 */
package com.lordavo.mobile.business.ad.util;

import android.app.Activity;
import android.os.Build;

public class ActivityUtils {

    public static boolean isActivityDestroy(Activity activity) {
        return activity == null || activity.isFinishing() ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }
}
