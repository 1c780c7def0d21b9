/*
 * Builds a Retrofit setup that signs outgoing request bodies and hands out cached service proxies
 * from it. initRetrofit puts a LazyHolder and a cache factory on the singleton. getService builds
 * the cache on first use and creates each service interface once, keyed by its canonical name.
 * Bodies are signed in two places, and both end in signRequestParams: the custom converter signs
 * Map and JsonObject bodies before writing them as JSON, and the hook turns form bodies into
 * signed JSON bodies. A shared counter gives each signed body or map its own request id.
 */
package app.config;

import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.common.LazyHolder;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.Preconditions;
import com.lordavo.mobile.utils.SignUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import app.data.ServiceLocator;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONArray;

import cache.Cache;
import cache.CacheFactories;
import cache.CacheType;

import httpclient.RequestResponseHook;
import httpclient.HttpClientFactory;

import gsonconverter.GsonConverterFactory;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ApiClient implements ServiceLocator {

    /**
     * Added after the sorted key=value pairs, just before hashing, so the digest depends on it; it
     * is never put into the body or map itself.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    /**
     * Shared by all threads; getAndAdd hands each signed body or map a distinct requestId,
     * starting at 0 and wrapping to negative values after Integer.MAX_VALUE.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger();
    public static ApiClient instance;

    public Cache.Factory cacheFactory;
    public Cache<String, Object> cache;
    public LazyHolder<Retrofit> retrofitHolder;

    /**
     * Raw-typed entry point used by the converter and the hook; it passes both arguments straight
     * on, so the HashMap must have String keys.
     */
    public static void applySignature(JsonObject body, HashMap params) {
        signRequestParams(body, params);
    }

    public static MediaType getJsonMediaType() {
        return JSON_MEDIA_TYPE;
    }

    public static Charset getUtf8Charset() {
        return UTF_8;
    }

    /**
     * Mutates its arguments in place. Each non-null argument gets eids, requestId, appId 1101 and
     * time in whole seconds, then a sign over all its entries. For example {b:2,a:1} is signed as
     * a=1&appId=1101&b=2&eids=…&requestId=…&time=… followed by SIGN_KEY. When a body and a map are
     * both given, each gets its own requestId; when both are null nothing happens.
     */
    public static void signRequestParams(JsonObject body, HashMap<String, Object> params) {
        Integer appIdInteger = 1101;
        if (body != null) {
            body.addProperty("eids", BSHConfig.getDeviceGuid());
            int requestId = requestCounter.getAndAdd(1);
            body.addProperty("requestId", Integer.toString(requestId));
            body.addProperty("appId", appIdInteger);
            long time = System.currentTimeMillis() / 1000;
            body.addProperty("time", time);
            // Keys are ordered by plain String.compareTo, which is case-sensitive, so uppercase
            // names sort before lowercase ones.
            List<String> keys = new ArrayList<>(body.keySet());
            Collections.sort(keys, new Comparator<String>() {
                public int compare(String s1, String s2) {
                    return s1.compareTo(s2);
                }
            });
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                String value = "";
                JsonElement element = body.get(key);
                // A JSON array is signed as an empty value, so its contents never enter the
                // signature.
                if (!(element instanceof JsonArray) && element != null) {
                    value = element.getAsString();
                }
                // The separator goes before every key but the first, so the string never starts
                // with '&'.
                if (i != 0) sb.append("&");
                sb.append(key).append("=").append(value);
            }
            sb.append(SIGN_KEY);
            String sign = SignUtils.sign(sb.toString());
            body.addProperty("sign", sign);
        }
        if (params != null) {
            params.put("eids", BSHConfig.getDeviceGuid());
            int requestId = requestCounter.getAndAdd(1);
            params.put("requestId", Integer.toString(requestId));
            // Map values keep their Java types (Integer appId, Long time) and are turned into text
            // by toParamString for the signature only.
            params.put("appId", appIdInteger);
            long time = System.currentTimeMillis() / 1000;
            params.put("time", time);
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys, new Comparator<String>() {
                public int compare(String s1, String s2) {
                    return s1.compareTo(s2);
                }
            });
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                if (i != 0) sb.append("&");
                String key = keys.get(i);
                String value = toParamString(params.get(key));
                sb.append(key).append("=").append(value);
            }
            sb.append(SIGN_KEY);
            String sign = SignUtils.sign(sb.toString());
            params.put("sign", sign);
        }
    }

    /**
     * Creates the shared instance on first call; initRetrofit, getService's callers and
     * AppInitializer all reach the same object through it.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static String getBaseUrl() {
        return BSHConfig.getApiUrl();
    }

    /**
     * Stores createRetrofit wrapped in a LazyHolder rather than calling it here. Each run replaces
     * the holder and the cache factory on the singleton.
     */
    public synchronized static void initRetrofit() {
        ApiClient api = getInstance();
        // retrofit holder初始化
        api.retrofitHolder = new LazyHolder<>(() -> createRetrofit(api));
        api.cacheFactory = CacheFactories.getDefault();
    }

    /**
     * Uses GsonConverterFactory2 so request bodies are signed, and a client whose hook signs form
     * bodies; the base URL is read when this runs.
     */
    public static Retrofit createRetrofit(ApiClient api) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new GsonConverterFactory2(JsonUtils.getGson()))
                .baseUrl(getBaseUrl())
                .client(api.createHttpClient())
                .build();
    }

    /**
     * Renders a map value for the signing string. Null becomes "", a String stays as it is, and a
     * Number goes through String.valueOf, so Integer 42 gives "42". Lists and JSON arrays become
     * "", and anything else is written as JSON by JsonUtils.
     */
    public static String toParamString(Object obj) {
        if (obj == null) {
            return "";
        } else if (obj instanceof String) {
            return (String) obj;
        } else if (obj instanceof Number) {
            return String.valueOf(obj);
        } else if (obj instanceof List || obj instanceof JsonArray || obj instanceof JSONArray) {
            return "";
        }
        return JsonUtils.toJson(obj);
    }

    @Override
    public synchronized <T> T getService(Class<T> clz) {
        if (retrofitHolder == null) {
            initRetrofit();
        }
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

    // 请求体转换时添加签名参数，响应交给原来的转换器
    public static class GsonConverterFactory2 extends Converter.Factory {
        public final Gson gson;
        /**
         * Built from the same Gson, so responses are parsed exactly as the stock factory would
         * parse them.
         */
        public final GsonConverterFactory responseFactory;

        public GsonConverterFactory2(Gson gson) {
            this.gson = gson;
            this.responseFactory = GsonConverterFactory.create(gson);
        }

        // 响应时还是使用原来的适配器
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return responseFactory.responseBodyConverter(type, annotations, retrofit);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            // Returns a converter for every type, so every body parameter goes through
            // JsonRequestBodyConverter; whether it gets signed depends on its runtime type.
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new JsonRequestBodyConverter<>(gson, adapter);
        }
    }

    // 自定义请求转换器
    // 添加签名参数
    public static class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        /**
         * The adapter comes from the declared parameter type, so the signature fields added to a
         * JsonObject or map are written along with it.
         */
        public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        /**
         * Signs the value in place before writing it, so the signature fields are part of the
         * emitted JSON. Only Map and JsonObject values are signed; any other object is written as
         * given.
         */
        @Override
        public RequestBody convert(T value) throws IOException {
            // 修改请求参数
            if (value instanceof Map) {
                Map maps = (Map) value;
                // Map bodies must be HashMap instances, because the value is cast before signing.
                applySignature(null, (HashMap) maps);
            } else if (value instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) value;
                applySignature(jsonObject, null);
            }
            Buffer buffer = new Buffer();
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), getUtf8Charset());
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter also closes the OutputStreamWriter, which flushes its
            // buffered UTF-8 bytes into the Buffer before readByteString reads them.
            jsonWriter.close();
            return RequestBody.create(getJsonMediaType(), buffer.readByteString());
        }
    }

    /**
     * Rewrites form-encoded request bodies as signed JSON bodies. Every other request passes
     * through unchanged, and responses are returned untouched.
     */
    public static class SigningInterceptor implements RequestResponseHook {

        @Override
        public Request onRequest(Interceptor.Chain chain, Request request) {
            if (request.body() instanceof FormBody) {
                JsonObject jsonObject = new JsonObject();
                FormBody formBody = (FormBody) request.body();
                // Each decoded form field becomes a string property, so for a name repeated in the
                // form only its last value is kept.
                for (int i = 0; i < formBody.size(); i++) {
                    jsonObject.addProperty(formBody.name(i), formBody.value(i));
                }
                applySignature(jsonObject, null);
                String jsonString = jsonObject.toString();
                MediaType mediaType = getJsonMediaType();
                RequestBody body = RequestBody.create(mediaType, jsonString);
                Buffer buffer = new Buffer();
                try {
                    // The body is written to a scratch buffer only to measure its byte length for
                    // Content-Length.
                    body.writeTo(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // post() sets the method to POST whatever the original method was.
                request = request.newBuilder().post(body).header("Content-Length", String.valueOf(buffer.size())).build();
            }
            return request;
        }

        @Override
        public Response onResponse(Interceptor.Chain chain, Response response) {
            return response;
        }
    }

    /**
     * Each call builds a new client; createRetrofit calls it once for each Retrofit it builds.
     */
    public final OkHttpClient createHttpClient() {
        return HttpClientFactory.buildClient(null, null, new SigningInterceptor());
    }

    /**
     * AppInitializer checks this for null to decide whether initRetrofit still has to run.
     */
    public LazyHolder<Retrofit> getRetrofitHolder() {
        return retrofitHolder;
    }
}
