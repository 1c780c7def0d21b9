/*
 * Plain data holder for deep-link jump data coming from outside the app; it has public fields and
 * no behaviour.
 */
package com.lordavo.mobile.deeplink.bean;

/**
 * app外的deepLink跳转实体
 */
public class DeepLinkH5Bean {

    public String title;
    public String msgType;  // 消息类型
    public String materialId;  // 消息ID
    public String activityId; //商品营销活动Id
    public String imPushUserName; //ImPush用户名
    public String appId;

    public String h5url;
}
