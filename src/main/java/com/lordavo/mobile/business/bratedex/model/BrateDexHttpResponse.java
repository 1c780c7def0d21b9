/*
 * Generic envelope that Gson fills from a JSON body with code, desc, message and a typed data
 * payload; isSuccessful is true only for the string code "200".
 */
package com.lordavo.mobile.business.bratedex.model;

import com.google.gson.annotations.SerializedName;

public class BrateDexHttpResponse<T> {

    @SerializedName("code")
    public String code;

    @SerializedName("desc")
    public String desc;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public T data;

    public boolean isSuccessful() {
        return code != null && code.equals("200");
    }

    public boolean isTokenInvalid() {
        return code != null && code.equals("");
    }

}
