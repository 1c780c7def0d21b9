package com.lordavo.mobile.domain.model.message;

import com.lordavo.mobile.utils.StringUtils2;

/**
 * "appId": "1",
 * "type": "FEEDBACK",
 * "title": "经过3432109医院3.阴性精灵圣诞节 1411",
 * "brandName": "3432109医院",
 * "depName": "3.阴性精灵圣诞节",
 * "pushDate": "1464161566",
 * "pushUserName": "info",
 * "creteDate": "2312341234",
 * "readTime": "1",
 * "portraitUrl": "",
 * "portraitImage": "xxxxxxxx",
 * "newMsgFlag": "false"
 * "desc":"",
 * "url":""
 * <p>
 * <p>
 * 表示应用类
 *         status:
 *         "0"：表示未阅读
 *         "1"：表示已阅读
 *         topStatus:
 *         "true"：表示置顶
 *         "false"：表示未置顶
 *         readTime
 */
public class MessageAppData {
    public String appId;
    public String type;
    public String title;
    public String brandName;
    public String depName;
    public String pushDate;
    public String pushUserName;
    public String name;
    public String portraitUrl;
    public String newMsgFlag;
    public String desc;
    public String url;
    public String endDate;
    public String readTime;
    public String survey;
    /**
     * 0 means unread and 1 means read.
     */
    public int status;
    /**
     * Kept as the text "true" or "false", not as a boolean.
     */
    public String topStatus;
    public int unReadCount;

    /**
     * readTime is in seconds and is converted to milliseconds, for example "1464161566" becomes
     * 1464161566000; an empty or null value gives 0, and text that is not a number throws
     * NumberFormatException.
     */
    public long getReadTime() {
        return StringUtils2.isEmpty(readTime) ? 0 : Long.valueOf(readTime) * 1000;
    }

    /**
     * Only "true" in any letter case counts as new; null or any other text counts as not new.
     */
    public boolean isNewMessage() {
        return "true".equalsIgnoreCase(newMsgFlag);
    }
}
