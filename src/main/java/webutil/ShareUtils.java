/*
 * Locates and empties the web cache folder, and records share events with Umeng.
 */
package webutil;

import android.content.Context;
import android.text.TextUtils;

import com.lordavo.mobile.utils.CacheDirUtils;
import com.lordavo.mobile.utils.FileUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Web page helpers: the web cache kept under the cache folder, and the Umeng event of a share.
 */
public class ShareUtils {

    public static File getWebCacheDir(Context context) {
        String dir = CacheDirUtils.getCacheDirPath(context);
        // Falls back to the context's own cache folder when the cache path helper gives null. The
        // web folder itself is not created here.
        return new File(dir == null ? context.getCacheDir().getAbsolutePath() : dir, "web");
    }

    public static void clearCache(Context context) {
        // listFiles gives null when the folder is missing, which leaves nothing to delete. Only
        // the folder's contents are deleted; the folder stays.
        File[] files = getWebCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                FileUtils.delete(file);
            }
        }
    }

    /**
     * Counts a share under the page's Umeng event id, if it has one.
     */
    public static void share(Context context, String umengId, SHARE_MEDIA media, String umengName, String umengType) {
        if (TextUtils.isEmpty(umengId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("platform", media.toString());
        // A null name or type is sent as an empty string, so each share event carries all three
        // keys.
        params.put("name", umengName == null ? "" : umengName);
        params.put("type", umengType == null ? "" : umengType);
        MobclickAgent.onEvent(context, umengId, params);
    }
}
