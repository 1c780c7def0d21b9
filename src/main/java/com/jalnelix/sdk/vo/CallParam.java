/*
 * Carries the details of one call between the SDK's call code and its callers. Values arrive
 * through three paths that fill different fields. The Builder sets the number, media flags and
 * header and parameter maps. The two four-argument constructors set the action, an MQTT topic
 * built from a room id, the direction and the display name. The plain setters fill the door, room,
 * SIP number and device-type fields one by one. Fields that no path sets keep their declared
 * defaults: isVideo and isMqttCall are true and both device types are UNKNOWN.
 */
package com.jalnelix.sdk.vo;

import com.valsaza.voip.sipenginev2.Direction;

import java.util.HashMap;

public class CallParam {
    private String              number;
    private DeviceType          deviceType;
    private boolean             dataEnabled;
    private boolean             audioEnabled;
    private boolean             videoEnabled;
    /**
     * Both maps are null unless the object comes from Builder.build(), which hands over the
     * builder's own map instances rather than copies.
     */
    private HashMap<String, String> headerMap   = null;
    private HashMap<String, Object> paramMap    = null;
    private String mAction;
    private String mCallDisplayName;
    /**
     * Set by the first four-argument constructor or by setDirection; the other four-argument
     * constructor stores its direction text in strDirection instead and leaves this null.
     */
    private Direction mDirection;
    private boolean isVideo = true;//false:语音 true:视频
    private String mTopicRoomID;
    private boolean isMqttCall = true;
    private DeviceType mSelfDeviceType  = DeviceType.UNKNOWN;
    private DeviceType mOtherDeviceType = DeviceType.UNKNOWN;

    private int incomingType;
    private String sipNum;
    private String roomId;
    private String doorGuid;
    private String doorId;
    private String strDirection;

    public boolean getAudioEnabled() {
        return audioEnabled;
    }

    public String getCallDisplayName() {
        return mCallDisplayName;
    }

    public boolean getDataEnabled() {
        return dataEnabled;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public Direction getDirection() {
        return mDirection;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this call's headers.
     */
    public HashMap<String, String> getHeaderMap() {
        return headerMap;
    }

    public String getNumber() {
        return number;
    }

    public HashMap<String, Object> getParamMap() {
        return paramMap;
    }

    public boolean getVideoEnabled() {
        return videoEnabled;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setDoorGuid(String doorGuid) {
        this.doorGuid = doorGuid;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public CallParam setCallDisplayName(String callDisplayName) {
        this.mCallDisplayName = callDisplayName;
        return this;
    }

    public void setDirection(Direction direction) {
        this.mDirection = direction;
    }

    public CallParam setVideo(boolean video) {
        isVideo = video;
        return this;
    }

    public String getTopicRoomID() {
        return mTopicRoomID;
    }

    public void setTopicRoomID(String topicRoomID) {
        this.mTopicRoomID = topicRoomID;
    }

    public boolean isMqttCall() {
        return isMqttCall;
    }

    public CallParam setMqttCall(boolean mqttCall) {
        isMqttCall = mqttCall;
        return this;
    }

    public DeviceType getSelfDeviceType() {
        return mSelfDeviceType;
    }

    public CallParam setSelfDeviceType(DeviceType selfDeviceType) {
        mSelfDeviceType = selfDeviceType;
        return this;
    }

    public DeviceType getOtherDeviceType() {
        return mOtherDeviceType;
    }

    public CallParam setOtherDeviceType(DeviceType otherDeviceType) {
        mOtherDeviceType = otherDeviceType;
        return this;
    }

    public int getIncomingType() {
        return incomingType;
    }

    public void setIncomingType(int incomingType) {
        this.incomingType = incomingType;
    }

    public String getSipNum() {
        return sipNum;
    }

    public void setSipNum(String sipNum) {
        this.sipNum = sipNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getDoorGuid() {
        return doorGuid;
    }

    public String getDoorId() {
        return doorId;
    }

    public String getStrDirection() {
        return strDirection;
    }

    public void setStrDirection(String strDirection) {
        this.strDirection = strDirection;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    /**
     * Prints every field, including both maps in full.
     */
    @Override
    public String toString() {
        return "CallParam{" +
                "number='" + number + '\'' +
                ", deviceType=" + deviceType +
                ", dataEnabled=" + dataEnabled +
                ", audioEnabled=" + audioEnabled +
                ", videoEnabled=" + videoEnabled +
                ", headerMap=" + headerMap +
                ", paramMap=" + paramMap +
                ", mAction='" + mAction + '\'' +
                ", mCallDisplayName='" + mCallDisplayName + '\'' +
                ", mDirection=" + mDirection +
                ", isVideo=" + isVideo +
                ", mTopicRoomID='" + mTopicRoomID + '\'' +
                ", isMqttCall=" + isMqttCall +
                ", mSelfDeviceType=" + mSelfDeviceType +
                ", mOtherDeviceType=" + mOtherDeviceType +
                ", incomingType=" + incomingType +
                ", sipNum='" + sipNum + '\'' +
                ", roomId='" + roomId + '\'' +
                ", doorGuid='" + doorGuid + '\'' +
                ", doorId='" + doorId + '\'' +
                ", strDirection='" + strDirection + '\'' +
                '}';
    }

    public enum CallType{
        VIDEO,VOICE
    }

    /**
     * Builds the MQTT topic by prefixing "app/room_id/" to topicId, so "42" becomes
     * "app/room_id/42"; a null topicId makes concat throw NullPointerException.
     */
    public CallParam(String action,String topicId,Direction direction,String displayName) {
        mAction = action;
        mTopicRoomID = "app/room_id/".concat(topicId);
        mDirection = direction;
        mCallDisplayName = displayName;
    }

    /**
     * Same as the constructor above, except the direction is kept as text in strDirection and
     * mDirection is left null.
     */
    public CallParam(String action,String topicId,String direction,String displayName) {
        mAction = action;
        mTopicRoomID = "app/room_id/".concat(topicId);
        strDirection = direction;
        mCallDisplayName = displayName;
    }

    public CallParam() {
    }

    /**
     * Copies only the builder's seven fields; action, topic, direction, display name and the door
     * and room fields stay at their defaults.
     */
    private CallParam(Builder builder) {
        this.number = builder.number;
        this.deviceType = builder.deviceType;
        this.dataEnabled = builder.dataEnabled;
        this.audioEnabled = builder.audioEnabled;
        this.videoEnabled = builder.videoEnabled;
        this.headerMap = builder.headerMap;
        this.paramMap = builder.paramMap;
    }

    /**
     * Starts with audio and video on, data off, device type ANDROID_TERMINAL and two empty maps.
     */
    public static class Builder {

        private String              number;
        /**
         * No Builder method writes this field, so every built CallParam gets ANDROID_TERMINAL
         * here.
         */
        private DeviceType          deviceType      = DeviceType.ANDROID_TERMINAL;
        private boolean             dataEnabled     = false;
        private boolean             audioEnabled    = true;
        private boolean             videoEnabled    = true;
        private HashMap<String, String> headerMap       = new HashMap<>();
        private HashMap<String, Object> paramMap        = new HashMap<>();

        public Builder(String number) {
            this.number = number;
        }

        public Builder setVideoEnabled(boolean videoEnabled) {
            this.videoEnabled = videoEnabled;
            return this;
        }

        /**
         * Records the type only as a paramMap entry under "device_type"; the deviceType field that
         * build() copies is not changed.
         */
        public Builder setDeviceType(DeviceType deviceType) {
            paramMap.put("device_type", deviceType);
            return this;
        }

        public Builder putParamMap(String key, String value) {
            paramMap.put(key, value);
            return this;
        }

        public Builder putHeaderMap(String key, String value) {
            headerMap.put(key, value);
            return this;
        }

        /**
         * Each call makes a new CallParam, but all of them share this builder's two maps. Later
         * putHeaderMap or putParamMap calls therefore also show up in objects that were already
         * built.
         */
        public CallParam build() {
            return new CallParam(this);
        }
    }


}
