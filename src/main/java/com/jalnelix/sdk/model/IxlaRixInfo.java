/*
 * Parcelable holder of call-related strings and an int type. It travels as a Parcel: writeToParcel
 * writes the int and then eleven strings, and the Parcel constructor reads them back in the same
 * order through CREATOR. Adding a field means adding it to both at the same position, or every
 * later value shifts into the wrong field.
 */
package com.jalnelix.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IxlaRixInfo implements Parcelable {

    /**
     * Written first as an int; every other field is a string.
     */
    private int incomingType;
    private String title;
    private String jalnelixName;
    private String doorSipNo;

    private String jalnelixGuid;
    private String doorId;
    private String appRoomId;
    private String transactionID;

    public int getIncomingType() {
        return incomingType;
    }

    public void setIncomingType(int incomingType) {
        this.incomingType = incomingType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJalnelixName() {
        return jalnelixName;
    }

    public void setJalnelixName(String jalnelixName) {
        this.jalnelixName = jalnelixName;
    }

    public String getDoorSipNo() {
        return doorSipNo;
    }

    public void setDoorSipNo(String doorSipNo) {
        this.doorSipNo = doorSipNo;
    }

    public String getJalnelixGuid() {
        return jalnelixGuid;
    }

    public void setJalnelixGuid(String jalnelixGuid) {
        this.jalnelixGuid = jalnelixGuid;
    }

    public String getDoorId() {
        return doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public String getAppRoomId() {
        return appRoomId;
    }

    public void setAppRoomId(String appRoomId) {
        this.appRoomId = appRoomId;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getCallerImg() {
        return callerImg;
    }

    public void setCallerImg(String callerImg) {
        this.callerImg = callerImg;
    }

    /**
     * Declared after the accessors but still part of the parcel, written and read after
     * transactionID.
     */
    private String content;
    private String expiredAt;
    private String topic;
    private String callerImg;

    public IxlaRixInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a mismatch would put each value into a
     * neighbouring field without failing.
     */
    public IxlaRixInfo(Parcel in) {
        incomingType = in.readInt();
        title = in.readString();
        jalnelixName = in.readString();
        doorSipNo = in.readString();
        jalnelixGuid = in.readString();
        doorId = in.readString();
        appRoomId = in.readString();
        transactionID = in.readString();
        content = in.readString();
        expiredAt = in.readString();
        topic = in.readString();
        callerImg = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order sets the layout the Parcel constructor expects.
        dest.writeInt(incomingType);
        dest.writeString(title);
        dest.writeString(jalnelixName);
        dest.writeString(doorSipNo);
        dest.writeString(jalnelixGuid);
        dest.writeString(doorId);
        dest.writeString(appRoomId);
        dest.writeString(transactionID);
        dest.writeString(content);
        dest.writeString(expiredAt);
        dest.writeString(topic);
        dest.writeString(callerImg);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<IxlaRixInfo> CREATOR = new Creator<IxlaRixInfo>() {
        @Override
        public IxlaRixInfo createFromParcel(Parcel in) {
            return new IxlaRixInfo(in);
        }

        @Override
        public IxlaRixInfo[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new IxlaRixInfo[size];
        }
    };
}
