/*
 * Holds a transfer number, its nation code and two flags, all as Strings.
 */
package com.jalnelix.sdk.modelv2;

public class CallTransferData {
    private String nationCode;
    /**
     * isMobileNo and permission are text, not booleans; null means unset and any value is
     * accepted.
     */
    private String isMobileNo;
    private String permission;
    /**
     * transferNumber is stored without nationCode prefixed, and the two are never combined here.
     */
    private String transferNumber;

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getIsMobileNo() {
        return isMobileNo;
    }

    public void setIsMobileNo(String isMobileNo) {
        this.isMobileNo = isMobileNo;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getTransferNumber() {
        return transferNumber;
    }

    public void setTransferNumber(String transferNumber) {
        this.transferNumber = transferNumber;
    }
}
