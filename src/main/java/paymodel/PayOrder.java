/*
 * Mutable holder with public String fields; nothing here checks which of them are filled for a
 * given payType.
 */
package paymodel;

/**
 * 支付渠道下单参数：payType "1" 为微信（appId 至 sign），其余为支付宝（orderStr）
 */
public class PayOrder {
    public String payType;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
    public String orderStr;
}
