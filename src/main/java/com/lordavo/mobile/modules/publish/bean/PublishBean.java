/*
 * Gson-mapped record for one post; OnlyTextViewHolder reads addTime as epoch milliseconds, and
 * OneImageViewHolder shows the first entry of extension.
 */
package com.lordavo.mobile.modules.publish.bean;

import com.google.gson.annotations.SerializedName;

public class PublishBean implements Cloneable{
    @SerializedName("addTime")
    public String addTime;
    @SerializedName("authorNo")
    public String authorNo;
    @SerializedName("circleNo")
    public String circleNo;

    @SerializedName("content")
    public String content;
    @SerializedName("extension")
    public String[] extension;
    @SerializedName("topicSn")
    public String topicSn;

    /**
     * Object.clone makes a shallow copy, so the clone shares the same extension array and strings
     * as the source.
     */
    @Override
    public PublishBean clone() throws CloneNotSupportedException {
        return (PublishBean)super.clone();
    }
}
