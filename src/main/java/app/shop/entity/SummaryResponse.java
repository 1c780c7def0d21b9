/*
 * ShopApi.getSummary returns it. @SerializedName maps the JSON key package to packageValue because
 * package is a Java keyword.
 */
package app.shop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat Pay request parameters of an order.
 */
public class SummaryResponse {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
