/*
 * Sends ad telemetry to the backend as JSON POSTs through one lazily built OkHttp client. Reward,
 * app-info, exposure, click and video-id reports are enqueued at once, most with device details
 * from DeviceInfo and AppConfig. Per-request events are first appended to the static
 * pendingRecords map under an event-prefix-plus-request-id key and later drained by flushRecords.
 * Every call goes through getHttpClient and completes on OkHttp's callback threads. The post
 * helpers differ in which common fields they add, whether they send the token header and whether a
 * caller callback is told the result.
 */
package ads.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import ad.banner.AdSdk2;

import sdk.PlatformVersions;

public class AdReporter extends api.BaseApi {

    /**
     * Null until the first getHttpClient call builds it; every request method here then reuses it,
     * so all traffic shares one connection pool.
     */
    public static OkHttpClient client = null;

    /**
     * Returns the same token value that the post helpers send in the token header.
     */
    @Override
    public String getToken() {
        return AppConfig.getToken();
    }

    /**
     * Posts a reward event to the reward URL with the caller's token in the body as sign and no
     * token header. The response body, or a failure notice, only goes to the verbose log, so the
     * caller gets no result.
     */
    public void reportReward(Context context, long rewardTime, String material, String appId, String dir_app_tag, String request_id, String token) {
        OkHttpClient httpClient = getHttpClient();

        Map<String, Object> params = new HashMap<>();

        params.put("adv_id", material);
        params.put("user_id", appId);
        params.put("request_id", request_id);
        params.put("deviceId", DeviceInfo.getDeviceId(context));
        params.put("aId", DeviceInfo.getAndroidId(context));
        params.put("oId", DeviceInfo.getOaid(context));
        params.put("extend", dir_app_tag);
        params.put("timestamp", rewardTime);
        params.put("sign", token);

        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), jsonObject.toString());

        Request get = new Request.Builder().url(ApiConfig.rewardUrl).post(body).build();
        httpClient.newCall(get).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger2.logVerbose("reward-service", "网络请求失败");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // string() reads the whole body and closes it; this runs on OkHttp's callback
                // thread, not the caller's.
                Logger2.logVerbose("reward-service", response.body().string());
            }
        });
    }


    /***********************************************业务接口层***********************************************/

    //上报app相关信息
    public static void reportAppInfo(Context context) {
        // The map goes through postWithCallback, which adds its own device and version fields
        // under camelCase keys such as deviceId beside this map's dev_id, so both spellings are
        // sent. Both callbacks are empty, so a failed report is dropped silently.
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", AppConfig.appId);
        String name = "";
        // A string-resource label wins; otherwise the literal nonLocalizedLabel is used. Any
        // exception, such as a null nonLocalizedLabel when labelRes is 0, leaves name empty.
        try {
            if (context.getApplicationInfo().labelRes != 0) {
                name = context.getString(context.getApplicationInfo().labelRes);
            } else {
                name = context.getApplicationInfo().nonLocalizedLabel.toString();
            }
        } catch (Exception ignore) {
        }
        params.put("app_name", name);
        params.put("package_name", context.getApplicationInfo().packageName);
        params.put("dev_id", DeviceInfo.getDeviceId(context));
        params.put("a_id", DeviceInfo.getAndroidId(context));
        params.put("oaid", DeviceInfo.getOaid(context));
        params.put("brand", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("sdk_v", AdSdk2.getSdkVersion());
        params.put("sdk_code", AdSdk2.getSdkVersionCode());
        params.put("os_ver", DeviceInfo.getOsVersion());
        params.put("hasSim", AppConfig.hasSim);
        params.put("app_v", DeviceInfo.getAppVersionName(context));

        // A list of {plat, ver} maps, one per platform, which JSONObject serialises as an array of
        // objects.
        params.put("plat", buildPlatformVersions());

        postWithCallback(context, ApiConfig.appInfoUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(@NonNull String message) {
            }

            @Override
            public void onFailure(@NonNull IOException e) {

            }
        });
    }


    /**
     * Keys glue an event prefix to the request id, so request id r1 gives keys like requestr1,
     * loadr1 or winr1. Each value is a list of maps from buildEventMap. flushRecords removes and
     * posts only the request, load and error lists.
     */
    public static Map<String, ArrayList<Map<String, Object>>> pendingRecords = new HashMap<String, ArrayList<Map<String, Object>>>();

    static {
        new HashMap<>();
    }

    //记录平台准备发起广告请求
    public static void addRequestRecord(String platform, String adId, String requestId) {
        // Get-or-create then re-put: the first call for a request id creates the list and later
        // calls append to it. Request events carry cpm "0" and empty material fields.
        ArrayList<Map<String, Object>> list = pendingRecords.get("request" + requestId);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
        }
        list.add(buildEventMap(0, 0, platform, adId, "", ""));
        pendingRecords.put("request" + requestId, list);
    }

    //记录平台请求广告错误
    public static void addErrorRecord(String platform, String adId, String requestId, Object err) {
        ArrayList<Map<String, Object>> list = pendingRecords.get("error" + requestId);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
        }
        Map<String, Object> map = buildEventMap(0, 0, platform, adId, "", "");
        // err is turned into a string here, so it must be non-null; a null err throws before
        // anything is stored.
        map.put("info", err.toString());
        list.add(map);
        pendingRecords.put("error" + requestId, list);
    }

    /**
     * Load events keep the price as cpm plus the material and its id; flushRecords later posts
     * these lists to loadListUrl together with m_id.
     */
    public static void addLoadRecord(String platform, int eCpm, int secondEcpm, String adId, String requestId, String material, String materialId) {
        ArrayList<Map<String, Object>> list = pendingRecords.get("load" + requestId);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
        }
        list.add(buildEventMap(eCpm, secondEcpm, platform, adId, materialId, material));
        pendingRecords.put("load" + requestId, list);
    }

    public static void addBidWinRecord(String platform, String adId, String requestId, int... eCpm) {
        // eCpm is optional: (p, a, r) records cpm "0", while (p, a, r, 120, 90) records "120" and
        // ignores the rest.
        addRecord("win", platform, adId, requestId, eCpm.length > 0 ? eCpm[0] : 0, "");
    }

    public static void addFillRecord(String platform, String adId, String requestId, String adType) {
        // adType is stored in the event's info field.
        addRecord("fill", platform, adId, requestId, 0, adType);
    }

    public static void addClickRecord(String platform, String adId, String requestId, String adType) {
        addRecord("click", platform, adId, requestId, 0, adType);
    }

    public static void addShowRecord(String platform, String adId, String requestId, String info, String material) {
        addRecord("show", platform, adId, requestId, 0, info);
    }

    /**
     * Shared helper for the win, fill, click and show events. It keeps one list per event name and
     * request id and appends an event map whose cpm is eCpm and whose info field is added here.
     */
    private static void addRecord(String event, String platform, String adId, String requestId, int eCpm, String info) {
        ArrayList<Map<String, Object>> list = pendingRecords.get(event + requestId);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
        }
        Map<String, Object> map = buildEventMap(eCpm, 0, platform, adId, "", "");
        map.put("info", info);
        list.add(map);
        pendingRecords.put(event + requestId, list);
    }

    /**
     * Posts only the video id, with no token header and no device fields; the response is closed
     * unread and failures are ignored.
     */
    public static void reportVideoId(String videoId) {

        OkHttpClient httpClient = getHttpClient();

        Map<String, Object> params = new HashMap<>();
        params.put("vid", videoId);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), jsonObject.toString());

        Request get = new Request.Builder().url(ApiConfig.videoIdUrl).post(body).build();
        httpClient.newCall(get).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                response.close();
            }
        });
    }

    /**
     * cpm is stored as a decimal string, so 150 becomes "150"; p_id carries adId.
     */
    public static Map<String, Object> buildEventMap(int ecpm, int eCpm2, String platform, String adId, String materialId, String material) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("cpm", ecpm + "");
        eventMap.put("plat", platform);
        eventMap.put("p_id", adId);
        eventMap.put("mat", material);
        eventMap.put("mat_id", materialId);
        return eventMap;
    }

    // The loaders call this one when an ad is clicked, so it goes to the click URL.
    public static void reportExposure(Context context, String adId, String platform, String adId1, int cpm, int ecpm2, String u_id, String rand) {

        // ad_id takes adId and p_id takes adId1; cpm is sent as a string while m_id gets ecpm2 as
        // a number.
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", AppConfig.appId);
        params.put("ad_id", adId);
        params.put("dev_id", DeviceInfo.getDeviceId(context));
        params.put("a_id", DeviceInfo.getAndroidId(context));
        params.put("oaid", DeviceInfo.getOaid(context));
        params.put("brand", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("os_ver", DeviceInfo.getOsVersion());
        params.put("r_id", rand);
        params.put("cpm", cpm + "");
        params.put("plat", platform);
        params.put("p_id", adId1);
        params.put("m_id", ecpm2);
        // u_id falls back to AppConfig.userId only when the argument is null or empty and the
        // configured id is non-empty; otherwise the argument is sent as given, possibly null or
        // empty.
        if (u_id == null || u_id.equals("")) {
            if (AppConfig.userId != null && !AppConfig.userId.equals("")) {
                u_id = AppConfig.userId;
            }
        }
        params.put("u_id", u_id);
        params.put("app_v", DeviceInfo.getAppVersionName(context));
        params.put("sdk_v", AdSdk2.getSdkVersion());
        postAsync(ApiConfig.clickUrl, params);
    }

    // The loaders call this one when an ad is shown (with its material), so it goes to the
    // exposure URL.
    public static void reportClick(Context context, String adId, String platform, String adId1, int eCpm, int ecpm2, String u_id, String rand, String pRand, String material, String materialId) {

        // Carries the same fields as reportExposure plus p_r_id from pRand and mat and mat_id.
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", AppConfig.appId);
        params.put("ad_id", adId);
        params.put("dev_id", DeviceInfo.getDeviceId(context));
        params.put("a_id", DeviceInfo.getAndroidId(context));
        params.put("oaid", DeviceInfo.getOaid(context));
        params.put("brand", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("os_ver", DeviceInfo.getOsVersion());
        params.put("cpm", eCpm + "");
        params.put("plat", platform);
        params.put("p_id", adId1);
        params.put("m_id", ecpm2);

        if (u_id == null || u_id.equals("")) {
            if (AppConfig.userId != null && !AppConfig.userId.equals("")) {
                u_id = AppConfig.userId;
            }
        }
        params.put("u_id", u_id);
        params.put("r_id", rand);
        params.put("p_r_id", pRand);
        params.put("app_v", DeviceInfo.getAppVersionName(context));
        params.put("sdk_v", AdSdk2.getSdkVersion());
        params.put("mat", material);
        params.put("mat_id", materialId);
        postAsync(ApiConfig.exposureUrl, params);
    }

    //冲刷该请求缓存的所有记录
    public static void flushRecords(Context context, String u_id, int loadTime, String rand, long currentTimeMillis) {
        // One params map serves up to three posts, in the order request, load, error, and ad_id
        // receives the u_id argument. Each list is removed from pendingRecords before it is
        // posted, so a second flush for the same rand sends nothing, and a kind with no buffered
        // list is skipped.
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", AppConfig.appId);
        params.put("ad_id", u_id);
        params.put("dev_id", DeviceInfo.getDeviceId(context));
        params.put("a_id", DeviceInfo.getAndroidId(context));
        params.put("oaid", DeviceInfo.getOaid(context));

        params.put("brand", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("os_ver", DeviceInfo.getOsVersion());
        params.put("load_complete_time", currentTimeMillis);//物料加载完成时间

        params.put("app_v", DeviceInfo.getAppVersionName(context));
        params.put("sdk_v", AdSdk2.getSdkVersion());
        params.put("r_id", rand);

        if (pendingRecords.get("request" + rand) != null) {
            ArrayList<Map<String, Object>> list = pendingRecords.get("request" + rand);
            pendingRecords.remove("request" + rand);
            // postAsync turns params into JSON before returning, so overwriting list for the next
            // kind leaves this queued body unchanged.
            params.put("list", list);
            postAsync(ApiConfig.requestListUrl, params);
        }

        if (pendingRecords.get("load" + rand) != null) {
            ArrayList<Map<String, Object>> list = pendingRecords.get("load" + rand);
            pendingRecords.remove("load" + rand);
            params.put("list", list);
            // m_id is put here and never removed, so when both load and error lists exist the
            // error post also carries it.
            params.put("m_id", loadTime);
            postAsync(ApiConfig.loadListUrl, params);
        }

        if (pendingRecords.get("error" + rand) != null) {
            ArrayList<Map<String, Object>> list = pendingRecords.get("error" + rand);
            pendingRecords.remove("error" + rand);
            params.put("list", list);
            postAsync(ApiConfig.errorListUrl, params);
        }

    }

    public static void postJsonAsync(Context context, String url, Map<String, Object> params) {

        OkHttpClient httpClient = getHttpClient();

        // These puts change the caller's own map, which keeps appId and eid after the call
        // returns.
        params.put("appId", AppConfig.appId);
        params.put("eid", DeviceInfo.getDeviceId(context));

        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), jsonObject.toString());

        Request post = new Request.Builder().url(url).post(body).addHeader("token", AppConfig.getToken()).build();
        httpClient.newCall(post).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                response.close();
            }
        });
    }

    //标准post请求
    public static void postWithCallback(Context context, String url, Map<String, Object> params, HttpCallback callback) {

        // Adds the common device and version fields to the caller's map, overwriting keys with the
        // same name, then posts with the token header. The callback runs on OkHttp's thread.
        // onSuccess gets the body for any HTTP status, including errors, because only transport
        // failures reach onFailure.
        OkHttpClient httpClient = getHttpClient();

        params.put("deviceId", DeviceInfo.getDeviceId(context));
        params.put("aId", DeviceInfo.getAndroidId(context));
        params.put("oId", DeviceInfo.getOaid(context));
        params.put("brand", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("osVer", DeviceInfo.getOsVersion());
        params.put("appV", DeviceInfo.getAppVersionName(context));
        params.put("appNum", DeviceInfo.getAppVersionCode(context));

        params.put("sdkV", AdSdk2.getSdkVersion());
        params.put("sdkNum", AdSdk2.getSdkVersionCode());

        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), jsonObject.toString());

        Request post = new Request.Builder().url(url).post(body).addHeader("token", AppConfig.getToken()).build();
        httpClient.newCall(post).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                callback.onSuccess(response.body().string());
                response.close();
            }
        });
    }

    /**
     * Posts with the token header and hands nothing back. The body is read to the end and the
     * response closed so the connection can go back to the pool; failures are ignored.
     */
    public static void postAsync(String url, Map<String, Object> params) {
        OkHttpClient httpClient = getHttpClient();

        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), jsonObject.toString());

        Request post = new Request.Builder().url(url).post(body).addHeader("token", AppConfig.getToken()).build();
        httpClient.newCall(post).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                response.body().string();
                response.close();
            }

        });
    }

    /**
     * Plain GET with no token header. cb.onSuccess receives the body text for any HTTP status, and
     * cb.onFailure receives only transport errors.
     */
    public static void getAsync(String url, HttpCallback cb) {
        OkHttpClient httpClient = getHttpClient();
        Request get = new Request.Builder().url(url).get().build();
        httpClient.newCall(get).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                cb.onFailure(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                cb.onSuccess(response.body().string());
            }
        });
    }

    public static OkHttpClient getHttpClient() {
        // Built on the first call that finds client null; later calls return the stored instance.
        if (client == null) {
            AppConfig.getToken();
            // Keeps up to 20 idle connections for 15 seconds each and times out connects after 5
            // seconds. It bypasses any system proxy, and HTTPS hosts must also pass the verifier
            // below.
            client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @NonNull
                        @Override
                        public Response intercept(@NonNull Chain chain) throws IOException {
                            Request original = chain.request();
                            // Forwards an identical copy of each request, so nothing changes on
                            // the wire.
                            Request request = original.newBuilder().build();
                            return chain.proceed(request);
                        }
                    })
                    .connectionPool(new ConnectionPool(20, 15, TimeUnit.SECONDS))
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // only the SDK's own hosts, and only with a certificate matching the host
                            return ("api.adsample.example".equals(hostname) || "user.adsample.example".equals(hostname) || "api.adpartner.example".equals(hostname))
                                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .proxy(Proxy.NO_PROXY)
                    .build();
        }
        return client;
    }

    /**
     * Turns fifteen platform-to-version pairs into a list of {plat, ver} maps; for example, key
     * gdt becomes a map with plat "gdt" and ver set to what getGdtAdInfo returned. The source is a
     * HashMap, so the list order is not fixed.
     */
    public static List<Map<String, String>> buildPlatformVersions() {
        Map<String, String> list = new HashMap<>();
        list.put("gdt", PlatformVersions.getGdtAdInfo());
        list.put("csj", PlatformVersions.getTtAdInfo());
        list.put("ks", PlatformVersions.getKsAdInfo());
        list.put("bd", PlatformVersions.getDefaultAdInfo());
        list.put("qm", PlatformVersions.getQmAdInfo());
        list.put("sig", PlatformVersions.getSigmobAdInfo());
        list.put("zy", PlatformVersions.getLyAdInfo());
        list.put("tk", PlatformVersions.getAnythinkAdInfo());
        list.put("jy", PlatformVersions.getJyAdInfo());
        list.put("wm", PlatformVersions.getWmAdInfo());
        list.put("hx", PlatformVersions.getHxAdInfo());
        list.put("fw", PlatformVersions.getPtgAdInfo());
        list.put("jd", PlatformVersions.getJdAdInfo());
        list.put("jt", PlatformVersions.getJuTuiAdInfo());
        list.put("tb", PlatformVersions.getWindmillAdInfo());
        List<Map<String, String>> combined = new ArrayList<>();
        for (Map.Entry<String, String> entry : list.entrySet()) {
            String key = entry.getKey();
            Map<String, String> e = new HashMap<>();
            e.put("plat", key);
            e.put("ver", list.get(key));
            combined.add(e);
        }
        return combined;
    }
}
