/*
 * Carries one record as sixteen independent String fields with plain getters and setters. No field
 * is derived from another, and times such as answerTime and callTime stay as text, so ordering or
 * comparing them needs parsing by the caller. Every field is null until set.
 */
package com.jalnelix.sdk.modelv2;

public class AnswerRecordInfo {
    /**
     * answerTime accepts any text; a null or empty value is stored and returned unchanged.
     */
    private String answerTime;
    private String answerType;
    private String buildName;
    /**
     * callerType and callType are distinct fields with no shared logic, so setting one never
     * changes the other.
     */
    private String callerType;
    /**
     * callMobile and mobileNo are separate values; nothing here checks whether they match or
     * differ.
     */
    private String callMobile;
    private String callTime;
    private String callType;
    private String depName;
    private String doorGuid;
    private String doorName;
    private String mobileNo;
    /**
     * roomId and roomNo are stored independently and are never kept in step.
     */
    private String roomId;
    private String roomNo;
    /**
     * transactionId is stored as given, and no uniqueness is enforced, so two instances can hold
     * the same value.
     */
    private String transactionId;
    private String unitName;
    private String userName;

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getCallerType() {
        return callerType;
    }

    public void setCallerType(String callerType) {
        this.callerType = callerType;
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

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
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
}
