/*
 * Holds one lazily built OkHttpClient with the app's SSL socket factory, trust manager and
 * CertificateHostnameVerifier. It derives configured clients from it through newBuilder, so they
 * inherit those settings.
 */
package httpclient;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * {@link okhttp3.OkHttpClient} 工厂
 * <p> 可以构建自己所需的 {@link okhttp3.OkHttpClient}
 */
@SuppressWarnings("WeakerAccess")
public abstract class HttpClientFactory {

    public static volatile OkHttpClient client;

    public static OkHttpClient getClient() {
        // Double-checked locking; the volatile field makes the built client visible to other
        // threads once assigned.
        if (client == null) {
            synchronized (HttpClientFactory.class) {
                if (client == null) {
                    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.sslSocketFactory(ApiUrls.sslSocketFactory(), ApiUrls.trustManager());
                    builder.hostnameVerifier(CertificateHostnameVerifier.INSTANCE);
                    client = builder.build();
                }
            }
        }
        return client;
    }

    /**
     * onRequest may replace the request before it proceeds, and whatever onResponse returns is
     * what earlier interceptors receive.
     */
    public static Response intercept(RequestResponseHook hook, Interceptor.Chain chain) throws IOException {
        Request request = hook.onRequest(chain, chain.request());
        Response response = chain.proceed(request);
        return hook.onResponse(chain, response);
    }

    public static OkHttpClient.Builder newClientBuilder() {
        final OkHttpClient client = getClient();
        return client.newBuilder();
    }

    public static OkHttpClient buildClient(
        Interceptor networkInterceptor,
        List<Interceptor> interceptors,
        final RequestResponseHook hook) {
        final OkHttpClient.Builder builder = newClientBuilder();
        builder.connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS);
        if (networkInterceptor != null)
            builder.addNetworkInterceptor(networkInterceptor);
        // The hook is registered before the listed interceptors, so among application interceptors
        // it sees the request first and the response last; the network interceptor runs nearer the
        // wire.
        if (hook != null)
            builder.addInterceptor(chain -> intercept(hook, chain));
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors)
                builder.addInterceptor(interceptor);
        }
        return builder.build();
    }
}
