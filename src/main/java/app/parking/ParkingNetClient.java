/*
 * Builds Retrofit services for the parking backend and wraps them so that calls wait for, and
 * recover from, a missing or rejected access token. init stores the application context, a lazily
 * built Retrofit whose OkHttp client runs SignInterceptor, and a cache factory. getService then
 * creates each service once, caches it by canonical class name and, except for TokenApi, hides it
 * behind a TokenRefreshHandler proxy. The interceptor adds the stored token to requests under the
 * base URL: as a query parameter for GET and as a form field otherwise. When a response reports an
 * invalid token, the handler fetches a new token through TokenApi, lets concurrent callers share
 * that one fetch, and retries the call.
 */
package app.parking;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.business.bratedex.R;
import com.lordavo.mobile.business.bratedex.TokenInvalidException;
import com.lordavo.mobile.business.bratedex.model.BrateDexHttpResponse;
import com.lordavo.mobile.business.bratedex.model.PlatformToken;
import com.lordavo.mobile.common.LazyHolder;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.NetworkUtils;
import com.lordavo.mobile.utils.Preconditions;

import logging.Logger2;

import app.data.ServiceLocator;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.reactivestreams.Publisher;

import cache.Cache;
import cache.CacheType;
import cache.CacheFactories;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import gsonconverter.GsonConverterFactory;

import httpclient.HttpClientFactory;

import retrofit2.Retrofit;

public class ParkingNetClient implements ServiceLocator {
    /**
     * Created on the first getInstance call; init fills in its context, Retrofit holder and cache
     * factory.
     */
    public static ParkingNetClient instance;
    public Context context;
    public LazyHolder<Retrofit> serviceHolder;
    /**
     * Counts token fetches started since the last successful one; refreshToken refuses to fetch
     * once it reaches 3, and resets it to 0 at that point.
     */
    public volatile int retryCount;
    /**
     * The shared token fetch now in flight, or null when there is none. It is set and cleared
     * under the TokenRefreshHandler class lock, so concurrent calls join a single request.
     */
    public volatile Flowable<PlatformToken> tokenObservable;

    /**
     * Built on the first getService call from cacheFactory; maps a service interface's canonical
     * name to its Retrofit implementation or proxy.
     */
    public Cache<String, Object> cache;
    public Cache.Factory cacheFactory;

    /**
     * In-memory copy of the value stored under parking_lot_token; null means it has not been read
     * from KeyValueStore yet.
     */
    public String token;

    public static ParkingNetClient getInstance() {
        if (instance == null) {
            instance = new ParkingNetClient();
        }
        return instance;
    }

    public static String getBaseUrl() {
        return BSHConfig.getParkingBaseUrl();
    }

    /**
     * Turns a stream of response envelopes into their payloads. A successful envelope emits its
     * data, an unsuccessful one fails with the envelope's message, and a null envelope fails with
     * the localized unknown-error string.
     */
    public static <T> FlowableTransformer<BrateDexHttpResponse<T>, T> unwrapResponse() {
        return new FlowableTransformer<BrateDexHttpResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<BrateDexHttpResponse<T>> flowable) {
                return flowable.flatMap(new Function<BrateDexHttpResponse<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(BrateDexHttpResponse<T> tdpPlatformHttpResponse) throws Exception {
                        if (tdpPlatformHttpResponse != null) {
                            if (tdpPlatformHttpResponse.isSuccessful()) {
                                return Flowable.just(tdpPlatformHttpResponse.data);
                            } else {
                                return Flowable.error(new Exception(tdpPlatformHttpResponse.message));
                            }
                        } else {
                            return Flowable.error(new Exception(BaseApplication.getInstance().getResources().
                                    getString(R.string.common_error_unknown)));
                        }
                    }
                });
            }
        };
    }

    /**
     * getService calls this itself with the application when serviceHolder is still null. Retrofit
     * is not built here but on the first serviceHolder.get().
     */
    public static void init(Context context) {
        Logger2.tag("Bsh.ParkingNet").debug("initManager");
        ParkingNetClient manager = ParkingNetClient.getInstance();
        manager.context = (context).getApplicationContext();
        String baseUrl = getBaseUrl();
        // The lambda captures the base URL read at init time, so the Retrofit built later uses
        // that value.
        manager.serviceHolder = new LazyHolder<>(() -> createRetrofit(manager, baseUrl));
        manager.cacheFactory = CacheFactories.getDefault();
    }

    public static Retrofit createRetrofit(ParkingNetClient manager, String baseUrl) {
        // newBuilder derives a new client from the shared one, so the timeouts and SignInterceptor
        // added here apply only to parking requests.
        OkHttpClient.Builder builder = manager.getHttpClient().newBuilder();
        builder.connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new SignInterceptor());

        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
                .baseUrl(baseUrl)
                .client(builder.build())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls create the cache and each service only once.
     * TokenApi is cached unwrapped because refreshToken calls it and must reach the network
     * directly instead of looping back into refreshToken. Every other interface gets a dynamic
     * proxy, so its methods must return a Publisher such as Flowable, since the handler casts the
     * result to one.
     */
    @Override
    public synchronized <T> T getService(Class<T> serviceClass) {
        if (serviceHolder == null) init(BaseApplication.getInstance());
        if (cache == null) {
            cache = cacheFactory.build(CacheType.SERVICE);
        }
        Preconditions.checkNotNull(cache, "Cannot return null from a Cache.Factory#build(int) method");
        Object obj = cache.get(serviceClass.getCanonicalName());
        if (obj == null) {
            // The first call here triggers the lazy Retrofit build.
            obj = serviceHolder.get().create(serviceClass);
            if (serviceClass.equals(ParkingNetClient.TokenApi.class)) {
                cache.put(serviceClass.getCanonicalName(), obj);
            } else {
                InvocationHandler handler = new TokenRefreshHandler(obj);
                obj = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{serviceClass}, handler);
                cache.put(serviceClass.getCanonicalName(), obj);
            }
        }
        // The cached object was created for this same class name, so the unchecked cast matches
        // the requested interface.
        return (T) obj;
    }

    public final OkHttpClient getHttpClient() {
        return HttpClientFactory.getClient();
    }

    /**
     * Reads the store lazily; if the store yields null, later calls read it again until setToken
     * runs.
     */
    public String getToken() {
        if (token == null) {
            token = KeyValueStore.getInstance().getString("parking_lot_token");
        }
        return token;
    }

    /**
     * Writes to the store first, then updates the in-memory copy that SignInterceptor reads for
     * every request.
     */
    public void setToken(String token) {
        KeyValueStore.getInstance().put("parking_lot_token", token);
        this.token = token;
    }

    /**
     * Adds the current token to each request bound for the parking base URL; requests to other
     * URLs pass through unchanged.
     */
    public static class SignInterceptor implements Interceptor {

        public SignInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request newRequest = rewriteRequest(chain, request);
            return chain.proceed(newRequest);
        }

        /**
         * If any exception occurs before a rewrite is finished, the original request is sent. A
         * GET such as base/path with token abc becomes base/path?token=abc. For other methods, a
         * body that is not a form and is missing or has length 0 is treated as an empty form, so
         * the token still reaches the server. A non-form body with any other length is sent
         * unchanged.
         */
        public Request rewriteRequest(Chain chain, Request srcRequest) {
            String url = srcRequest.url().toString();
            Request request = srcRequest;
            try {
                // This is a plain string prefix test on the full URL.
                if (url.startsWith(getBaseUrl())) {
                    Request.Builder builder =  request.newBuilder();
                    HashMap<String, String> params = new HashMap<String, String>();
                    String token = ParkingNetClient.getInstance().getToken();
                    if ("GET".equalsIgnoreCase(srcRequest.method())) {
                        request = builder.url(addTokenToUrl(srcRequest, token)).build();
                        return request;
                    }
                    RequestBody body = srcRequest.body();
                    // 非表单且无内容的请求体按空表单处理
                    if (!(body instanceof FormBody) && (body == null || body.contentLength() ==0)) {
                        body = new FormBody.Builder().build();
                    }
                    if (body instanceof FormBody) {
                        request = applyFormBody(srcRequest, builder, params, token, (FormBody) body);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return request;

        }

        /**
         * Rebuilds the form as one string. Existing fields are copied with their already-encoded
         * names and values, and the token is added under the name token, replacing any field of
         * that name. The pairs are joined with & in HashMap iteration order, so the original field
         * order is not kept. For example, fields a=1 and b=2 with token t give the three pairs
         * a=1, b=2 and token=t in some order.
         */
        public final Request applyFormBody(Request srcRequest, Request.Builder builder, HashMap<String, String> params, String token, FormBody form) {
            Request request = srcRequest;
            for (int i = 0; i < form.size(); i++) {
                params.put(form.encodedName(i), form.encodedValue(i));
            }
            if (token != null) {
                try {
                    params.put("token", token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Keeps the original form's content type for the rebuilt body.
            MediaType mediaType = form.contentType();
            StringBuilder sb = new StringBuilder();
            int index = 0;
            for (String key : params.keySet()) {
                if (index != 0) {
                    sb.append("&");
                }
                sb.append(key).append("=").append(params.get(key));
                index++;
            }
            RequestBody body = RequestBody.create(mediaType, sb.toString());
            // The body is written into a buffer only to measure its byte count for the
            // Content-Length header.
            Buffer buffer = new Buffer();
            try {
                body.writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            builder.header("Content-Length", String.valueOf(buffer.size()));
            // Only POST, PUT, DELETE and PATCH get the new body. For any other method the original
            // request is returned, and the header set on builder is dropped.
            switch (srcRequest.method()) {
                case "POST":
                    request = builder.post(body).build();
                    break;
                case "PUT":
                    request = builder.put(body).build();
                    break;
                case "DELETE":
                    request = builder.delete(body).build();
                    break;
                case "PATCH":
                    request = builder.patch(body).build();
                    break;
            }
            return request;
        }

        /**
         * Appends token as a query parameter, which HttpUrl percent-encodes. Because
         * addQueryParameter appends, any existing token parameter is kept. A null token or an
         * exception leaves the URL unchanged.
         */
        public final HttpUrl addTokenToUrl(Request request, String token) {
            HttpUrl url = request.url();
            HttpUrl.Builder builder = null;
            if (token != null) {
                try {
                    builder = url.newBuilder()
                            .addQueryParameter("token", token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return builder != null ? builder.build() : url;
        }

    }

    /**
     * Invocation handler behind every proxied service except TokenApi. As an inner class it reads
     * and writes the outer client's token, tokenObservable and retryCount.
     */
    public class TokenRefreshHandler implements InvocationHandler {

        public final Object target;

        public TokenRefreshHandler(Object target) {
            this.target = target;
        }

        /**
         * Returns a Flowable that first waits for a token source and only then calls the real
         * service method. An empty token starts or joins a refresh, and a refresh already in
         * flight is joined. Otherwise a single placeholder item lets the call go ahead at once.
         * Each item the source emits triggers one real call.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            Flowable<?> newObservable;
            if (TextUtils.isEmpty(ParkingNetClient.this.getToken())) {
                newObservable = refreshToken();
            } else if (tokenObservable != null) {
                newObservable = tokenObservable;
            } else {
                newObservable = Flowable.just("Tag");
            }
            // observeOn makes the real call run on the io scheduler, whatever thread the token
            // source emits on.
            return newObservable.observeOn(Schedulers.io())
                    .flatMap(new Function<Object, Publisher<?>>() {
                        @Override
                        public Publisher<?> apply(Object o) throws Exception {
                            try {
                                // This is a reflective call on the Retrofit implementation. If it
                                // throws, the trace is printed and null is returned, which flatMap
                                // turns into a NullPointerException that ends the stream.
                                return (Publisher<?>) method.invoke(target, args);
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<Object, Publisher<?>>() {

                        @Override
                        public Publisher<?> apply(Object o) throws Exception {
                            // A response whose envelope reports an invalid token becomes a
                            // TokenInvalidException, so retryWhen below can react to it; any other
                            // item passes through.
                            if (o instanceof BrateDexHttpResponse && ((BrateDexHttpResponse) o).isTokenInvalid()) {
                                return Flowable.error(new TokenInvalidException());
                            } else {
                                return Flowable.just(o);
                            }
                        }

                    })
                    .retryWhen(new Function<Flowable<? extends Throwable>, Publisher<?>>() {
                        @Override
                        public Publisher<?> apply(Flowable<? extends Throwable> f) throws Exception {
                            // Each TokenInvalidException is answered with a refresh. When the
                            // refresh emits, retryWhen resubscribes to the whole chain, which
                            // picks a token source again and repeats the real call. Other errors,
                            // and errors from the refresh such as the limit error, end the stream.
                            return f.flatMap(new Function<Throwable, Publisher<?>>() {
                                @Override
                                public Publisher<?> apply(Throwable throwable) throws Exception {
                                    if (throwable instanceof TokenInvalidException) {
                                        return refreshToken();
                                    } else {
                                        return Flowable.error(throwable);
                                    }
                                }
                            });
                        }
                    });
        }

        /**
         * 重新获取token，连续重试超过上限后返回错误
         */
        public final Flowable<PlatformToken> refreshToken() {
            // The class-level lock is also taken in the doOnError and doOnNext callbacks. That
            // makes checking, creating and clearing tokenObservable atomic, so concurrent callers
            // share one fetch.
            synchronized (TokenRefreshHandler.class) {
                if (tokenObservable != null) {
                    Logger2.tag("Bsh.ParkingNet").debug("refreshTokenWhenTokenInvalid: TokenObservable != null");
                    return tokenObservable;
                } else {
                    Logger2.tag("Bsh.ParkingNet").debug("RetryTokenCount[%d]", retryCount);
                    // Allows three fetches in a row without a success. For example, with
                    // retryCount at 2 this call fetches and raises it to 3. The next refresh
                    // before a success then fails instead and resets the count to 0, so the one
                    // after that may fetch again.
                    if (retryCount < 3) {
                        retryCount++;
                        // The fetch is only assembled here, not subscribed. share() makes all
                        // current subscribers use one subscription to the TokenApi call, and the
                        // field is cleared on either outcome so the next refresh starts a new
                        // fetch.
                        tokenObservable = getService(TokenApi.class).getToken(
                                "YOUR_APP_ID",
                                "YOUR_SECRET_KEY")
                                .compose(RxUtils.flowableIoToMain())
                                .compose(ParkingNetClient.unwrapResponse())
                                .doOnError(new Consumer<Throwable>() {

                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        synchronized (TokenRefreshHandler.class) {
                                            // Clearing on error lets the next refresh try a new
                                            // fetch; retryCount is left as it is, so repeated
                                            // failures reach the limit.
                                            tokenObservable = null;
                                        }
                                        Log.e("Bsh.ParkingNet", "refresh token error " + retryCount, throwable);
                                    }
                                })
                                .doOnNext(new Consumer<PlatformToken>() {

                                    @Override
                                    public void accept(PlatformToken token) throws Exception {
                                        synchronized (TokenRefreshHandler.class) {
                                            // A success stores the new token, which
                                            // SignInterceptor adds to the retried call, and resets
                                            // the failure count.
                                            tokenObservable = null;
                                            ParkingNetClient.this.setToken(token.token);
                                            retryCount = 0;
                                        }
                                    }
                                })
                                .share();
                        return tokenObservable;
                    } else {
                        Log.e("Bsh.ParkingNet", "token refresh count upper limit");
                        retryCount = 0;
                        // With no network the error says so; otherwise the call is reported as
                        // unauthorized.
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            // 网络错误
                            return Flowable.error(new Exception(context.getString(R.string.common_error_network_error)));
                        }
                        return Flowable.error(new Exception(context.getString(R.string.common_error_unauthorized)));
                    }
                }
            }
        }
    }

    /**
     * Fetches a platform token with the app credentials sent as GET query parameters. Because this
     * path is under the base URL, SignInterceptor also appends any stored token.
     */
    public interface TokenApi {

        // 获取平台token
        @GET("open_api/auth/getToken/v1")
        Flowable<BrateDexHttpResponse<PlatformToken>> getToken(
                @Query("appId") String appId,
                @Query("secretKey") String secretKey);
    }
}
