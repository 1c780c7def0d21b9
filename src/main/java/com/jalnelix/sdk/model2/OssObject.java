/*
 * Groups four Strings for a stored object: bucket, objectKey, ossProcess and endpoint. Every field
 * is public and also has accessors, so writes through either route change the same value. Nothing
 * checks that the four are set together.
 */
package com.jalnelix.sdk.model2;

public class OssObject {
    public String bucket;
    public String objectKey;
    public String ossProcess;
    public String endpoint;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getOssProcess() {
        return ossProcess;
    }

    public void setOssProcess(String ossProcess) {
        this.ossProcess = ossProcess;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
