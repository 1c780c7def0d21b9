/*
 * Plain holder of ten public String fields with no methods; each field stays null until it is
 * assigned.
 */
package com.lordavo.mobile.domain.model.circle;

public class NewMessageBean {
    public String msgId;
    public String msgTopicSn;
    public String msgThumb;
    public String msgContent;
    public String replyNickName;
    public String replyPortraitUrl;
    public String replyTime;
    public String replyType;
    public String replyUserNo;
    public String replyContent;
}
