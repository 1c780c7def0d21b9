/*
 * One pushed message: title, text, creation time and type, all as strings.
 */
package com.lordavo.mobile.domain.model.bshmessage;

public class BshMsgContentData {
    public String pushTitle;
    public String pushMsg;
    public String createTime;
    public String pushType;
}
