// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
// In src, as its network proxy and system info take the vendored renderer's request and callback classes.
package com.talnobex.insightvision.openadsdk.proxy;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import ad.render.AdNetResponse;
import ad.render.AdSdkConfig;
import ad.render.ISystemInfo;
import ad.render.ReportCallback;
import ad.render.RequestConfig;

import com.talnobex.insightvision.openadsdk.image.IImageCallBack;
import com.talnobex.insightvision.openadsdk.image.IImageLoader;
import com.talnobex.insightvision.openadsdk.image.util.ImageConfig;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InsightProxy {
    /**
     * Created eagerly and shared by every caller through getInstance.
     */
    private static final InsightProxy INSTANCE = new InsightProxy();
    private boolean initialized;
    private boolean debugMode;
    private final ThreadPoolProxy threadPoolProxy = new ThreadPoolProxy();
    private final NetworkProxy networkProxy = new NetworkProxy();

    public static InsightProxy getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Fetches the image on the SDK's pool and decodes it; the callback runs on that thread. */
    public IImageLoader getImageLoader() {
        // Each call returns a loader backed by loadImage. Results arrive on a pool thread, so
        // callers must post to the main thread before touching views.
        return this::loadImage;
    }

    private void loadImage(ImageConfig config, IImageCallBack callBack) {
        threadPoolProxy.execute("image", () -> {
            Bitmap bitmap = null;
            // The stream is opened straight from the config's URL and closed by try-with-resources
            // whether decoding succeeds or fails.
            try (InputStream in = new URL(config.getUrl()).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // A network or decode exception reports its message; a message-less exception
                // passes the string "null". The return prevents a second callback.
                callBack.onFailure(String.valueOf(e.getMessage()));
                return;
            }
            // decodeStream returns null for data it cannot decode as an image. That case is
            // reported as a failure naming the URL.
            if (bitmap == null) {
                callBack.onFailure("not an image: " + config.getUrl());
            } else {
                callBack.onSuccess(bitmap);
            }
        });
    }

    public static Application getApplication() {
        // Reads the application from AdSdkConfig, so it is null until that config has one.
        return AdSdkConfig.getInstance().getApplication();
    }

    public NetworkProxy getNetworkProxy() {
        return networkProxy;
    }

    /** The device and app as the SDK's requests report them, read from the app's context. */
    public ISystemInfo getSystemInfo() {
        Context context = getApplication();
        // Returns null while no application is known. Otherwise a new SystemInfo is built on each
        // call, so its values are read live.
        return context == null ? null : new SystemInfo(context);
    }

    public ThreadPoolProxy getThreadPoolProxy() {
        return threadPoolProxy;
    }

    /** Runs the SDK's background work on a shared pool. */
    public static class ThreadPoolProxy {
        /**
         * A cached pool creates threads as tasks need them and reuses idle ones; idle threads end
         * after sixty seconds.
         */
        private final ExecutorService executor = Executors.newCachedThreadPool();

        public void execute(String name, Runnable runnable) {
            // The name argument does not reach the executor.
            executor.execute(runnable);
        }
    }

    /** Sends the SDK's requests on the pool; the callback runs on the main looper. */
    public class NetworkProxy {
        public void send(RequestConfig config, ReportCallback callback) {
            // The Handler is bound to the main looper, not the caller's, so send can be called
            // from any thread and the callback still runs on the main thread.
            Handler main = new Handler(Looper.getMainLooper());
            threadPoolProxy.execute("network", () -> {
                try {
                    StringBuilder url = new StringBuilder(config.getUrl());
                    if (config.params != null) {
                        // Parameters are appended with '?' if the URL has no query yet and '&' if
                        // it has one. For example, a path without '?' and the params {k: "a b"}
                        // becomes path?k=a+b, since URLEncoder writes a space as '+'. Null values
                        // are encoded as the text "null".
                        char sep = url.indexOf("?") < 0 ? '?' : '&';
                        for (Map.Entry<String, String> e : config.params.entrySet()) {
                            url.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                            sep = '&';
                        }
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    connection.setRequestMethod(config.getMethod());
                    connection.setConnectTimeout(config.connectTimeout);
                    connection.setReadTimeout(config.readTimeout);
                    connection.setInstanceFollowRedirects(config.followRedirects);
                    // Headers are applied before the body, so a caller's Content-Type header is
                    // overwritten with application/json whenever a body is sent.
                    if (config.getHeaders() != null) {
                        for (Map.Entry<String, String> e : config.getHeaders().entrySet()) {
                            connection.setRequestProperty(e.getKey(), e.getValue());
                        }
                    }
                    if (config.getBody() != null) {
                        // setDoOutput must be set before getOutputStream. The body is written as
                        // UTF-8, and the stream is closed before the response is read.
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(config.getBody().getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    // Reading the response code completes the request; connection and read
                    // timeouts surface here as exceptions.
                    int code = connection.getResponseCode();
                    String message = connection.getResponseMessage();
                    connection.disconnect();
                    main.post(() -> {
                        // Any 2xx code counts as success; for example, 204 gives 204/100 = 2. The
                        // success callback gets a new AdNetResponse built here, not one filled
                        // from the connection.
                        if (code / 100 == 2) {
                            callback.onSuccess(new AdNetResponse());
                        } else {
                            // Any other code, including 3xx when redirects are not followed, goes
                            // to onFailed with the server's code and message.
                            callback.onFailed(code, message);
                        }
                    });
                } catch (Exception e) {
                    // Exceptions anywhere in the request, such as a malformed URL, an unknown host
                    // or a timeout, report code -1 with the exception's message.
                    main.post(() -> callback.onFailed(-1, String.valueOf(e.getMessage())));
                }
            });
        }
    }

    static class SystemInfo implements ISystemInfo {
        private final Context context;

        SystemInfo(Context context) {
            this.context = context;
        }

        public String getAppName() {
            // String.valueOf turns the CharSequence label into a String.
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }

        public String getPackageName() {
            return context.getPackageName();
        }

        public String getPackageVersion() {
            try {
                // Any lookup failure gives an empty version string rather than an exception.
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                return "";
            }
        }

        public String getSdkVersion() {
            return "v1.0.1";
        }

        public String getUserAgent() {
            // Reads WebView's default user agent from the context.
            return WebSettings.getDefaultUserAgent(context);
        }

        public String getOsVersion() {
            return Build.VERSION.RELEASE;
        }

        public int getConnectionType() {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // No active network gives 0, Wi-Fi gives 1, and any other connected type, mobile or
            // otherwise, gives 2.
            return info == null ? 0 : info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        }

        public String getCarrier() {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A device without a telephony service reports an empty carrier name.
            return tm == null ? "" : tm.getNetworkOperatorName();
        }

        public String getModel() {
            return Build.MODEL;
        }

        public String getBrand() {
            return Build.BRAND;
        }

        public int getScreenWidth() {
            // Uses the resources' display metrics, which reflect the current orientation, so width
            // and height swap when the device rotates.
            return context.getResources().getDisplayMetrics().widthPixels;
        }

        public int getScreenHeight() {
            return context.getResources().getDisplayMetrics().heightPixels;
        }

        public String getOaid() {
            // This and the two methods below always return empty strings.
            return "";
        }

        public String getUmengId() {
            return "";
        }

        public String getUmengZid() {
            return "";
        }
    }
}
