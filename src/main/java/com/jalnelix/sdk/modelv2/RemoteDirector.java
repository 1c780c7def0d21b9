/*
 * Pairs a bucket name with an endpoint as two independent Strings; neither is checked, so either
 * stays null until set.
 */
package com.jalnelix.sdk.modelv2;

/**
 * OSS 存储位置
 */
public class RemoteDirector {
    private String bucket;
    private String endpoint;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
