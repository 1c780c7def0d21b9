/*
 * Decides how a link from a web page is opened. Any scheme other than web, file, about or
 * javascript goes to a VIEW intent for another app, and web links go to the app's router. Both
 * paths report through their boolean result whether the link was handled.
 */
package webutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.scheme.RouteHelper;

/**
 * Opens the links of a web page that leave the web view: other apps' schemes and the app's own
 * route pages.
 */
public class LinkHandler {

    /**
     * A null scheme is not an app scheme. For example, tel and mailto count as app schemes and
     * https does not. The web check ignores case, while the other three names are compared
     * exactly.
     */
    public static boolean isAppScheme(String scheme) {
        return scheme != null && !ResourceProviders.isWebScheme(scheme)
                && !"file".equals(scheme) && !"about".equals(scheme) && !"javascript".equals(scheme);
    }

    /**
     * The link is handled even when no app takes it, so the web view never loads the scheme.
     */
    public static boolean openAppLink(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("LinkHandler", "no app for " + uri);
        }
        return true;
    }

    /**
     * A web link that is one of the app's pages opens that page; others load in the web view.
     */
    public static boolean openLink(Context context, Uri uri) {
        if (isAppScheme(uri.getScheme())) {
            return openAppLink(context, uri);
        }
        // The result is whatever RouteHelper.routeUrl returns for the full link.
        return RouteHelper.routeUrl(context, uri.toString(), true);
    }
}
