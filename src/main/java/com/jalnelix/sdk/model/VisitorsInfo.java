/*
 * Holds one record as sixteen independent String fields, each reached through a getter and setter
 * pair that stores and returns the same reference with no check or conversion. Every value stays
 * text, including date, time, timestamp and is_connect, so a caller parses numbers, flags or times
 * itself. All fields start as null and stay null until their setter runs.
 */
package com.jalnelix.sdk.model;

public class VisitorsInfo {
    private String description;
    private String date;
    /**
     * The underscore spelling carries into the accessor names, so the bean property is door_guid,
     * as in getDoor_guid, and not doorGuid.
     */
    private String door_guid;
    private String door_name;
    private String id;
    /**
     * img_fullurl, img_url and thumbnail_url are three separate values; setting one never fills in
     * or changes the others.
     */
    private String img_fullurl;
    private String img_url;
    /**
     * is_connect is a String, not a boolean, so any text is accepted and a caller must compare the
     * exact value.
     */
    private String is_connect;
    private String open_type;
    private String open_type_info;
    private String owner_type;
    private String room_id;
    private String thumbnail_url;
    /**
     * time, date and timestamp are kept apart with no link between them, so updating one leaves
     * the others as they were.
     */
    private String time;
    private String timestamp;
    private String user_name;

    public String getDescription() {
        return description;
    }

    /**
     * Like every setter here, this accepts null or an empty String and replaces the earlier value
     * without validation.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDoor_guid() {
        return door_guid;
    }

    public void setDoor_guid(String door_guid) {
        this.door_guid = door_guid;
    }

    public String getDoor_name() {
        return door_name;
    }

    public void setDoor_name(String door_name) {
        this.door_name = door_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_fullurl() {
        return img_fullurl;
    }

    public void setImg_fullurl(String img_fullurl) {
        this.img_fullurl = img_fullurl;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getIs_connect() {
        return is_connect;
    }

    public void setIs_connect(String is_connect) {
        this.is_connect = is_connect;
    }

    public String getOpen_type() {
        return open_type;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public String getOpen_type_info() {
        return open_type_info;
    }

    public void setOpen_type_info(String open_type_info) {
        this.open_type_info = open_type_info;
    }

    public String getOwner_type() {
        return owner_type;
    }

    public void setOwner_type(String owner_type) {
        this.owner_type = owner_type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
