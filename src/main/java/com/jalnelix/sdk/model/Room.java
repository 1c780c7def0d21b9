/*
 * Describes one room a user is linked to. Its department, building and unit are each given by id
 * and name, and the building and unit also by number, alongside several authorization values. All
 * eighteen fields are Strings with underscore names, and each accessor repeats that name
 * (getDep_id, getRoom_number), so binding by bean property name sees the underscore forms. Values
 * are stored as given. Nothing checks that the ids and names describe the same place.
 */
package com.jalnelix.sdk.model;

public class Room {
    private String dep_id;
    private String dep_name;
    private String building_id;
    private String building_name;
    /**
     * building_no, unit_no and the ids are kept as text, so a value such as "01" keeps its leading
     * zero.
     */
    private String building_no;
    private String room_number_id;
    private String room_number;
    private String unit_id;
    private String unit_name;
    private String unit_no;
    /**
     * autu_type and auth_type are separate fields with separate accessors; setting one never
     * updates the other.
     */
    private String autu_type;
    private String authorization_number;
    private String open_card_number;
    /**
     * room_full_name is stored on its own and is never rebuilt from the department, building, unit
     * and room fields.
     */
    private String room_full_name;
    /**
     * is_self_auth is a String, not a boolean, so test it by string comparison. An unset value is
     * null.
     */
    private String is_self_auth;
    private String auth_type;
    /**
     * authTime is the only camelCase field here, so its accessors are getAuthTime and setAuthTime,
     * unlike the rest.
     */
    private String authTime;
    private String dep_type;

    public String getDep_id() {
        return dep_id;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(String building_no) {
        this.building_no = building_no;
    }

    public String getRoom_number_id() {
        return room_number_id;
    }

    public void setRoom_number_id(String room_number_id) {
        this.room_number_id = room_number_id;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getAutu_type() {
        return autu_type;
    }

    public void setAutu_type(String autu_type) {
        this.autu_type = autu_type;
    }

    public String getAuthorization_number() {
        return authorization_number;
    }

    public void setAuthorization_number(String authorization_number) {
        this.authorization_number = authorization_number;
    }

    public String getOpen_card_number() {
        return open_card_number;
    }

    public void setOpen_card_number(String open_card_number) {
        this.open_card_number = open_card_number;
    }

    public String getRoom_full_name() {
        return room_full_name;
    }

    public void setRoom_full_name(String room_full_name) {
        this.room_full_name = room_full_name;
    }

    public String getIs_self_auth() {
        return is_self_auth;
    }

    public void setIs_self_auth(String is_self_auth) {
        this.is_self_auth = is_self_auth;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getAuthTime() {
        return authTime;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
    }

    public String getDep_type() {
        return dep_type;
    }

    public void setDep_type(String dep_type) {
        this.dep_type = dep_type;
    }
}
