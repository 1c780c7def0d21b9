/*
 * Process-wide singleton that holds the latest OssTokenData and derives the bucket, endpoint and
 * key prefix from it. setTokenData must be called before the getters return real values. Until
 * then, or after clear(), they fall back to an empty RemoteDirector and an empty prefix. Access to
 * the token field is synchronized, so one thread can replace it while another reads it.
 */
package oss;

import com.jalnelix.sdk.modelv2.OssTokenData;
import com.jalnelix.sdk.modelv2.RemoteDirector;

/**
 * 保存门禁 SDK 的 OSS 临时凭证与存储位置（bucket、endpoint、对象路径前缀）
 */
public class SdkManager {

    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static final SdkManager INSTANCE = new SdkManager();

    private OssTokenData tokenData;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setTokenData(OssTokenData data) {
        tokenData = data;
    }

    public synchronized OssTokenData getTokenData() {
        return tokenData;
    }

    public OssTokenData getOssTokenData() {
        return getTokenData();
    }

    /**
     * 有凭证且未过期（expiration 为毫秒时间戳）
     */
    public synchronized boolean hasValidToken() {
        if (tokenData == null || tokenData.getCredentials() == null) {
            return false;
        }
        try {
            // Expiration is parsed as epoch milliseconds and compared with the clock. A
            // non-numeric or null string throws NumberFormatException, which ends in false.
            return Long.parseLong(tokenData.getCredentials().getExpiration()) > System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public synchronized void clear() {
        tokenData = null;
    }

    private RemoteDirector directory() {
        OssTokenData data = getTokenData();
        // Uses a fresh RemoteDirector when there is no token or no directory, so getBucket and
        // getEndpoint never dereference null. They then return whatever a new RemoteDirector
        // holds.
        return data == null || data.getRemoteDirectory() == null ? new RemoteDirector() : data.getRemoteDirectory();
    }

    public String getBucket() {
        return directory().getBucket();
    }

    public String getBucketName() {
        return getBucket();
    }

    public String getEndpoint() {
        return directory().getEndpoint();
    }

    public String getObjectKeyPrefix() {
        OssTokenData data = getTokenData();
        // Falls back to an empty string rather than null when there is no token or no catalog.
        return data == null || data.getOssCatalog() == null ? "" : data.getOssCatalog();
    }
}
