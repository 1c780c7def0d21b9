/*
 * Sends HTTP GET, form POST and JSON POST requests on a shared pool of three threads and posts
 * each outcome back to the Android main thread. The public get and post methods wrap their
 * arguments in HttpGetTask or PostRequestTask and submit the task to the executor. Those tasks
 * call back through the static accessors into the private connection builders, then into
 * postSuccess or postError, which queue SuccessNotifyTask or ErrorNotifyTask on the main looper.
 * Before each HTTPS connection the process-wide default SSL socket factory is replaced, so that
 * setting is shared by every HttpsURLConnection.
 */
package com.dravovex.adsdk;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class PageHttpClient {
    /**
     * Connect and read timeouts in milliseconds, applied to every connection this client opens.
     */
    private int connectTimeout = 15000;
    private int readTimeout = 15000;
    private int maxConnections = 20;
    /**
     * Static but assigned by the private constructor, so it exists only once getInstance has built
     * the singleton.
     */
    private static ExecutorService executor;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile PageHttpClient instance;
    /**
     * TrustAllHostnameVerifier delegates to the platform default hostname verifier captured when
     * that class loads.
     */
    public static final HostnameVerifier allowAllHostnameVerifier = new TrustAllHostnameVerifier();


    private PageHttpClient() {
        executor = Executors.newScheduledThreadPool(3);
    }

    // Accessors used by the background and main-thread tasks
    public static HttpURLConnection requestGetConnection(PageHttpClient client, String url, Map headers, Map params) {
        return client.openGetConnection(url, headers, params);
    }

    /**
     * Returns a connection whose form body has already been written, so the caller only reads the
     * response.
     */
    public static HttpURLConnection postConnection(PageHttpClient client, String url, Map headers, Map params) {
        return client.openPostConnection(url, headers, params);
    }

    public static void deliverSuccess(PageHttpClient client, String result, Callback callback) {
        client.postSuccess(result, callback);
    }

    public static void deliverError(PageHttpClient client, Exception e, Callback callback) {
        client.postError(e, callback);
    }

    /**
     * Returns the response body text, or throws any failure unchecked, as sendJson does.
     */
    public static String requestJson(PageHttpClient client, String url, Map headers, String jsonBody) {
        return client.sendJson(url, headers, jsonBody);
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from each building one.
     */
    public static PageHttpClient getInstance() {
        if (instance == null) {
            synchronized (PageHttpClient.class) {
                if (instance == null) {
                    instance = new PageHttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Shortcut with no headers and no query parameters.
     */
    public void get(String url, PageHttpClient.Callback callBack) {
        this.getWithParams(url, (Map) null, callBack);
    }

    public void getWithParams(String url, Map<String, String> params, PageHttpClient.Callback callBack) {
        this.getAsync(url, (Map) null, params, callBack);
    }

    /**
     * Returns at once; HttpGetTask does the network work on one of the pool threads.
     */
    public void getAsync(String url, Map<String, String> headers, Map<String, String> params, PageHttpClient.Callback callBack) {
        Logcat.d("HttpURLConnectionUtil", "进入get异步传输方法！");
        HttpGetTask task = new HttpGetTask(this, url, headers, params, callBack);
        executor.execute(task);
    }

    public interface Callback<T> {
        void onSuccess(String result);

        void onError(Exception e);
    }

    /**
     * A new main-looper Handler on each call makes the callback run on the main thread, whichever
     * pool thread produced the result.
     */
    private void postSuccess(String result, PageHttpClient.Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        SuccessNotifyTask successNotifyTask = new SuccessNotifyTask(this, callback, result);
        handler.post(successNotifyTask);
    }

    private void postError(Exception e, PageHttpClient.Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        ErrorNotifyTask errorNotifyTask = new ErrorNotifyTask(this, callback, e);
        handler.post(errorNotifyTask);
    }

    /**
     * Form keys and values are URL-encoded as UTF-8, and keys repeat in the map's iteration order.
     * For example, {a=1, b=2} becomes "a=1&b=2".
     */
    private HttpURLConnection openPostConnection(String urlPath, Map<String, String> headers, Map<String, String> params) {
        try {
            // params must be non-null because its key set is iterated directly; a null value
            // becomes the text "null" through String.valueOf.
            StringBuffer body = new StringBuffer();
            for (String key : params.keySet()) {
                if (body.length() != 0) {
                    body.append("&");
                }
                body.append(URLEncoder.encode(key, "utf-8"));
                body.append("=");
                body.append(URLEncoder.encode(String.valueOf(params.get(key)), "utf-8"));
            }

            URL url = new URL(urlPath);
            HttpURLConnection conn;
            // The protocol is compared case-insensitively, and only https URLs get the SSL setup
            // and the hostname verifier.
            if (url.getProtocol().toUpperCase().equals("HTTPS")) {
                // Replaces the default socket factory before the connection is created, so this
                // connection picks up the new one.
                trustAllSsl();
                conn = (HttpsURLConnection) url.openConnection();
                ((HttpsURLConnection) conn).setHostnameVerifier(new FormHostnameVerifier(this));
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            // The length counts the bytes of the body encoded as UTF-8.
            conn.setRequestProperty("Content-Length", String.valueOf(body.toString().getBytes("UTF-8").length));
            conn.setRequestMethod("POST");
            // Caller headers are set after the defaults, so a header with the same name replaces
            // accept, connection or Content-Length.
            if (headers != null && headers.size() != 0) {
                for (Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            conn.setConnectTimeout(this.connectTimeout);
            conn.setReadTimeout(this.readTimeout);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            PrintWriter writer = null;
            try {
                // Writing the body here means callers only read the response from the returned
                // connection.
                writer = new PrintWriter(conn.getOutputStream());
                writer.write(body.toString());
                writer.flush();
            } finally {
                // Closing the writer closes the request stream; a null writer, left when
                // getOutputStream failed, is skipped.
                closeQuietly(writer);
            }

            return conn;
        } catch (Throwable e) {
            // Checked exceptions such as IOException leave this method unwrapped although it
            // declares none; the return type only lets the call be written as a throw.
            throw rethrowUnchecked(e);
        }
    }

    private HttpURLConnection openGetConnection(String urlPath, Map<String, String> headers, Map<String, String> params) {

        try {
            // Only values are URL-encoded and keys go in as they are: for {a=1, b=x y} the URL
            // becomes urlPath?a=1&b=x+y once the trailing & is removed.
            StringBuilder sb = new StringBuilder();
            sb.append(urlPath);
            // With null or empty params the URL is used unchanged, with no '?'.
            if (params != null && params.size() != 0) {
                sb.append("?");
                Set<String> keySet = params.keySet();
                Iterator<String> keyIterator = keySet.iterator();

                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    String value = params.get(key);
                    sb.append(key);
                    sb.append("=");
                    sb.append(URLEncoder.encode(value, "utf-8"));
                    sb.append("&");
                }

                // Drops the '&' appended after the last pair.
                sb.deleteCharAt(sb.length() - 1);
            }

            URL url = new URL(sb.toString());
            HttpURLConnection conn;
            if (url.getProtocol().toUpperCase().equals("HTTPS")) {
                trustAllSsl();
                conn = (HttpsURLConnection) url.openConnection();
                ((HttpsURLConnection) conn).setHostnameVerifier(new PluginHostnameVerifier(this));
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            // Nothing is sent here; the connection is made when the caller first asks for the
            // response.
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(this.connectTimeout);
            conn.setReadTimeout(this.readTimeout);
            if (headers != null && headers.size() != 0) {
                Set<Entry<String, String>> entrySet = headers.entrySet();
                Iterator<Entry<String, String>> entryIterator = entrySet.iterator();

                while (entryIterator.hasNext()) {
                    Entry<String, String> entry = entryIterator.next();
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            return conn;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Initialising with null key and trust managers makes the context use the platform defaults,
     * with SecureRandom as its randomness source. Setting it as the default affects every later
     * HttpsURLConnection in the process; a failure is only printed, and the previous default stays
     * in place.
     */
    public static void trustAllSsl() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Null params route PostRequestTask to the JSON branch.
     */
    public void postJson(String url, String jsonBody, PageHttpClient.Callback callback) {
        this.postAsync(url, (Map<String, String>) null, (Map<String, String>) null, jsonBody, callback);
    }

    /**
     * A non-null params map takes precedence and jsonBody is then ignored; with both null the task
     * sends nothing and the callback is never called.
     */
    public void postAsync(String url, Map<String, String> headers, Map<String, String> params, String jsonBody, Callback callback) {
        Logcat.d("HttpURLConnectionUtil", "进入post异步传输方法！");
        PostRequestTask task = new PostRequestTask(this, params, url, headers, callback, jsonBody);
        executor.execute(task);
    }

    /**
     * Runs synchronously on the calling thread and returns the response lines joined without their
     * line breaks.
     */
    private String sendJson(String url, final Map<String, String> headers, String jsonBody) {
        HttpURLConnection conn = null;
        OutputStreamWriter writer = null;
        BufferedReader reader = null;

        String result;
        try {
            URL url1 = new URL(url);
            if (url1.getProtocol().toUpperCase().equals("HTTPS")) {
                trustAllSsl();
                conn = (HttpsURLConnection) url1.openConnection();
                ((HttpsURLConnection) conn).setHostnameVerifier(new JsonHostnameVerifier(this));
            } else {
                conn = (HttpURLConnection) url1.openConnection();
            }

            if (conn != null) {
                Logcat.d("HttpURLConnectionUtil", "openConnection");
            }

            // Caller headers applied afterwards can replace this Content-Type.
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setConnectTimeout(this.connectTimeout);
            conn.setReadTimeout(this.readTimeout);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            if (headers != null && headers.size() != 0) {
                Set<Entry<String, String>> entrySet = headers.entrySet();
                Iterator<Entry<String, String>> entryIterator = entrySet.iterator();

                while (entryIterator.hasNext()) {
                    Entry<String, String> entry = entryIterator.next();
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            Logcat.d("HttpURLConnectionUtil", "参数组装完成");
            // The connection is opened first, and the body is then sent through its output stream.
            conn.connect();
            Logcat.d("HttpURLConnectionUtil", "connect");
            // No charset is passed, so this writer and the reader below use the platform default
            // charset.
            writer = new OutputStreamWriter(conn.getOutputStream());
            writer.write(jsonBody);
            Logcat.d("HttpURLConnectionUtil", "jsonBody发送");
            writer.flush();
            // For an error status, getInputStream throws, and the failure reaches the caller
            // through rethrowUnchecked.
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer returnValue = new StringBuffer();

            String s;
            for (s = reader.readLine(); s != null; s = reader.readLine()) {
                returnValue.append(s);
            }

            s = returnValue.toString();
            result = s;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        } finally {
            // Disconnect runs before the streams are closed, and it also runs when the request
            // failed.
            if (conn != null) {
                conn.disconnect();
            }

            closeQuietly(writer);
            closeQuietly(reader);
        }

        return result;
    }

    /**
     * Not silent: an IOException on close is rethrown wrapped in a RuntimeException, and only null
     * is skipped.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            }
        }

    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as itself with its
        // original type.
        throw (T) thrown;
    }

}
