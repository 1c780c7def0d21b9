/*
 * Writes the token's cookie into the WebView CookieManager for each listed host, then flushes it
 * to storage so web views opened later send it.
 */
package shop;

import android.content.Context;
import android.webkit.CookieManager;

import com.youzan.androidsdk.YouzanToken;

import webutil.ResourceProviders;

/**
 * The YouZan shop's login: its cookie also signs in the shop pages that open in the app's own web
 * page (WebActivity), beside the YouZan browser that syncs it itself.
 */
public class ShopSessionHelper {

    public static void openPage(Context context, YouzanToken token) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String host : ResourceProviders.EXCLUDED_HOSTS) {
            // Each host gets the cookie at its https origin with domain=.host and path=/, so its
            // subdomains and every path receive it.
            cookieManager.setCookie("https://" + host, token.getCookieKey() + "=" + token.getCookieValue()
                    + "; domain=." + host + "; path=/");
        }
        cookieManager.flush();
    }
}
