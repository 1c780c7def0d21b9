/*
 * Serializable summary of a room's face pricing: monthly price, present days, free days, trial and
 * face-pay flags.
 */
package com.lordavo.mobile.domain.model.facemanager;

import java.io.Serializable;

public class RoomFaceInfo implements Serializable {
    public String pricePerMonth;
    public int presentDays;
    public String freeDays;
    public boolean hasTrial;
    public boolean isFacePay;
}
