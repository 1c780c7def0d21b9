/*
 * Runs one HTTP GET on whichever thread executes it and hands the outcome to a PageHttpClient
 * callback. run opens the connection through PageHttpClient.requestGetConnection with the stored
 * headers and params. A 200 body is read as UTF-8 text and passed to deliverSuccess; any other
 * status, or any exception, goes to deliverError. In every case the connection is disconnected and
 * both streams are closed through closeQuietly.
 */
package com.dravovex.adsdk;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

class HttpGetTask implements Runnable {
    public final PageHttpClient owner;
    public final String url;
    public final Map headers;
    public final Map params;
    public final PageHttpClient.Callback callback;

    public HttpGetTask(PageHttpClient owner, String url, Map headers, Map params, PageHttpClient.Callback callback) {
        this.owner = owner;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream is = null;
        BufferedReader br = null;
        try {
            conn = PageHttpClient.requestGetConnection(this.owner, this.url, this.headers, this.params);
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuffer buffer = new StringBuffer();

                // readLine strips line terminators, so a body of "a", newline, "b" is delivered as
                // "ab".
                for (String line = br.readLine(); line != null; line = br.readLine()) {
                    buffer.append(line);
                }
                PageHttpClient.deliverSuccess(this.owner, buffer.toString(), this.callback);
                Logcat.i("HttpURLConnectionUtil", "get() response result：" + buffer.toString());
            } else {
                // For example, a 404 produces an error reading "HTTP response code 404", and no
                // body is read.
                PageHttpClient.deliverError(this.owner, new Exception("HTTP response code " + conn.getResponseCode()), this.callback);
            }

            Logcat.d("HttpURLConnectionUtil", "响应码为" + conn.getResponseCode());
        } catch (Exception e) {
            PageHttpClient.deliverError(this.owner, e, this.callback);
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            PageHttpClient.closeQuietly(is);
            PageHttpClient.closeQuietly(br);
        }
    }
}
