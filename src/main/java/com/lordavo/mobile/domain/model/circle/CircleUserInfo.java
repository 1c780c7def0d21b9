/*
 * A circle member's profile as strings. The field portrailUrl is bound to the JSON key portraitUrl
 * through @SerializedName, so Java code uses the field name while JSON uses the key.
 */
package com.lordavo.mobile.domain.model.circle;

import com.google.gson.annotations.SerializedName;

public class CircleUserInfo {
    @SerializedName("nickName")
    public String nickName;

    @SerializedName("remarkName")
    public String remarkName;

    @SerializedName("portraitUrl")
    public String portrailUrl;

    @SerializedName("gender")
    public String gender;

    @SerializedName("birthday")
    public String birthday;

    @SerializedName("constellation")
    public String constellation;
}
