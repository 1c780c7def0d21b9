/*
 * Switch flag; hasPayMultiOrder simply returns paymentSwitch, with no other check.
 */
package com.lordavo.mobile.modules.propertypay.bean;

public class DepPaySwitchBean {

    public boolean paymentSwitch;

    public boolean hasPayMultiOrder() {
        return paymentSwitch;
    }
}
