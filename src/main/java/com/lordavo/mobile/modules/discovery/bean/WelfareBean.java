/*
 * Gson model for one welfare list item, with each field mapped to the JSON key of the same name.
 * WelfareListAdapter rows are built from these items.
 */
package com.lordavo.mobile.modules.discovery.bean;

import com.google.gson.annotations.SerializedName;

public class WelfareBean {

    @SerializedName("activityId")
    public String activityId;
    @SerializedName("title")
    public String title;
    @SerializedName("photoUrl")
    public String photoUrl;
    @SerializedName("activityUrl")
    public String activityUrl;
    @SerializedName("pushDate")
    public String pushDate;
    /**
     * The only numeric field; it stays 0 when the key is absent.
     */
    @SerializedName("index")
    public int index;
    @SerializedName("desc")
    public String desc;
    @SerializedName("materialId")
    public String materialId;
    @SerializedName("welfareName")
    public String welfareName;

    @SerializedName("openMode")
    public String openMode;
    @SerializedName("otherActivity")
    public String otherActivity;
}
