package com.ixderex.automk.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixderex.automk.SSYAutomationSDK;
import com.ixderex.automk.bean.StatisticsRecord;
import com.ixderex.automk.image.Constants;
import com.ixderex.automk.image.Crypto;
import com.ixderex.automk.image.DensityUtil;
import com.ixderex.automk.image.DeviceInfo;
import com.ixderex.automk.image.SdkLog;
import com.ixderex.automk.storage.StatisticsDatabase;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class ApiClient {
    private final Context context;
    private final String deviceId;
    /**
     * Milliseconds: 10 seconds to connect and 10 seconds per read, used by both the HTTP and HTTPS
     * paths.
     */
    private final int connectTimeout = 10000;
    private final int readTimeout = 10000;
    private static ApiClient instance;
    /**
     * Alphabet for generateRandomString. It holds 26 single letters, so each position of the
     * random string is one of 26 values.
     */
    public String[] randomChars = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "n", "m", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};

    private ApiClient(Context context) {
        // Only the application context is kept, so the long-lived singleton does not keep an
        // Activity or other short-lived Context reachable.
        this.context = context.getApplicationContext();
        this.deviceId = DeviceInfo.getDeviceId();
    }

    /**
     * Only the Context from the call that creates the instance is used; Contexts passed on later
     * calls are ignored.
     */
    static public ApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                instance = new ApiClient(context);
            }
        }
        return instance;
    }


    /**
     * Same as post, but with five attempts instead of three.
     */
    public String post2(String urlStr, String params) {
        return postWithRetry(urlStr, params, 5);
    }

    /**
     * Builds 32 letters, each drawn from randomChars with SecureRandom, by appending to a String.
     * addHeaders calls it once per request, so the Random-String header and the signature change
     * on every call.
     */
    private String generateRandomString() {
        String string = "";
        int randomStringLength = 32;
        SecureRandom secureRandom = new SecureRandom();
        for (int i = 0; i < randomStringLength; i++) {
            int r = secureRandom.nextInt(randomChars.length);
            string = string + randomChars[r];
        }
        return string;
    }

    /**
     * Builds a plain HTTP POST with the shared timeouts and headers, logs the body and headers,
     * then writes the body and reads the reply.
     */
    private String postHttp(URL url, String params) throws Exception {
        String response;
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setConnectTimeout(connectTimeout);
        httpURLConnection.setReadTimeout(readTimeout);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("Connection", "keep-alive");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        addHeaders(httpURLConnection);
        SdkLog.logDebug("http params", params.toString());
        // Request properties can only be read before the connection opens, so the headers are
        // logged here, before getOutputStream connects.
        Map<String, List<String>> map = httpURLConnection.getRequestProperties();
        if (map != null && !map.isEmpty()) {
            for (String key : map.keySet()) {
                List<String> list = map.get(key);
                if (!list.isEmpty()) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String value : list) {
                        stringBuffer.append(value + "\n");
                    }
                    SdkLog.logDebug("header ", key + " : " + stringBuffer.toString());
                }
            }
        }
        // The body is sent as UTF-8, and closing the stream completes it before getResponseCode
        // waits for the reply.
        DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream());
        dos.write(params.getBytes("utf-8"));
        dos.flush();
        dos.close();
        int responseCode = httpURLConnection.getResponseCode();
        // Only 200 reads the normal stream; every other code, 201 and 204 included, reads the
        // error stream. Both bodies are returned the same way, and a missing error stream yields
        // null.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            response = readStream(httpURLConnection.getInputStream());
        } else {
            SdkLog.logDebug("http response code ", responseCode + "");
            response = readStream(httpURLConnection.getErrorStream());
        }
        return response;
    }

    /**
     * Returns the SDK's user id when it is non-empty. Otherwise it reads the lowest-_id STATISTICS
     * row with event "ssyatmk_analytics_u" and decrypts its property with the app key. A non-empty
     * result is stored back into the SDK so later calls return it directly. With no row, the SDK's
     * value is returned as it was.
     */
    public String getUserId() {
        String userId = SSYAutomationSDK.shareInstance(context).getUserId();
        if(!TextUtils.isEmpty(userId)) {
            return userId;
        }else if(TextUtils.isEmpty(userId)){
            ArrayList<StatisticsRecord> userEvent = StatisticsDatabase.getInstance(context).queryEvents("ssyatmk_analytics_u", 1);
            if (userEvent != null && !userEvent.isEmpty()) {
                StatisticsRecord eventModel = userEvent.get(0);
                userId = Crypto.decrypt(eventModel.property, SSYAutomationSDK.shareInstance(context).getAppkey());
                if(!TextUtils.isEmpty(userId)){
                    SdkLog.logError("setUserId3333 ===>",userId);
                    SSYAutomationSDK.shareInstance(context).setUserId(userId);
                }
            }
        }
        return userId;
    }

    public String post(String urlStr, String params) {
        return postWithRetry(urlStr, params, 3);
    }

    /**
     * Makes up to retry attempts. For example, retry 3 against an unreachable host gives three
     * attempts, each waiting up to 10 seconds to connect and followed by a 2-second pause. A retry
     * of 0 or less sends nothing and returns the default message.
     */
    public String postWithRetry(String urlStr, String params, int retry) {
        // Returned when every attempt has failed
        String response = "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\uff01";
        SdkLog.logError("request url==>", urlStr);
        SdkLog.logError("request params==>", params);
        int i = 0;
        while (i < retry) {

            try {
                URL url = new URL(urlStr);
                SdkLog.logError("UserId ====>", getUserId());
                if (urlStr.startsWith("https://")) {
                    response = postHttps(url, params);
                } else {
                    response = postHttp(url, params);
                }
                // Any reply ends the loop, error-stream bodies included; only a thrown exception
                // leads to another attempt.
                break;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
            try {
                // An interrupt only cuts this pause short; the loop goes on with the next attempt.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    private String postHttps(URL url, String params) throws Exception {
        String response;
        // Relies on the platform's default certificate and host name verification
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
        httpsURLConnection.setConnectTimeout(connectTimeout);
        httpsURLConnection.setReadTimeout(readTimeout);
        httpsURLConnection.setDoInput(true);
        httpsURLConnection.setDoOutput(true);
        httpsURLConnection.setRequestMethod("POST");
        httpsURLConnection.setRequestProperty("Connection", "keep-alive");
        httpsURLConnection.setRequestProperty("Content-Type", "application/json");
        addHeaders(httpsURLConnection);
        DataOutputStream dos = new DataOutputStream(httpsURLConnection.getOutputStream());
        dos.write(params.getBytes("utf-8"));
        dos.flush();
        dos.close();
        int responseCode = httpsURLConnection.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
            response = readStream(httpsURLConnection.getInputStream());
        } else {
            response = readStream(httpsURLConnection.getErrorStream());
        }
        return response;
    }

    /**
     * The signature input is app key + user id + random string + secret. For example, key "K",
     * user "u1", random "abc…" and secret "S" give "Ku1abc…S". The Userid header carries the same
     * userId value that went into the signature, or an empty string when no id is known.
     */
    private void addHeaders(HttpURLConnection connection) {
        String userId = "";
        if(!TextUtils.isEmpty(getUserId())){
            userId = getUserId();
        }
        SdkLog.logError("UserId ==== >",userId);
        connection.addRequestProperty("Userid", userId);
        connection.addRequestProperty("Deviceid", deviceId);
        connection.addRequestProperty("Sdk-Version", Constants.sdkVersion);
        connection.addRequestProperty("Sdk-Type","android");
        connection.addRequestProperty("Source", "app");
        connection.addRequestProperty("App-Key", SSYAutomationSDK.shareInstance(context).getAppkey());
        String randomString = generateRandomString();
        String sign = DensityUtil.sign(SSYAutomationSDK.shareInstance(context).getAppkey() + userId + randomString + SSYAutomationSDK.shareInstance(context).getSecret());
        connection.addRequestProperty("Random-String", randomString);
        connection.addRequestProperty("Sign", sign);
    }

    /**
     * Reads the whole stream into memory in 1 KB chunks and decodes it with the platform default
     * charset. It returns null for a null stream and "" if reading fails. The stream is closed in
     * every case.
     */
    private String readStream(InputStream is) {
        if (is == null) {
            return null;
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        String response = "";
        try {
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                bo.write(buffer, 0, len);
            }
            response = new String(bo.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                bo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }


    /**
     * Adds fixed device and app fields to the caller's map, overwriting any same-named keys, so
     * the caller sees the map changed. It then joins key=encoded-value pairs with "&" in HashMap
     * iteration order, which is unspecified. A null map gives "". If encryption throws, the
     * unencrypted query is returned.
     */
    public String buildSignedQuery(HashMap<String, String> params, boolean needEncryp) {
        if (params != null) {
            if (SdkLog.enabled) {
                params.put("debug", "1");
            }
            params.put("app_name", context.getPackageName());
            params.put("sdk_version", Constants.sdkVersion);
            // The concatenation turns a null device id into the text "null".
            params.put("device_id", deviceId + "");
            params.put("os", "android");
            params.put("browser", "default");
            params.put("hardware", Build.MODEL);
            StringBuffer sb = null;
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (sb == null) {
                    sb = new StringBuffer();
                } else {
                    sb.append("&");
                }
                sb.append(key);
                sb.append("=");
                sb.append(DeviceInfo.encodeValue(value));
            }
            String query = sb.toString();
            if (needEncryp) {
                try {
                    return Crypto.encrypt(query, SSYAutomationSDK.shareInstance(context).getAppkey());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return query;
        }
        return "";
    }

}
