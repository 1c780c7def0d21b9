/*
 * One door call entry: caller, room, building and unit, the door device, and how the call was
 * placed and answered. acceptCall is the only boolean; every other field, times included, is a
 * String.
 */
package com.lordavo.mobile.domain.model.callrecord;

public class CallRecordData {
    public String callerImg; // 头像
    public String callTime; // 呼入呼出时间
    public String openDoorstatus;
    public String roomNumber;
    public String content;
    public String title;
    public String callType; // 手机呼叫、网络呼叫
    public String answerType; // 手机接听、网络接听
    public boolean acceptCall; // 接听、未接听
    public String callResult; // 拨打成功、失败
    public String buildingName;
    public String unitName;
    public String callMobile; // 呼叫手机
    public String mobileNo;
    public String userName; // 姓名
    public String depName;
    public String doorGuid; // 门口机guid
    public String doorName;
    public String roomId;
}
