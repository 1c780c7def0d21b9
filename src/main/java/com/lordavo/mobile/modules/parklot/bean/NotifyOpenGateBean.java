/*
 * Result of a gate-open notification: success flag, message, and payAgain int.
 */
package com.lordavo.mobile.modules.parklot.bean;

public class NotifyOpenGateBean {
    public boolean result;

    public String msg;

    public int payAgain;
}
