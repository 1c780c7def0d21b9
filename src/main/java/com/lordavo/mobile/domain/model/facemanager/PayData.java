/*
 * Payment request fields as strings: app and partner ids, prepay id, order string, package value,
 * nonce, timestamp and signature.
 */
package com.lordavo.mobile.domain.model.facemanager;

public class PayData {
    public String appId;
    public String prepayId;
    public String orderStr;
    public String partnerId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
