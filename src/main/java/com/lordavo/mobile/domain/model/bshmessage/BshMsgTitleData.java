/*
 * Summarises one pushing user's conversation: nick, portrait, unread count, status, last message
 * and its time, plus the message bodies.
 */
package com.lordavo.mobile.domain.model.bshmessage;

import java.util.List;

public class BshMsgTitleData {
    /**
     * A date-only pattern, so it keeps year, month and day and drops any time of day.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public String imPushUserName;
    public String imPushUserNick;
    public String imPortraitUrl;
    public String unReadCount;
    public String status;
    public String lastCreateTime;
    public String lastPushMsg;

    public List<BshMsgContentData> list;
}
