/*
 * Runs one POST on a pool thread for PageHttpClient and reports the body or the failure back
 * through the client, which queues the callback on the main thread. A non-null params map selects
 * a form POST, whose response is read here after a status check. Otherwise a non-null jsonBody
 * selects the JSON path, which does its own reading inside the client.
 */
package com.dravovex.adsdk;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

class PostRequestTask implements Runnable {
    public final PageHttpClient owner;
    public final Map params;
    public final String url;
    public final Map headers;
    public final PageHttpClient.Callback callback;
    public final String jsonBody;

    public PostRequestTask(PageHttpClient owner, Map params, String url, Map headers, PageHttpClient.Callback callback, String jsonBody) {
        this.owner = owner;
        this.params = params;
        this.url = url;
        this.headers = headers;
        this.callback = callback;
        this.jsonBody = jsonBody;
    }

    @Override
    public void run() {
        Logcat.d("HttpURLConnectionUtil", "进入post异步线程！");
        HttpURLConnection conn = null;
        InputStream is = null;
        BufferedReader br = null;
        try {
            // With both params and jsonBody null neither branch runs, so no success or error is
            // delivered.
            if (this.params != null) {
                conn = PageHttpClient.postConnection(this.owner, this.url, this.headers, this.params);
                // Only a 200 status is read and delivered; any other code is delivered as an error.
                if (conn.getResponseCode() == 200) {
                    is = conn.getInputStream();
                    // Lines are joined without their line breaks, so a multi-line body arrives as
                    // one line.
                    br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                    StringBuffer buffer = new StringBuffer();

                    for (String line = br.readLine(); line != null; line = br.readLine()) {
                        buffer.append(line);
                    }
                    PageHttpClient.deliverSuccess(this.owner, buffer.toString(), this.callback);
                    Logcat.i("HttpURLConnectionUtil", "post() response result：" + buffer.toString());
                } else {
                    PageHttpClient.deliverError(this.owner, new Exception("HTTP response code " + conn.getResponseCode()), this.callback);
                }

                Logcat.d("HttpURLConnectionUtil", "响应码为" + conn.getResponseCode());
            } else if (this.jsonBody != null) {
                Logcat.d("HttpURLConnectionUtil", "Json形式传参数！");
                String response = PageHttpClient.requestJson(this.owner, this.url, this.headers, this.jsonBody);
                // This path has no status check here; a failing request reaches the catch block
                // through the exception thrown by the client.
                PageHttpClient.deliverSuccess(this.owner, response, this.callback);
                Logcat.i("HttpURLConnectionUtil", "post() response result：" + response);
            }
        } catch (Exception e) {
            // Every exception from either path, including rethrown checked ones, becomes an error
            // delivery.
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
