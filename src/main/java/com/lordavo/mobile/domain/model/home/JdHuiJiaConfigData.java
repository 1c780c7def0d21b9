/*
 * Module config in which sort and showSearch are ints while the other fields are strings.
 */
package com.lordavo.mobile.domain.model.home;

public class JdHuiJiaConfigData {
    public String name;
    public String desc;
    public int sort;
    public int showSearch;
    public String appNumber;
}
