package com.lordavo.mobile.modules.propertypay.bean;

public class DepPaySwitchBean {

    public boolean paymentSwitch;
}
