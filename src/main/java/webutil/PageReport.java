package webutil;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts the web pages shown (Umeng event "web_page", by host and path).
 */
public class PageReport {

    public static void report(Context context, String url) {
        if (TextUtils.isEmpty(url) || !ResourceProviders.isWebUrl(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        MobclickAgent.onEvent(context, "web_page", uri.getHost() + uri.getPath());
    }
}
