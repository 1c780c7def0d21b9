/*
 * Holds four strings for a call transfer, a permission, a number type, a nation code and a
 * transfer number, each stored and returned unchanged.
 */
package com.jalnelix.sdk.model;

public class CallTransferData {
    private String permission;
    private String numberType;
    /**
     * nationCode and transferNumber are separate fields, so a caller that needs one combined
     * number must join them itself, and neither setter checks format.
     */
    private String nationCode;
    private String transferNumber;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getNumberType() {
        return numberType;
    }

    public void setNumberType(String numberType) {
        this.numberType = numberType;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getTransferNumber() {
        return transferNumber;
    }

    public void setTransferNumber(String transferNumber) {
        this.transferNumber = transferNumber;
    }
}
