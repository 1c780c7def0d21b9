/*
 * Holds identity-card data for a user: name, card number, gender, birthday, nation, validity and
 * address, all as Strings. Values are stored as given with no format checks, and birthday and
 * validity are plain text rather than dates.
 */
package com.jalnelix.sdk.model;

public class UserIdentifyInfo {
    private String name;
    /**
     * Kept as text, so any leading zeros are preserved exactly. Compare it with equals.
     */
    private String idCardNo;
    private String gender;
    private String birthday;
    private String nation;
    private String validity;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getAddress() {
        return address;
    }
}
