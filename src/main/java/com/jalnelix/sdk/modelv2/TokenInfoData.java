/*
 * Serializable holder for an access token, a sign key and a numeric expiry, which Gson reads from
 * JSON.
 */
package com.jalnelix.sdk.modelv2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenInfoData implements Serializable {
    /**
     * Each annotation repeats its field's own name, so renaming the Java field still keeps the
     * JSON key expiresIn or signKey. token has no annotation and follows its field name.
     */
    @SerializedName("expiresIn")
    private long expiresIn;
    @SerializedName("signKey")
    private String signKey;
    private String token;

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getToken() {
        return token;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "TokenInfoData{" +
                "token='" + token + '\'' +
                ", expiresIn=" + expiresIn +
                ", signKey='" + signKey + '\'' +
                '}';
    }
}
