/*
 * Carries one door-opening record: the door (doorGuid, doorName), the room and user, how it was
 * opened (openType, openTypeInfo, ownerType), and links to a full image and a thumbnail. Every
 * field is a string with a plain getter and setter, starts null, and is never converted or
 * checked. The timestamp and the separate date and time strings are stored side by side, so code
 * that changes one must keep the others in step itself.
 */
package com.jalnelix.sdk.modelv2;

public class VisitorsInfo {
    private String date;
    private String doorGuid;
    private String doorName;
    private String id;
    /**
     * imgUrl and thumbnailUrl are independent, since neither setter touches the other field, so a
     * record may carry one without the other.
     */
    private String imgUrl;
    /**
     * isConnect is text, not a boolean, so readers must compare its string value rather than test
     * it directly.
     */
    private String isConnect;
    private String openType;
    private String openTypeInfo;
    private String ownerType;
    private String roomId;
    private String thumbnailUrl;
    private String time;
    private String timestamp;
    private String userName;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDoorGuid() {
        return doorGuid;
    }

    public void setDoorGuid(String doorGuid) {
        this.doorGuid = doorGuid;
    }

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsConnect() {
        return isConnect;
    }

    public void setIsConnect(String isConnect) {
        this.isConnect = isConnect;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getOpenTypeInfo() {
        return openTypeInfo;
    }

    public void setOpenTypeInfo(String openTypeInfo) {
        this.openTypeInfo = openTypeInfo;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
