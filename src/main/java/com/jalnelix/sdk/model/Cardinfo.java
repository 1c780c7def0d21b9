/*
 * Holds one card record as eleven strings, including its number, validity window, owner and
 * status, each stored and returned unchanged by its accessor pair.
 */
package com.jalnelix.sdk.model;

public class Cardinfo {
    private String cardNumber;
    /**
     * startTime and endTime are plain text, so nothing here parses either value or checks that the
     * start comes before the end. Any comparison has to convert them first.
     */
    private String startTime;
    private String endTime;
    private String memo;
    /**
     * statusCode and statusInfo are set independently, so nothing keeps the info text in step with
     * the code. The same holds for cardType and cardTypeInfo.
     */
    private String statusCode;
    private String cardTypeInfo;
    private String depName;
    /**
     * cardType is a String, not the CardType enum in this package, so values assigned here are not
     * limited to that enum's constants.
     */
    private String cardType;
    private String ownerName;
    private String remark;
    private String statusInfo;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getCardTypeInfo() {
        return cardTypeInfo;
    }

    public void setCardTypeInfo(String cardTypeInfo) {
        this.cardTypeInfo = cardTypeInfo;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }
}
