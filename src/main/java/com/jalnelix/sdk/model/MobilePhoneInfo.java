/*
 * Holds one mobile_no string, and the accessors getMobile_no and setMobile_no keep the snake_case
 * name.
 */
package com.jalnelix.sdk.model;

public class MobilePhoneInfo {
    private String mobile_no;

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }
}
