/*
 * A plain holder for the download share content: its title, description and page address, each
 * read through a getter.
 */
package com.lordavo.mobile.modules.mine.model;

/**
 * 下载分享的内容：标题、描述、下载页地址
 */
public class ShareInfoData {

    public String shareTitle;
    public String shareDesc;
    public String shareUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
