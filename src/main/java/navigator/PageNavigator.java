/*
 * Builds an ARouter route for the path and starts it from the given activity, with the title as a
 * string extra.
 */
package navigator;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens an in-app page by its route path, with the title the page shows.
 */
public final class PageNavigator {
    private PageNavigator() {
    }

    public static void open(Activity activity, String pagePath, String title) {
        // A null activity or empty path opens nothing, silently.
        if (activity == null || TextUtils.isEmpty(pagePath)) {
            return;
        }
        ARouter.getInstance().build(pagePath).withString("title", title).navigation(activity);
    }
}
