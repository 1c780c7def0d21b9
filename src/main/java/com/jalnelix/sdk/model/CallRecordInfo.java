/*
 * Holds one call record as nineteen string fields whose names cover the caller, the door, the room
 * and the result, each set and read through a plain accessor pair. No accessor converts or checks
 * its value, so times, types and statuses stay in whatever text form they were given, and any
 * field never set stays null.
 */
package com.jalnelix.sdk.model;

public class CallRecordInfo {
    private String answerType;
    private String buildingName;
    private String callMobile;
    /**
     * callTime is text rather than a date type. Comparing two records by it compares strings, so
     * their order depends entirely on the format the value arrives in.
     */
    private String callTime;
    private String callType;
    private String callerImg;
    private String depName;
    /**
     * doorGuid is camelCase here, while DoorStatus and KeyInfo store a similarly named door_guid.
     * Bean-style mapping therefore sees two different property names for them.
     */
    private String doorGuid;
    private String doorName;
    private String mobileNo;
    private String roomId;
    private String roomNumber;
    /**
     * No equals or hashCode is overridden, so two records with the same transactionId are still
     * distinct objects in sets and maps.
     */
    private String transactionId;
    private String unitName;
    private String userName;
    private String callResult;
    private String content;
    /**
     * openDoorstatus has a lowercase s, and its accessors keep it as getOpenDoorstatus and
     * setOpenDoorstatus. The bean property name follows the accessor names, so renaming the field
     * alone would not change what a mapper sees.
     */
    private String openDoorstatus;
    private String title;

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getCallMobile() {
        return callMobile;
    }

    public void setCallMobile(String callMobile) {
        this.callMobile = callMobile;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallerImg() {
        return callerImg;
    }

    public void setCallerImg(String callerImg) {
        this.callerImg = callerImg;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getDoorGuid() {
        return doorGuid;
    }

    public void setDoorGuid(String doorGuid) {
        this.doorGuid = doorGuid;
    }

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCallResult() {
        return callResult;
    }

    public void setCallResult(String callResult) {
        this.callResult = callResult;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOpenDoorstatus() {
        return openDoorstatus;
    }

    public void setOpenDoorstatus(String openDoorstatus) {
        this.openDoorstatus = openDoorstatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
