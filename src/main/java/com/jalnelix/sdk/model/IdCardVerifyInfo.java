/*
 * Holds gender, area and birthday as three strings, each stored and returned unchanged.
 */
package com.jalnelix.sdk.model;

public class IdCardVerifyInfo {
    private String gender;
    private String area;
    /**
     * birthday is text, not a date type, so no format is checked here.
     */
    private String birthday;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
