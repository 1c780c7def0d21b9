/*
 * Pairs a password with a destroy time and a list of DoorStatus entries; all three are stored and
 * returned exactly as given.
 */
package com.jalnelix.sdk.model;

import java.util.List;

public class PasswordOpenData {
    /**
     * The accessors keep the underscore (getDestroy_time), so bean-property binding sees the name
     * destroy_time.
     */
    private String destroy_time;
    private String password;
    private List<DoorStatus> list;

    public String getDestroy_time() {
        return destroy_time;
    }

    public void setDestroy_time(String destroy_time) {
        this.destroy_time = destroy_time;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<DoorStatus> getList() {
        return list;
    }

    /**
     * Keeps the list reference itself, so later changes the caller makes to that list are visible
     * here. Null is accepted.
     */
    public void setList(List<DoorStatus> list) {
        this.list = list;
    }
}
