/*
 * Gives static access to the storage token and the settings it carries. A token is fetched
 * synchronously over Retrofit and kept in a memory cache service looked up through ARouter.
 * Getters read the endpoint, bucket and upload directories from it, each falling back to a fixed
 * default when the token or field is empty. getTokenObject accepts any cached token, while
 * getValidToken also checks expiry; both lock on the class, so a caller that waited reuses a token
 * the previous lock holder cached. ensureToken wraps the valid-token path for main-thread callers.
 */
package com.lordavo.mobile.business.alioss;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.model.BshHttpResponse2;
import com.lordavo.mobile.services.door.MemoryCacheService;
import com.lordavo.mobile.utils.OssImageUtils;

import app.constants2.PathConstants;

import app.config.SessionManager;

import alioss.upload.FileTokenApi;
import alioss.upload.OssUploadParams;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Response;

public abstract class OssConfig {
    /**
     * Each static field keeps the value its getter last returned. A getter overwrites its field
     * whenever a token with that section exists, even with null, and the empty check then restores
     * the default.
     */
    public static String endpoint;
    public static String bucketName;
    public static String houseDirectory;
    public static String contactDirectory;
    public static String circleDirectory;
    public static String headDirectory;

    /**
     * 根据 key, 获取当前 token
     */
    public static FileTokenObject getCachedToken() {
        MemoryCacheService cacheService = getMemoryCacheService();
        return (FileTokenObject) cacheService.getValue("aliyun_oss_token_cache");
    }

    public static MemoryCacheService getMemoryCacheService() {
        return ARouter.getInstance().navigation(MemoryCacheService.class);
    }

    /**
     * Ignores expiry. The second cache read inside the lock sees a token stored by a thread that
     * held the lock first. If the fetch fails the result is null, and the next caller tries again.
     */
    public static FileTokenObject getTokenObject() {
        FileTokenObject obj = getCachedToken();
        if (obj != null) {
            return obj;
        }
        synchronized (OssConfig.class) {
            obj = getCachedToken();
            if (obj != null) {
                return obj;
            }
            obj = fetchToken(getMemoryCacheService());
        }
        return obj;
    }

    /**
     * Same locking as getTokenObject, but an expired or unparsable cached token counts as absent
     * and triggers a fresh fetch.
     */
    public static FileTokenObject getValidToken() {
        MemoryCacheService cacheService = getMemoryCacheService();
        FileTokenObject token = readValidCachedToken(cacheService);
        if (token != null) {
            return token;
        }
        synchronized (OssConfig.class) {
            token = readValidCachedToken(cacheService);
            if (token != null) {
                return token;
            }
            token = fetchToken(cacheService);
        }
        return token;
    }

    /**
     * A cached token counts as valid only while its expiration string parses as a GMT timestamp
     * later than now. A parse failure is logged and treated as no token.
     */
    public static FileTokenObject readValidCachedToken(MemoryCacheService cacheService) {
        FileTokenObject obj = (FileTokenObject) cacheService.getValue("aliyun_oss_token_cache");
        if (obj == null || obj.token == null) return null;
        String expiration = obj.token.credentials.expiration;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date tokenDate;
        try {
            tokenDate = format.parse(expiration);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        Calendar calender = Calendar.getInstance(TimeZone.getTimeZone("GTM"));
        // getTimeInMillis is epoch time whatever zone the calendar uses, so this compares two
        // absolute instants.
        final boolean ossValid = (calender.getTimeInMillis() < tokenDate.getTime());
        Log.d("Bsh.AliyunOssTokenMgr", "isOssTokenValid " + ossValid);
        if (ossValid) {
            return obj;
        }
        return null;
    }

    /**
     * When nothing is cached, getTokenObject runs a blocking network fetch, so this getter and the
     * ones below can block the calling thread.
     */
    public static String getEndpoint() {
        FileTokenObject obj = getTokenObject();
        if (obj != null && obj.oss != null) {
            endpoint = obj.oss.endpoint;
        }
        if (TextUtils.isEmpty(endpoint)) {
            endpoint = "http://oss-cn-shenzhen.aliyuncs.com";
        }
        return endpoint;
    }

    public static String getBucketName() {
        FileTokenObject obj = getTokenObject();
        if (obj != null && obj.oss != null) {
            bucketName = obj.oss.bucketName;
        }
        if (TextUtils.isEmpty(bucketName)) {
            bucketName = "example-bucket";
        }
        return bucketName;
    }

    /**
     * Removes all leading copies of prefix unless the string is made only of them. Example: for
     * "//a/b" the loop stops with prefixSlash at 1 and the result is "a/b". For "//" it also stops
     * at 1, but 2 is not less than the length 2, so "//" is returned unchanged. Null and empty
     * input pass through.
     */
    public static String TrimPrefixSlash(String path, char prefix) {
        if (path == null || path.isEmpty()) {
            return path;
        }
        String trimmed = path;
        int prefixSlash = -1;
        while (trimmed.length() > prefixSlash + 1 && trimmed.charAt(prefixSlash + 1) == prefix) {
            prefixSlash++;
        }
        if (prefixSlash > -1 && prefixSlash + 1 < trimmed.length()) {
            trimmed = trimmed.substring(prefixSlash + 1);
        }
        return trimmed;
    }

    /**
     * The directory getters share this shape: leading slashes are stripped from the server value,
     * and an empty result falls back to a constant.
     */
    public static String getHouseDirectory() {
        FileTokenObject obj = getTokenObject();
        if (obj != null && obj.remoteDirectory != null) {
            houseDirectory = TrimPrefixSlash(obj.remoteDirectory.house_images, '/'); 
        }
        if (TextUtils.isEmpty(houseDirectory)) {
            houseDirectory = BSHConfig.houseImagesDir;
        }
        return houseDirectory;
    }

    public static String getContactDirectory() {
        FileTokenObject obj = getTokenObject();
        if (obj != null && obj.remoteDirectory != null) {
            contactDirectory = TrimPrefixSlash(obj.remoteDirectory.contact_management, '/'); 
        }
        if (TextUtils.isEmpty(contactDirectory)) {
            contactDirectory = PathConstants.deleteHintKey;
        }
        return contactDirectory;
    }

    public static String getCircleDirectory() {
        FileTokenObject obj = getTokenObject();
        if (obj != null && obj.remoteDirectory != null) {
            circleDirectory = TrimPrefixSlash(obj.remoteDirectory.circle_images, '/'); 
        }
        if (TextUtils.isEmpty(circleDirectory)) {
            circleDirectory = BSHConfig.circleImagesDirName;
        }
        return circleDirectory;
    }

    public static String getHeadDirectory() {
        FileTokenObject obj = getTokenObject();
        if (obj != null && obj.remoteDirectory != null) {
            headDirectory = TrimPrefixSlash(obj.remoteDirectory.head_portrait, '/'); 
        }
        if (TextUtils.isEmpty(headDirectory)) {
            headDirectory = PathConstants.headPortraitKey;
        }
        return headDirectory;
    }

    /**
     * The folder of the feedback pictures in the bucket.
     */
    public static String getBaseUrl() {
        return BSHConfig.feedbackImagesDir;
    }

    /**
     * The bucket that the uploaded pictures are in, sent with the feedback as its bucketName.
     */
    public static String getCallbackUrl() {
        return getBucketName();
    }

    /**
     * An expired cached token still counts here, because this goes through getTokenObject.
     */
    public static Boolean hasToken() {
        FileTokenObject token = getTokenObject();
        return token != null;
    }

    /**
     * Answers at once on the calling thread when a valid token is cached. Otherwise getValidToken
     * runs on the io scheduler and the answer arrives on the main thread: false if the fetch
     * returned null or threw.
     */
    public static void ensureToken(ResultCallback callback) {
        // if any valid token cached, just return
        if (readValidCachedToken(getMemoryCacheService()) != null) {
            if (callback != null) callback.onResult(true);
            return;
        }

        Single.fromCallable(() -> getValidToken() != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((hasToken, error) -> notifyResult(callback, hasToken, error));
    }

    public static void notifyResult(ResultCallback callback,
                                    Boolean hasToken, Throwable error) {
        if (callback != null) {
            // On error RxJava passes a null hasToken, so the error check must come first to keep
            // the unboxing from throwing.
            callback.onResult(error == null && hasToken);
        }
    }

    /**
     * Runs the request on the calling thread. Only a successful response that carries data is
     * cached, under the same key the readers use. Its bucket-name list is then passed to
     * OssImageUtils as allowed hosts. An HTTP error, an empty body or an IOException returns null
     * and caches nothing.
     */
    public static FileTokenObject fetchToken(MemoryCacheService cacheService) {
        Call<BshHttpResponse2<FileTokenObject>> call = SessionManager.getInstance().getService(FileTokenApi.class).getFileToken();
        try {
            Response<BshHttpResponse2<FileTokenObject>> response = call.execute();
            if (response.isSuccessful()) {
                BshHttpResponse2<FileTokenObject> responseObj = response.body();
                if (responseObj != null && responseObj.getData() != null) {
                    cacheService.cacheValue("aliyun_oss_token_cache", responseObj.getData());
                    FileTokenObject obj = responseObj.getData();
                    OssImageUtils.setAllowedHosts(obj.oss != null ? obj.oss.bucketNames : null);
                    return obj;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Splits an http or https URL on the service domain into upload params. The host text before
     * the first dot becomes the bucket and the rest the endpoint. The path, minus leading slashes,
     * becomes the object name, the query becomes the processing parameter, and the full URL is
     * kept as localPath. Any other URL, or a host starting with a dot, gives null.
     */
    public static OssUploadParams parseOssUrl(URL ossUrl) {
        if (ossUrl == null) return null;
        OssUploadParams params = null;
        String host = ossUrl.getHost();
        String protocol = ossUrl.getProtocol();
        if (("http".equals(protocol) || "https".equals(protocol)) && host.contains("aliyuncs.com")) {
            int firstDot;
            try {
                firstDot = host.indexOf(".");
                if (firstDot > 0) {
                    String s;
                    String bucket = host.substring(0, firstDot);
                    String endPoint = host.substring(firstDot + 1);

                    if (!TextUtils.isEmpty(bucket)) {
                        params = new OssUploadParams();
                        params.bucket = bucket;
                        params.endpoint = endPoint;
                        s = ossUrl.getPath();
                        params.objectName = TrimPrefixSlash(s, '/');
                        params.xOssProcess = ossUrl.getQuery();
                        params.localPath = ossUrl.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    public interface ResultCallback {
        void onResult(boolean hasToken);
    }
}
