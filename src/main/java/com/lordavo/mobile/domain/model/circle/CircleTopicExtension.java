/*
 * One topic attachment: picture and thumbnail references plus a size, all stored as strings.
 */
package com.lordavo.mobile.domain.model.circle;

import com.google.gson.annotations.SerializedName;

public class CircleTopicExtension {
    @SerializedName("picture")
    public String picture;

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("size")
    public String size;
}
