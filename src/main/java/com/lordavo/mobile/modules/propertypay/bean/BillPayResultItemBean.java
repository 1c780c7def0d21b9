/*
 * One bill line in a payment result: name and amount string.
 */
package com.lordavo.mobile.modules.propertypay.bean;

public class BillPayResultItemBean {

    public String billName;
    public String billAmount;
}
