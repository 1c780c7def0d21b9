/*
 * Gson model for one community activity item, with every field mapped to the JSON key of the same
 * name. All values are strings except index.
 */
package com.lordavo.mobile.modules.discovery.bean;

import com.google.gson.annotations.SerializedName;

public class CommunityActivityBean {

    @SerializedName("materialId")
    public String materialId;
    @SerializedName("activityName")
    public String activityName;
    @SerializedName("title")
    public String title;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("activityId")
    public String activityId;
    @SerializedName("photoUrl")
    public String photoUrl;
    @SerializedName("desc")
    public String desc;
    @SerializedName("pushDate")
    public String pushDate;
    @SerializedName("openMode")
    public String openMode;
    @SerializedName("otherActivity")
    public String otherActivity;
    @SerializedName("activityUrl")
    public String activityUrl;
    /**
     * As an int, index stays 0 when the key is missing from the JSON.
     */
    @SerializedName("index")
    public int index;
}
