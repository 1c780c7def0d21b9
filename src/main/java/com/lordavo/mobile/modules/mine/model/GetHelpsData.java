/*
 * A plain holder for one help entry: its title, summary and page address, each read through a
 * getter.
 */
package com.lordavo.mobile.modules.mine.model;

/**
 * 使用帮助列表的一项：标题、摘要、帮助页地址
 */
public class GetHelpsData {

    public String useTitle;
    public String content;
    public String contentUrl;

    public String getUseTitle() {
        return useTitle;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
