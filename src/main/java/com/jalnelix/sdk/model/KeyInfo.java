/*
 * Describes one door entry as seventeen strings: ids, names, alias and SIP number, ssid fields,
 * type and version fields, token fields, an online value and a roomId. Each accessor only stores
 * or returns its field, and KeyListInfo carries a list of these entries.
 */
package com.jalnelix.sdk.model;

public class KeyInfo {
    /**
     * Most fields use snake_case and their accessors keep it, as in getDoor_guid, so bean-style
     * mapping sees properties like door_guid. roomId alone is camelCase.
     */
    private String door_id;
    private String door_name;
    private String door_alias;
    /**
     * door_guid has the same name as the field in DoorStatus, so a caller can match a status
     * result to its door entry by equal strings.
     */
    private String door_guid;
    private String door_sip_no;
    /**
     * ssid, ssid_secretkey and ssid_pwd are set independently, and nothing here checks that they
     * belong together.
     */
    private String ssid;
    private String ssid_secretkey;
    private String ssid_pwd;
    private String door_type;
    /**
     * is_support_token is a String, so a test on it compares text, and the three totp_ fields that
     * follow are Strings as well.
     */
    private String is_support_token;
    private String totp_token;
    /**
     * totp_pin_length and totp_expires_time are Strings, so using either one as a number needs a
     * parse, and a null or malformed value fails only at that parse.
     */
    private String totp_pin_length;
    private String totp_expires_time;
    /**
     * is_online changes only through its setter, so it holds whatever value was last assigned.
     */
    private String is_online;
    private String door_version_type;
    private String door_version_describe;
    private String roomId;

    public String getDoor_id() {
        return door_id;
    }

    public void setDoor_id(String door_id) {
        this.door_id = door_id;
    }

    public String getDoor_name() {
        return door_name;
    }

    public void setDoor_name(String door_name) {
        this.door_name = door_name;
    }

    public String getDoor_alias() {
        return door_alias;
    }

    public void setDoor_alias(String door_alias) {
        this.door_alias = door_alias;
    }

    public String getDoor_guid() {
        return door_guid;
    }

    public void setDoor_guid(String door_guid) {
        this.door_guid = door_guid;
    }

    public String getDoor_sip_no() {
        return door_sip_no;
    }

    public void setDoor_sip_no(String door_sip_no) {
        this.door_sip_no = door_sip_no;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getSsid_secretkey() {
        return ssid_secretkey;
    }

    public void setSsid_secretkey(String ssid_secretkey) {
        this.ssid_secretkey = ssid_secretkey;
    }

    public String getSsid_pwd() {
        return ssid_pwd;
    }

    public void setSsid_pwd(String ssid_pwd) {
        this.ssid_pwd = ssid_pwd;
    }

    public String getDoor_type() {
        return door_type;
    }

    public void setDoor_type(String door_type) {
        this.door_type = door_type;
    }

    public String getIs_support_token() {
        return is_support_token;
    }

    public void setIs_support_token(String is_support_token) {
        this.is_support_token = is_support_token;
    }

    public String getTotp_token() {
        return totp_token;
    }

    public void setTotp_token(String totp_token) {
        this.totp_token = totp_token;
    }

    public String getTotp_pin_length() {
        return totp_pin_length;
    }

    public void setTotp_pin_length(String totp_pin_length) {
        this.totp_pin_length = totp_pin_length;
    }

    public String getTotp_expires_time() {
        return totp_expires_time;
    }

    public void setTotp_expires_time(String totp_expires_time) {
        this.totp_expires_time = totp_expires_time;
    }

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getDoor_version_type() {
        return door_version_type;
    }

    public void setDoor_version_type(String door_version_type) {
        this.door_version_type = door_version_type;
    }

    public String getDoor_version_describe() {
        return door_version_describe;
    }

    public void setDoor_version_describe(String door_version_describe) {
        this.door_version_describe = door_version_describe;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
