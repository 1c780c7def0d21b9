// Stand-in for the Turbo ads SDK (com.evlavio; no served artifact): the classes the vendored tree lacks, only the members it calls.
package com.evlavio.main;

import com.evlavio.main.yt.ThreadUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a text answer from the SDK server in the background. */
public class RequestUtils {
    public interface MySDKCallback {
        void onSuccess(String result);

        void onFailure(Exception error);
    }

    public void fetchDataAsync(String url, MySDKCallback callback) {
        ThreadUtils.runOnThreadPool(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                String body = BaseFunction.getStringByInputStream(conn.getInputStream());
                conn.disconnect();
                callback.onSuccess(body);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }
}
