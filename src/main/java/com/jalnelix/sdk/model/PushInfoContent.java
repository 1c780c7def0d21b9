/*
 * Holds the inner payload of a push message and is referenced from PushInfoData.data. It
 * implements Serializable so it can travel with its parent through Java serialization.
 */
package com.jalnelix.sdk.model;

public class PushInfoContent implements java.io.Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms compatible across added or removed fields.
     * Change it only to deliberately reject previously serialized data.
     */
    private static final long serialVersionUID = 1L;
    private String notice_id;
    private String type;
    /**
     * room_id is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int room_id;
    private String content;
    private String webTitle;
    private String webUrl;

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
