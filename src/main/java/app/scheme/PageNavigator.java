/*
 * Decides from a path's slashes alone whether it is an ARouter route.
 */
package app.scheme;

import android.text.TextUtils;

/**
 * Which URI paths the navigation interceptor leaves to the URL table (RouteHelper.routeUrl)
 * instead of looking them up as ARouter paths.
 */
public abstract class PageNavigator {

    /**
     * ARouter paths start with one "/" and a group ("/group/page"); anything else is no route.
     */
    public static boolean isIgnoredPath(String path) {
        // Examples: "/main/home" is a route, while "", "home/x", "//host/x" and "/home" are all
        // ignored.
        return TextUtils.isEmpty(path) || !path.startsWith("/") || path.startsWith("//")
                || path.indexOf('/', 1) < 0;
    }
}
