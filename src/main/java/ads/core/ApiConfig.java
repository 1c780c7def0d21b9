/*
 * Builds every endpoint once, at class load, by appending a fixed path to host. They are plain
 * static fields, so assigning host later leaves them unchanged; each one would have to be
 * reassigned too.
 */
package ads.core;

/**
 * Endpoints of the ad SDK's server. The host is a setting (system property "bsh.ad.url").
 */
public abstract class ApiConfig {
    /**
     * The property is read only during class initialisation; when it is unset the built-in default
     * is used. Any value must end with a slash, since the paths are appended without one.
     */
    public static String host = System.getProperty("bsh.ad.url", "http://ad.server.example/");

    public static String baseUrl = host + "sdk/init";
    public static String adConfigUrl = host + "sdk/adConfig";
    public static String splashUrl = host + "sdk/splash";
    public static String appInfoUrl = host + "sdk/appInfo";
    public static String exposureUrl = host + "sdk/report/exposure";
    public static String clickUrl = host + "sdk/report/click";
    public static String rewardUrl = host + "sdk/report/reward";
    public static String videoIdUrl = host + "sdk/report/videoId";
    public static String requestListUrl = host + "sdk/report/request";
    public static String loadListUrl = host + "sdk/report/load";
    public static String errorListUrl = host + "sdk/report/error";
    // the content pages' data: today in history, horoscope, MBTI result, news
    public static String searchPath = host + "content/history";
    public static String orderPath = host + "content/horoscope";
    public static String mbtiResultUrl = host + "content/mbti";
    public static String NEWS_URL = host + "content/news";
}
