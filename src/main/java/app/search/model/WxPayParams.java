/*
 * A plain camelCase holder whose every value, timeStamp included, is a String, with signType
 * beside sign.
 */
package app.search.model;

/**
 * The fields of a WeChat Pay request.
 */
public class WxPayParams {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String signType;
}
