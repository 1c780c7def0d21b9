/*
 * Gson-mapped token record with appId, expiry and token strings; toString prints every field, the
 * token included, under the label ParkingLotToken.
 */
package com.lordavo.mobile.business.bratedex.model;

import com.google.gson.annotations.SerializedName;

public class PlatformToken {

    @SerializedName("appId")
    public String appId;

    @SerializedName("expireAt")
    public String expireAt;

    @SerializedName("token")
    public String token;

    @Override
    public String toString() {
        return "ParkingLotToken{" +
                "appId='" + appId + '\'' +
                ", expireAt='" + expireAt + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
