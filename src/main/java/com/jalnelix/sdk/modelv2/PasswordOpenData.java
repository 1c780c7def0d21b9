/*
 * Holds a password result made of the password, two expiry strings and a list of per-door
 * statuses. Gson maps the JSON key records onto the list field.
 */
package com.jalnelix.sdk.modelv2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PasswordOpenData {

    private String password;
    private String expiredAt;
    private String expiresIn;
    /**
     * The JSON array is named records while the field and its accessors use list, so Gson fills
     * getList from records. toString still labels it list.
     */
    @SerializedName("records")
    private List<DoorStatus> list;

    public String getExpiredAt() {
        return expiredAt;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public List<DoorStatus> getList() {
        return list;
    }

    public String getPassword() {
        return password;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setList(List<DoorStatus> list) {
        this.list = list;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "PasswordOpenData{" +
                "password='" + password + '\'' +
                ", expiredAt='" + expiredAt + '\'' +
                ", expiresIn='" + expiresIn + '\'' +
                ", list=" + list +
                '}';
    }
}
