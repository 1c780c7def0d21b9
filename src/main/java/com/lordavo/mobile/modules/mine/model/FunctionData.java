/*
 * A plain holder for one feature introduction entry: its name, update date and page address, each
 * read through a getter.
 */
package com.lordavo.mobile.modules.mine.model;

/**
 * 功能介绍列表的一项：名称、更新日期、介绍页地址
 */
public class FunctionData {

    public String funName;
    public String updateDate;
    public String contentUrl;

    public String getFunName() {
        return funName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
