/*
 * Builds and owns the OkHttp client and the Retrofit JalnelixAPI for the host chosen by
 * HttpEnvConfig. Non-GET requests pass through HttpInterceptor, which rewrites the body as JSON
 * and adds timestamp, device, token, openId and MD5 signature headers built with JavaRequestUtil.
 * DecryptInterceptor turns encoded response text back into plain text before the Gson converter
 * reads it. getHttpClient() has a client only after getApi() has run, and the API that getApi()
 * returns is wrapped in an ApiProxyImpl that is given this manager.
 */
package com.jalnelix.sdk.core.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalnelix.sdk.BuildConfig;
import com.jalnelix.sdk.SipInfoManager;
import com.jalnelix.sdk.TokenManager;
import com.jalnelix.sdk.core.JalnelixSDKManager;
import com.jalnelix.sdk.core.net.body.JsonRequestBody;
import com.jalnelix.sdk.core.net.converter.GsonConverterFactory;
import com.jalnelix.sdk.core.net.proxy.ApiProxyImpl;
import com.jalnelix.sdk.modelv2.LoginInfo;
import com.jalnelix.sdk.modelv2.TokenInfoData;
import com.google.gson.Gson;

import logging.AppLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import crypto.CryptoUtils;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import util.CommonUtils;
import util.DeviceInfoUtils;


public class HttpManager {
    private static final String TAG = "HttpManager";
    // 人脸接口
    public static final String DOOR_FACE_URL = "/appsdk/dd/comm-service/detect/face/plusplus";
    // OCR接口
    public static final String DOOR_OCR_URL = "/appsdk/dd/comm-service/detect/ocr/idcard/plusplus";

    // 人脸识别
    public static final String FACE_HOST = "https://api-cn.faceplusplus.com/";
    public static final String FACE_URL = "https://api-cn.faceplusplus.com/cardpp/v1/ocridcard";

    private OkHttpClient mHttpClient;
    private JalnelixAPI mAPI;
    private String mHttpHost;

    public HttpManager(Context ctx) {
        mHttpHost = new HttpEnvConfig(ctx).host;
    }

    /**
     * Runs once; later calls keep the existing client. The signing interceptor and, in debug
     * builds, the body logger are network interceptors added in that order, so the logger sees the
     * signed request and the raw, still-encoded response. DecryptInterceptor is an application
     * interceptor, so it receives the response after both network interceptors, including the 426
     * rewrite.
     */
    private void createHttpClient() {
        if (mHttpClient == null) {
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.addNetworkInterceptor(new HttpInterceptor());
            AppLog.logInfo("------createHttpClient-------");
            if (BuildConfig.DEBUG) {
                // 需要打印网络请求日志
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        AppLog.logDebug(TAG, message);
                    }
                });
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                httpBuilder.addNetworkInterceptor(httpLoggingInterceptor);
                AppLog.logInfo("------httpLoggingInterceptor-------");
            }
            httpBuilder.addInterceptor(new DecryptInterceptor(mHttpHost));
            httpBuilder.sslSocketFactory(SslSocketFactoryUtil.createSSLSocketFactory())
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    });

            // A non-positive configured value means unset, in seconds. For example, a connect
            // timeout of 0 uses NetConstants.MAX_TIMEOUT_CONNECT, while 20 gives 20 seconds.
            int mConnectTimeout = JalnelixSDKManager.getConnectTimeout() <= 0 ? NetConstants.MAX_TIMEOUT_CONNECT : JalnelixSDKManager.getConnectTimeout();
            int mReadTimeout = JalnelixSDKManager.getReadTimeout() <= 0 ? NetConstants.MAX_TIMEOUT_READ : JalnelixSDKManager.getReadTimeout();
            int mWriteTimeout = JalnelixSDKManager.getWriteTimeout() <= 0 ? NetConstants.MAX_TIMEOUT_WRITE : JalnelixSDKManager.getWriteTimeout();
            httpBuilder.connectTimeout(mConnectTimeout, TimeUnit.SECONDS);
            httpBuilder.readTimeout(mReadTimeout, TimeUnit.SECONDS);
            httpBuilder.writeTimeout(mWriteTimeout, TimeUnit.SECONDS);
            httpBuilder.retryOnConnectionFailure(true);
            mHttpClient = httpBuilder.build();
        }
    }

    /**
     * On the first call this builds the client and the Retrofit service under a lock on the class,
     * using RxJava2 call adapters and the SDK's Gson converter. Later calls return the same
     * proxied instance.
     */
    public JalnelixAPI getApi() {
        if (mAPI == null) {
            synchronized (HttpManager.class) {
                createHttpClient();
                mAPI = new Retrofit.Builder()
                        .baseUrl(mHttpHost)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(CommonUtils.gson()))
                        .client(mHttpClient)
                        .build().create(JalnelixAPI.class);

                // 接口代理
                mAPI = new ApiProxyImpl(mAPI, this);
            }
        }
        return mAPI;

    }

    /**
     * Plain concatenation of the chosen host and the path, with no separator handling.
     */
    public String getDoorFaceUrl() {
        return mHttpHost + DOOR_FACE_URL;
    }

    public String getDoorOcrUrl() {
        return mHttpHost + DOOR_OCR_URL;
    }

    /**
     * Null until getApi() has built the client.
     */
    public OkHttpClient getHttpClient() {
        return mHttpClient;
    }

    /**
     * 公共请求参数拦截器,在头部添加公共参数
     */
    public static class HttpInterceptor implements Interceptor {
        public static final String CONTENT_TYPE = "Content-Type";
        // 头部Content-Length
        public static final String HEADER_CONTENT_LENGTH = "Content-Length";
        public static final String STRING_JSON = "application/json;charset=UTF-8";
        final public static String HEADER_DOOR_SYSTEM = "appSystem";
        final public static String HEADER_TIME_STAMP = "timestamp";
        final public static String OPEN_ID = "openId";
        final public static String SIGN = "sign";
        public MediaType JSON = MediaType.parse("application/json");
        private final Gson mGson;

        public HttpInterceptor() {
            mGson = CommonUtils.gson();
        }

        /**
         * Requests to the face host and all GET requests pass through untouched. For the rest, the
         * body becomes a single JSON string: form fields become a name-to-value object, a
         * JsonRequestBody gives its content, and any other body becomes "{}". That JSON is signed
         * with a fresh millisecond timestamp, and the request is rebuilt as a JSON POST with the
         * signing headers. A missing token or login info sends empty header values.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (request.url().toString().startsWith(FACE_HOST)) {
                return chain.proceed(request);
            }
            HashMap<String, String> map = new HashMap<String, String>();
            TokenInfoData token = TokenManager.getInstance().getToken();
            if ("GET".equals(request.method())) {
                return chain.proceed(request);
            }
            RequestBody requestBody = request.body();
            String jsonData = "{}";
            if (requestBody instanceof FormBody) {
                FormBody body = (FormBody) requestBody;
                for (int i = 0; i < body.size(); i++) {
                    // Repeated form field names keep only their last value, since they are stored
                    // in a HashMap.
                    map.put(body.name(i), body.value(i));
                }
                jsonData = mGson.toJson(map);
            } else if (requestBody instanceof JsonRequestBody) {
                JsonRequestBody body = (JsonRequestBody) requestBody;
                jsonData = body.getContent();
            }

            // The same string goes into both the signed text and the timestamp header, so the two
            // must stay identical.
            String timestamp = String.valueOf(System.currentTimeMillis());

            LoginInfo info = SipInfoManager.getInstance().getLoginInfo();
            requestBody = RequestBody.create(JSON, TextUtils.isEmpty(jsonData) ? "{}" : jsonData);
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "intercept 1: " + (TextUtils.isEmpty(jsonData) ? "{}" : jsonData));
            }
            // the signed text contains the secret key, so it is not logged
            String params = JavaRequestUtil.mapJsonString(jsonData, timestamp);
            String sign = JavaRequestUtil.md5Sign(params);
            request = request.newBuilder()
                    .removeHeader(CONTENT_TYPE)
                    .addHeader(CONTENT_TYPE, STRING_JSON)
                    .removeHeader(HEADER_CONTENT_LENGTH)
                    .addHeader(HEADER_TIME_STAMP, timestamp)
                    .addHeader(HEADER_CONTENT_LENGTH, String.valueOf(jsonData.getBytes().length))
                    .addHeader(HEADER_DOOR_SYSTEM, DeviceInfoUtils.deviceInfoJson())
                    .addHeader("token", token == null ? "" : token.getToken())
                    .addHeader("openId", info != null && null != info.getSdkInfo() ? info.sdkInfo.getOpenId() : "")
                    .addHeader(SIGN, sign)
                    .post(requestBody)
                    .build();
            Response response = chain.proceed(request);
            if (AppLog.enabled) {
                AppLog.logDebug(TAG, String.format("path:[%s] code:[%d]", request.url(), response.code()));
            }
            // A 426 status is rewritten as a 200 whose JSON body carries code "40426", so token
            // expiry reaches callers as a normal parsed response rather than an HTTP error.
            if (response.code() == 426) {
                response = response.newBuilder()
                        .code(200)
                        .message("token is expire.")
                        .body(ResponseBody.create(response.body().contentType(), "{\"code\":\"40426\",\"message\":\"用户登录状态过期\"}"))
                        .build();
            }
            return response;
        }
    }

    /**
     * Decodes response bodies for requests whose URL starts with the configured host; responses
     * from other hosts are returned as received.
     */
    public static class DecryptInterceptor implements Interceptor {
        public static final Charset UTF8 = Charset.forName("utf-8");
        public String jalnelixHostUrl;

        public DecryptInterceptor(String host) {
            jalnelixHostUrl = host;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();

            Response response = chain.proceed(request);
            if (request.url().toString().startsWith(jalnelixHostUrl)) {
                //这里不能直接使用response.body().string()的方式输出日志
                //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
                //个新的response给应用层处理

                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    BufferedSource source = responseBody.source();
                    // Buffer the entire body.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();

                    Charset charset = UTF8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        // Uses the charset named in the Content-Type header, or UTF-8 when it
                        // names none.
                        charset = contentType.charset(UTF8);
                    }

                    // An unknown length (-1) also passes this check, so only a body declared empty
                    // is left untouched.
                    if (responseBody.contentLength() != 0) {
                        // 解密
                        String data = buffer.readString(charset);
                        if (!TextUtils.isEmpty(data)) {
                            // Text that already starts with "{" is taken as plain JSON. Anything
                            // else goes to CryptoUtils.decode, and if decoding throws, the
                            // original text is kept and only an error is logged.
                            if (!data.startsWith("{")) {
                                try {
                                    String temp = CryptoUtils.decode(data);
                                    data = String.valueOf(temp).trim();
                                } catch (Exception e) {
                                    AppLog.logError(TAG, "decode Failed: " + e.getMessage());
                                }
                            }
                            // readString above consumed the buffered body, so the response needs a
                            // new body built from the resulting string.
                            response = response.newBuilder().body(ResponseBody.create(contentType, data)).build();
                        } else {
                            response = response.newBuilder().body(ResponseBody.create(contentType, data)).build();
                        }
                        response = response.newBuilder().body(ResponseBody.create(contentType, data)).build();

                    }
                }
            }
            return response;
        }
    }
}
