/*
 * Holds a key id, key secret, security token and expiration as four Strings with plain accessors.
 */
package com.jalnelix.sdk.modelv2;

public class CredentialsInfo {
    private String accessKeySecret;
    private String accessKeyId;
    private String securityToken;
    /**
     * expiration is text, and nothing here compares it to the current time, so an expired set is
     * returned just like a current one.
     */
    private String expiration;

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }
}
