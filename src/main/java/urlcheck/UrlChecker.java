/*
 * Accepts a link only when it is non-empty and, after trimming, starts as an http or https
 * address.
 */
package urlcheck;

import android.text.TextUtils;
import android.webkit.URLUtil;

/**
 * Whether a link can be opened in the web page: an http or https address.
 */
public abstract class UrlChecker {

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url.trim());
    }
}
