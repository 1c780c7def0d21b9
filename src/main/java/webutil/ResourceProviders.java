/*
 * Classifies web addresses for the web page code, with scheme checks that ignore case and a host
 * match against a fixed list.
 */
package webutil;

import android.net.Uri;

/**
 * What the web pages' addresses are: web addresses, and the hosts that always load in the web
 * view.
 */
public class ResourceProviders {

    /** The YouZan shop's own pages. */
    public static final String[] EXCLUDED_HOSTS = {"youzan.com", "youzanyun.com"};

    public static boolean isWebScheme(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static boolean isWebUrl(String url) {
        return url != null && isWebScheme(Uri.parse(url).getScheme());
    }

    public static String toUrlString(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    public static boolean isExcludedHost(String host) {
        if (host == null) {
            return false;
        }
        for (String excluded : EXCLUDED_HOSTS) {
            // An entry matches itself and any of its subdomains. The leading dot stops a host that
            // merely ends with the same letters from matching.
            if (host.equals(excluded) || host.endsWith("." + excluded)) {
                return true;
            }
        }
        return false;
    }
}
