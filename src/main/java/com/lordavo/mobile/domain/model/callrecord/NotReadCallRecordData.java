/*
 * Unread call summary: the total, the last unread time and its info, all as strings.
 */
package com.lordavo.mobile.domain.model.callrecord;

public class NotReadCallRecordData {
    public String total;
    public String unReadLastTime;
    public String unReadInfo;
}
