/*
 * Provides a second Retrofit setup aimed at the server URL. Its OkHttp client adds device headers,
 * common parameters, the session token and a SignatureTools signature to every request for that
 * server, and it reacts to a 426 response by logging the user out. init must run before
 * getService, because getService reads retrofitHolder and cacheFactory without setting them. The
 * token sits on the singleton and setToken copies it into BshBaseMapPars. The parameter maps used
 * while signing come from a small synchronized pool and are cleared before they go back.
 */
package app.config;

import android.content.Context;
import android.content.Intent;

import androidx.core.util.Pools;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.common.LazyHolder;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.services.life.IModuleLifecycleService;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.Preconditions;
import com.lordavo.mobile.utils.SystemInfoUtils;
import com.jalnelix.sdk.encrypt.SignatureTools;

import app.data.ServiceLocator;

import app.constants2.AppContextHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import cache.Cache;
import cache.CacheFactories;
import cache.CacheType;

import httpclient.RequestResponseHook;
import httpclient.HttpClientFactory;

import gsonconverter.GsonConverterFactory;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;

import app.session2.UserManager;

public class SessionManager implements ServiceLocator {

    public static SessionManager instance;
    public String token;

    public Context context;
    public Cache.Factory cacheFactory;
    public Cache<String, Object> cache;
    public LazyHolder<Retrofit> retrofitHolder;
    /**
     * Keeps up to 5 cleared maps for reuse across interceptor threads; obtainParamMap falls back
     * to a new map when the pool is empty.
     */
    public static Pools.SynchronizedPool<HashMap<String, String>> paramMapPool = new Pools.SynchronizedPool<>(5);

    public SessionManager() {
    }

    public static HashMap acquireParams(){
        return obtainParamMap();
    }

    public static void releaseParams(HashMap params){
        recycleParamMap(params);
    }

    public static OkHttpClient createHttpClient() {
        return HttpClientFactory.buildClient(null, null, new SessionInterceptor());
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the one passed in, so the singleton does not hold
     * on to an Activity.
     */
    public static void init(Context context) {
        SessionManager manager = getInstance();
        manager.context = context.getApplicationContext();
        manager.retrofitHolder = new LazyHolder<>(() -> createRetrofit(manager));
        manager.cacheFactory = CacheFactories.getDefault();
    }

    /**
     * Unlike ApiClient, it uses the stock Gson converter, so JSON bodies are not signed here;
     * signing happens only in the interceptor.
     */
    public static Retrofit createRetrofit(SessionManager manager) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
                .baseUrl(BSHConfig.getServerUrl())
                .client(manager.getHttpClient())
                .build();
    }

    public static HashMap<String, String> obtainParamMap() {
        HashMap<String, String> params = paramMapPool.acquire();
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    /**
     * Clearing before release means the next caller always gets an empty map; null is ignored.
     */
    public static void recycleParamMap(HashMap<String, String> params) {
        if (params == null) {
            return;
        }
        params.clear();
        paramMapPool.release(params);
    }

    @Override
    public synchronized <T> T getService(Class<T> clz) {
        if (cache == null) {
            cache = cacheFactory.build(CacheType.RETROFIT_SERVICE);
        }
        Preconditions.checkNotNull(cache, "Cannot return null from a Cache.Factory#build(int) method");
        T service = (T) cache.get(clz.getCanonicalName());
        if (service == null) {
            service = retrofitHolder.get().create(clz);
            cache.put(clz.getCanonicalName(), service);
        }
        return service;
    }

    /**
     * Volatile, so that with the double-checked lock in getHttpClient a thread never sees a client
     * that is only partly built.
     */
    public volatile OkHttpClient okHttpClient;

    public OkHttpClient getHttpClient(){
        if(okHttpClient == null){
            synchronized (SessionManager.class){
                if(okHttpClient == null){
                    okHttpClient = createHttpClient();
                }
            }
        }
        return okHttpClient;
    }

    // 会话拦截器，添加公共参数，token
    public static class SessionInterceptor implements RequestResponseHook {

        @Override
        public Request onRequest(Interceptor.Chain chain, Request request) {
            String url = request.url().toString();
            try {
                // Only requests to the server URL are changed. Any exception is printed and the
                // request is returned as it stood at that point.
                if (url.startsWith(BSHConfig.getServerUrl())) {
                    Request.Builder builder = request.newBuilder();
                    builder.addHeader("System-Info", SystemInfoUtils.getSystemInfo());
                    builder.addHeader("Package-Name", BSHConfig.getPackageName());
                    builder.addHeader("Accept-Language", BSHConfig.getLanguage().languageName);

                    HashMap<String, String> params = acquireParams();
                    params.put("device_guid", BSHConfig.getDeviceGuid());
                    params.put("device_type", BSHConfig.getDeviceType());
                    // The token is read per request, so changes from login or logout apply to the
                    // next call.
                    String token = getInstance().getToken();

                    if ("GET".equalsIgnoreCase(request.method())) {
                        HttpUrl httpUrl = signUrl(request, params, token);
                        if (token != null) {
                            builder.addHeader("token", token);
                        }
                        request = builder.url(httpUrl).build();
                    } else {
                        RequestBody requestBody = request.body();
                        // A missing body, or a non-form body that reports zero length, is treated
                        // as an empty form so the common parameters and signature are still sent.
                        // A JSON body of unknown (-1) or positive length passes through unsigned.
                        if (requestBody == null || (!(requestBody instanceof FormBody) && requestBody.contentLength() == 0)) {
                            requestBody = new FormBody.Builder().build();
                        }
                        if (requestBody instanceof FormBody) {
                            request = rebuildFormRequest(request, builder, params, token, (FormBody) requestBody);
                        }
                    }
                    // The pooled map is returned only after signUrl or rebuildFormRequest has
                    // copied its values into the new request.
                    releaseParams(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return request;
        }

        @Override
        public Response onResponse(Interceptor.Chain chain, Response response) {
            // Matches on the URL of the request sent through the chain, the same prefix test used
            // in onRequest.
            String url = chain.request().url().toString();
            if (url.startsWith(BSHConfig.getServerUrl())) {
                // 升级强制登录
                if (response.code() == 426) {
                    // Posted to the main thread because the logout finishes activities and starts
                    // the login screen.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> redirectToLogin());
                }
            }
            return response;
        }

        /**
         * Merges the form fields, still URL-encoded as received, into the common params; a form
         * field overrides a common parameter of the same name, and token and sign are put last.
         * The result is written as key=value pairs joined by '&' in HashMap iteration order, with
         * the original form content type.
         */
        public final Request rebuildFormRequest(Request request, Request.Builder builder, HashMap<String, String> params, String token, FormBody formBody) {
            for (int k = 0; k < formBody.size(); k++) {
                params.put(formBody.encodedName(k), formBody.encodedValue(k));
            }
            try {
                if (token != null && !token.isEmpty()) {
                    params.put("token", token);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String sign = null;
            try {
                sign = SignatureTools.sign(AppContextHolder.getContext(), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sign != null && !sign.isEmpty()) {
                params.put("sign", sign);
            }
            MediaType contentType = formBody.contentType();
            RequestBody requestBody;
            int i = 0;
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : params.keySet()) {
                if (i != 0) {
                    stringBuilder.append("&");
                }
                stringBuilder.append(key).append("=").append(params.get(key));
                i++;
            }
            requestBody = RequestBody.create(contentType, stringBuilder.toString());
            Buffer buffer = new Buffer();
            try {
                requestBody.writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Content-Length is the byte count of the body after it has been written to the
            // scratch buffer.
            builder.header("Content-Length", String.valueOf(buffer.size()));
            if (token != null) {
                builder.header("token", token);
            }
            // Only these four methods get the rebuilt body. For any other method the request is
            // returned unchanged, and the headers set on builder are dropped with it.
            switch (request.method()) {
                case "POST":
                    request = builder.post(requestBody).build();
                    break;
                case "PUT":
                    request = builder.put(requestBody).build();
                    break;
                case "DELETE":
                    request = builder.delete(requestBody).build();
                    break;
                case "PATCH":
                    request = builder.patch(requestBody).build();
                    break;
            }
            return request;
        }

        /**
         * Copies the existing query parameters into params, taking the first value when a name
         * repeats, then adds token and sign. Each name in params then replaces all query values of
         * that name in the URL. For example ?page=2 ends up with page, device_guid, device_type,
         * token if set, and sign.
         */
        public final HttpUrl signUrl(Request request, HashMap<String, String> params, String token) {
            HttpUrl httpUrl = request.url();
            if (httpUrl.querySize() > 0) {
                Set<String> nameSet = httpUrl.queryParameterNames();
                for (String name : nameSet) {
                    String value = httpUrl.queryParameter(name);
                    params.put(name, value);
                }
            }
            try {
                if (token != null && !token.isEmpty()) {
                    params.put("token", token);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String sign = null;
            try {
                sign = SignatureTools.sign(AppContextHolder.getContext(), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sign != null && !sign.isEmpty()) {
                params.put("sign", sign);
            }
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (String key : params.keySet()) {
                urlBuilder.removeAllQueryParameters(key);
                urlBuilder.addQueryParameter(key, params.get(key));
            }
            return urlBuilder.build();
        }

        public static void redirectToLogin() {
            // 已登录时退出登录并跳转到登录页
            if (UserManager.getInstance().isLoggedIn()) {
                UserManager.getInstance().logout();
                ARouter.getInstance().navigation(IModuleLifecycleService.class).notifyUserLogout();
                BaseApplication.getInstance().finishAllActivities();

                // NEW_TASK together with CLEAR_TASK starts the login screen as the root of a fresh
                // task after finishAllActivities has closed the rest; isShowDialog is passed to
                // the login screen.
                ARouter.getInstance().build("/login/loginact")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .withBoolean("isShowDialog", true)
                        .navigation();
            }
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * AppInitializer calls this at startup, on login and on logout. Null makes both interceptor
     * paths skip the token header and parameter.
     */
    public void setToken(String token) {
        this.token = token;
        // The requests that take the token as a field read it from BshBaseMapPars.
        BshBaseMapPars.token = token;
    }
}
