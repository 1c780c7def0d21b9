/*
 * Single renewal option pairing a month count with a price.
 */
package com.lordavo.mobile.modules.parklot.bean;

public class MonthCardRenewBean {

    public String id;

    /** 金额，单位分 */
    public int amount;

    public int month;
}
