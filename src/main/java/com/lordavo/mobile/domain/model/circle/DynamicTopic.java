/*
 * Holds one topic record whose fields Gson fills by the SerializedName keys, with no custom
 * adapter. Identity for equals and hashCode rests on a subset of the fields, not on content or
 * display data. copyTo, clone and release let an instance be refilled, duplicated or emptied.
 * Copies made by copyTo or clone share the extension list with their source.
 */
package com.lordavo.mobile.domain.model.circle;

import com.google.gson.annotations.SerializedName;

import factory.Factory;

import java.util.List;

public class DynamicTopic implements Cloneable {
    @SerializedName("addTime")
    public String addTime;
    @SerializedName("authorNo")
    public String authorNo;
    @SerializedName("circleNo")
    public String circleNo;
    @SerializedName("content")
    public String content;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("extension")
    public List<CircleTopicExtension> extension;
    @SerializedName("pubType")
    public String pubType;
    @SerializedName("portraitUrl")
    public String portraitUrl;
    @SerializedName("pubContentTitle")
    public String pubContentTitle;
    @SerializedName("pubContentUrl")
    public String pubContentUrl;
    @SerializedName("topicType")
    public String topicType;
    @SerializedName("topicSn")
    public String topicSn;
    @SerializedName("topicId")
    public String topicId;
    @SerializedName("auditState")
    public String auditState;
    @SerializedName("orderField")
    public String orderField;
    @SerializedName("pubId")
    public String pubId;
    @SerializedName("activityTitle")
    public String activityTitle;
    @SerializedName("activityId")
    public String activityId;

    /**
     * Static and shared by every use of the class; nothing in this class reads it.
     */
    public static Factory<DynamicTopic> sModelFactory;

    /**
     * Overwrites this instance from object, not the reverse. Every field is copied by reference,
     * including the extension list.
     */
    public void copyTo(DynamicTopic object) {
        addTime = object.addTime;
        authorNo = object.authorNo;
        circleNo = object.circleNo;
        content = object.content;
        nickName = object.nickName;
        extension = object.extension;
        pubType = object.pubType;
        portraitUrl = object.portraitUrl;
        pubContentTitle = object.pubContentTitle;
        pubContentUrl = object.pubContentUrl;
        topicType = object.topicType;
        topicSn = object.topicSn;
        topicId = object.topicId;
        auditState = object.auditState;
        orderField = object.orderField;
        pubId = object.pubId;
        activityTitle = object.activityTitle;
        activityId = object.activityId;
    }

    /**
     * Two topics are equal when addTime, topicId, authorNo, circleNo, topicType, pubType,
     * orderField and topicSn all match, with null equal only to null. Any other field may differ.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        DynamicTopic topic = (DynamicTopic) object;

        if (addTime != null ? !addTime.equals(topic.addTime) : topic.addTime != null) return false;
        if (topicId != null ? !topicId.equals(topic.topicId) : topic.topicId != null) return false;
        if (authorNo != null ? !authorNo.equals(topic.authorNo) : topic.authorNo != null)
            return false;
        if (circleNo != null ? !circleNo.equals(topic.circleNo) : topic.circleNo != null)
            return false;
        if (topicType != null ? !topicType.equals(topic.topicType) : topic.topicType != null)
            return false;
        if (pubType != null ? !pubType.equals(topic.pubType) : topic.pubType != null)
            return false;
        if (orderField != null ? !orderField.equals(topic.orderField) : topic.orderField != null)
            return false;
        return topicSn != null ? topicSn.equals(topic.topicSn) : topic.topicSn == null;
    }

    /**
     * Uses the equals fields minus orderField, so equal topics always hash alike. Any field added
     * here must also be compared in equals. When every field but topicSn is null, the result is
     * just topicSn.hashCode().
     */
    @Override
    public int hashCode() {
        int result = addTime != null ? addTime.hashCode() : 0;
        result = 31 * result + (authorNo != null ? authorNo.hashCode() : 0);
        result = 31 * result + (circleNo != null ? circleNo.hashCode() : 0);
        result = 31 * result + (topicId != null ? topicId.hashCode() : 0);
        result = 31 * result + (topicType != null ? topicType.hashCode() : 0);
        result = 31 * result + (pubType != null ? pubType.hashCode() : 0);
        result = 31 * result + (topicSn != null ? topicSn.hashCode() : 0);
        return result;
    }

    /**
     * Sets every field, including the list reference, to null; the list itself is not cleared.
     */
    public void release() {
        addTime = null;
        authorNo = null;
        circleNo = null;
        content = null;
        nickName = null;
        extension = null;
        portraitUrl = null;
        pubContentTitle = null;
        pubContentUrl = null;
        topicType = null;
        topicSn = null;
        topicId = null;
        pubType = null;
        auditState = null;
        orderField = null;
        pubId = null;
        activityTitle = null;
        activityId = null;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the extension list and all strings
     * with this instance.
     */
    @Override
    public DynamicTopic clone() throws CloneNotSupportedException {
        return (DynamicTopic) super.clone();
    }
}
