/*
 * Order data for opening face payment, filled by Gson; each annotated field uses a JSON key equal
 * to its own name, so renaming a field in code leaves the key unchanged. Amounts and counts are
 * all kept as strings.
 */
package com.lordavo.mobile.domain.model.facemanager;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaceOpenPayOrderData {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("actualCount")
    public String actualCount;
    @SerializedName("actualAmount")
    public String actualAmount;
    @SerializedName("buildingName")
    public String buildingName;
    @SerializedName("depName")
    public String depName;
    @SerializedName("unitName")
    public String unitName;
    @SerializedName("roomNumber")
    public String roomNumber;
    @SerializedName("count")
    public String count;
    @SerializedName("unitAmount")
    public String unitAmount;
    @SerializedName("discountInfo")
    public String discountInfo;
    @SerializedName("totalAmount")
    public String totalAmount;
    @SerializedName("totalCount")
    public String totalCount;
    /**
     * Unannotated, so Gson uses the field name chargeRuleList as the key, while the calculate data
     * names its rule list chargeRule.
     */
    public List<RuleData> chargeRuleList;
    @SerializedName("prepaidCount")
    public String prepaidCount;
}
