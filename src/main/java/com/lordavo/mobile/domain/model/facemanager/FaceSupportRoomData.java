/*
 * Describes a room's face access and payment setup. currentRoomState holds one of the byte STATE_
 * codes declared below.
 */
package com.lordavo.mobile.domain.model.facemanager;

public class FaceSupportRoomData {
    public String depName;
    public String depId;
    public String roomId;
    public String unitId;
    public String freeUseDay;
    public String authTime;
    public String authType;
    public String location;
    public boolean isFacePay;
    public String faceAuthTime;
    public String faceUnitAmount;
    /**
     * An int while the codes are bytes; a byte widens on comparison, so STATE_NONE compares equal
     * to -1.
     */
    public int currentRoomState;
    //无效
    public static byte STATE_NONE = -1;
    //免费
    public static byte STATE_FREE_USE = 1;
    //未开通
    public static byte STATE_FREE_PAY = 2;
    /**
     * Value 0, distinct from the other codes, which are -1 and 1 to 5.
     */
    public static byte STATE_FACE_ENTERING   = 0;
    //已开通
    public static byte STATE_PAY = 3;
    //续费
    public static byte STATE_RENEW = 4;
    //逾期
    public static byte STATE_OVERDUE = 5;
}
