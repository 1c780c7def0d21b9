/*
 * Holds a payment status code with its display name and a begin and end time, all as strings.
 */
package com.lordavo.mobile.domain.model.facemanager;

public class FacePayResult {

    public String payStatus;
    public String payStatusName;
    public String beginTime;
    public String endTime;
}
