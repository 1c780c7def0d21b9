/*
 * Holds one mobileNo String with a plain getter and setter.
 */
package com.jalnelix.sdk.modelv2;

public class MobilePhoneInfo {
    private String mobileNo;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
