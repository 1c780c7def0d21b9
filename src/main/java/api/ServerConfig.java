/*
 * Holds the server endpoints as static state. setup builds the infoConfig, notice and keenValue
 * URLs from a server URL and an app key, then asks ApiManager to request files for that key. Until
 * setup gets two non-empty arguments, the three endpoint URLs stay null and baseUrl equals
 * AD_HOST.
 */
package api;

import android.text.TextUtils;

import doublejump.top.api.ApiManager;

public abstract class ServerConfig {

    public static String infoConfigUrl;

    public static String noticeUrl;

    public static String keenValueUrl;

    /**
     * Read once at class load and can be overridden with the bsh.ad.url system property; the
     * default ends with a slash, so paths are appended to it directly.
     */
    public static final String AD_HOST = System.getProperty("bsh.ad.url", "http://ad.server.example/");

    public static String baseUrl = AD_HOST;

    public static String getNoticeUrl() {
        return noticeUrl;
    }

    public static String getInfoConfigUrl() {
        return infoConfigUrl;
    }

    public static String getKeenValueUrl() {
        return keenValueUrl;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setup(String appKey, String serverUrl) {
        // If either argument is empty, every URL stays unchanged and no file request is made.
        if (TextUtils.isEmpty(appKey)) {
            return;
        }

        if (TextUtils.isEmpty(serverUrl)) {
            return;
        }

        if (!serverUrl.endsWith("/")) {
            infoConfigUrl = serverUrl + "/infoConfig/" + appKey;
            noticeUrl = serverUrl + "/notice/" + appKey;
            // A server URL containing ad.partner takes keenValue, and later baseUrl, from AD_HOST
            // instead of from serverUrl.
            keenValueUrl = serverUrl.contains("ad.partner") ? AD_HOST + "keenValue/" + appKey : serverUrl + "/keenValue/" + appKey;
        } else {
            infoConfigUrl = serverUrl + "infoConfig/" + appKey;
            noticeUrl = serverUrl + "notice/" + appKey;
            keenValueUrl = serverUrl.contains("ad.partner") ? AD_HOST + "keenValue/" + appKey : serverUrl + "keenValue/" + appKey;
        }
        baseUrl = serverUrl.contains("ad.partner") ? AD_HOST : serverUrl;

        //加载预下载文件
        ApiManager.requestFile(appKey);
    }
}
