/*
 * Holds an int number and a status string, with no behavior.
 */
package com.lordavo.mobile.modules.propertypay.bean;

public class OpenRemindBean {

    public int number;

    public String status;
}
