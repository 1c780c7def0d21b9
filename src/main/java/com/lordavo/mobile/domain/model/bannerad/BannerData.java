/*
 * Holds one banner entry. Every field, including ids, order, status and times, is a String, so
 * parsing numbers or dates is up to the reader.
 */
package com.lordavo.mobile.domain.model.bannerad;

public class BannerData {
    public String id;
    public String activityId;
    public String adIcoUrl;
    public String adUrl;
    public String adDepType;
    public String adDepNum;
    public String openMode;
    public String adOrder;
    public String adName;
    public String adSubTitle;
    public String adDesc;
    public String status;
    public String createTime;
    public String lastUpdateTime;
    public String endTime;
    public String pushTime;
    public String adDepIds;
}
