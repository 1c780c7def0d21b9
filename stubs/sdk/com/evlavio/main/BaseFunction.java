// Stand-in for the Turbo ads SDK (com.evlavio; no served artifact): the classes the vendored tree lacks, only the members it calls.
package com.evlavio.main;

import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.evlavio.main.yt.ThreadUtils;

/** Reports to the SDK server, sent in the background; their answers are not used. */
public class BaseFunction {

    /** Posts a report: a map as its JSON, anything else as the placement it is about. */
    public static void post(String url, Object body) {
        final String json = body instanceof Map
                ? new JSONObject((Map<?, ?>) body).toString()
                : "{\"placementId\":" + JSONObject.quote(String.valueOf(body)) + "}";
        ThreadUtils.runOnThreadPool(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
                conn.getResponseCode();
                conn.disconnect();
            } catch (IOException ignored) {
            }
        });
    }

    /** Fetches the interstitial gap and stores it with a day's expiry. */
    public static void get(String url, SharedPreferences prefs) {
        ThreadUtils.runOnThreadPool(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                JSONObject data = new JSONObject(getStringByInputStream(conn.getInputStream()));
                prefs.edit()
                        .putInt(DeviceUtils.windmillCpGap, data.optInt("gap"))
                        .putLong(DeviceUtils.windmillCpExpire, System.currentTimeMillis() + 24 * 3600 * 1000L)
                        .apply();
                conn.disconnect();
            } catch (Exception ignored) {
            }
        });
    }

    public static String getStringByInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
