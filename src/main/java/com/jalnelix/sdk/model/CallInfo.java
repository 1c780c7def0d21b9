/*
 * Serializable holder for one call's details: action, message topic, display name, direction,
 * door, room and SIP identifiers, video and MQTT flags, and the device types at both ends. The two
 * four-argument constructors differ only in how the direction arrives; each sets either
 * strDirection or mDirection, never both. Some setters return this for chaining, the others return
 * void.
 */
package com.jalnelix.sdk.model;

import com.valsaza.voip.sipenginev2.Direction;
import com.jalnelix.sdk.vo.DeviceType;

import java.io.Serializable;

public class CallInfo implements Serializable {
    /**
     * Filled by the four-argument constructors or setmAction; null after the no-argument
     * constructor.
     */
    private String mAction;
    private String mTopicRoomID;
    private String mCallDisplayName;//被叫的显示名称
    /**
     * Text form of the direction, set only by the String constructor or setStrDirection, and
     * independent of mDirection.
     */
    private String strDirection;
    private Direction mDirection;//呼叫的信息
    private String sipNum;      // 对应被呼叫的id
    private String doorId;      // 门id
    private String doorGuid;    // 门Guid
    private String roomId;      // 房间号id
    /**
     * Both flags default to true, so a call counts as video and MQTT unless a setter turns them
     * off.
     */
    private boolean isVideo = true;
    private boolean isMqttCall = true;

    /**
     * Both device types start as UNKNOWN instead of null.
     */
    private DeviceType mSelfDeviceType = DeviceType.UNKNOWN;
    private DeviceType mOtherDeviceType = DeviceType.UNKNOWN;
    /**
     * Plain int, 0 until setIncomingType runs.
     */
    private int incomingType;


    public String getCallDisplayName() {
        return mCallDisplayName;
    }

    public Direction getDirection() {
        return mDirection;
    }

    public String getDoorGuid() {
        return doorGuid;
    }

    public String getDoorId() {
        return doorId;
    }

    public int getIncomingType() {
        return incomingType;
    }

    public DeviceType getOtherDeviceType() {
        return mOtherDeviceType;
    }

    public String getRoomId() {
        return roomId;
    }

    public DeviceType getSelfDeviceType() {
        return mSelfDeviceType;
    }

    public String getSipNum() {
        return sipNum;
    }

    public String getStrDirection() {
        return strDirection;
    }

    public String getTopicRoomID() {
        return mTopicRoomID;
    }

    /**
     * Odd name kept as is; returns the action.
     */
    public String getmAction() {
        return mAction;
    }

    public boolean isMqttCall() {
        return isMqttCall;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Returns this so it can be chained with setVideo, setMqttCall and the device-type setters.
     */
    public CallInfo setCallDisplayName(String mCallDisplayName) {
        this.mCallDisplayName = mCallDisplayName;
        return this;
    }

    public void setDirection(Direction mDirection) {
        this.mDirection = mDirection;
    }

    public void setDoorGuid(String doorGuid) {
        this.doorGuid = doorGuid;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public void setIncomingType(int incomingType) {
        this.incomingType = incomingType;
    }

    public CallInfo setMqttCall(boolean mqttCall) {
        isMqttCall = mqttCall;
        return this;
    }

    public CallInfo setOtherDeviceType(DeviceType otherDeviceType) {
        mOtherDeviceType = otherDeviceType;
        return this;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public CallInfo setSelfDeviceType(DeviceType selfDeviceType) {
        mSelfDeviceType = selfDeviceType;
        return this;
    }

    public void setSipNum(String sipNum) {
        this.sipNum = sipNum;
    }

    public void setStrDirection(String strDirection) {
        this.strDirection = strDirection;
    }

    public void setTopicRoomID(String mTopicRoomID) {
        this.mTopicRoomID = mTopicRoomID;
    }

    public CallInfo setVideo(boolean video) {
        isVideo = video;
        return this;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    @Override
    public String toString() {
        // Prints only action, display name, direction, video flag and device types; the topic and
        // the door, room and SIP ids are left out.
        return "CallInfo{" +
                "action='" + mAction + '\'' +
                ", mCallDisplayName='" + mCallDisplayName + '\'' +
                ", mDirection=" + mDirection +
                ", isVideo=" + isVideo +
                ", mSelfDeviceType=" + mSelfDeviceType +
                ", mOtherDeviceType=" + mOtherDeviceType +
                '}';
    }

    public enum CallType {VIDEO, VOICE}


    /**
     * Leaves every string null and keeps the flag and device-type defaults.
     */
    public CallInfo() {
    }

    public CallInfo(String action, String roomID, String direction, String callDisplayName) {
        mAction = action;
        // The topic is the room id with "app/room_id/" in front, e.g. "1203" gives
        // "app/room_id/1203"; String.concat throws NullPointerException when roomID is null.
        mTopicRoomID = "app/room_id/".concat(roomID);
        strDirection = direction;
        mCallDisplayName = callDisplayName;
    }

    /**
     * Same as the String constructor, but it stores the Direction value and leaves strDirection
     * null.
     */
    public CallInfo(String action, String roomID, Direction direction, String callDisplayName) {
        mAction = action;
        mTopicRoomID = "app/room_id/".concat(roomID);
        mDirection = direction;
        mCallDisplayName = callDisplayName;
    }

}
