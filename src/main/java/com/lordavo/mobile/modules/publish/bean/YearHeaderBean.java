/*
 * Post entry that carries only a year, shown as a list header.
 */
package com.lordavo.mobile.modules.publish.bean;

public class YearHeaderBean extends PublishBean {
    public String year;

    public YearHeaderBean(String year) {
        this.year = year;
    }
}
