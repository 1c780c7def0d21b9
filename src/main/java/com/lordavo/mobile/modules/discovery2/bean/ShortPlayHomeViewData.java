/*
 * Carries display strings for a short play entry in the home list, namely a more-title, item name,
 * cover URL, background URL and skip URL. They are exposed both as public fields and through
 * getters and setters, and the item always reports the ShortPlay view type.
 */
package com.lordavo.mobile.modules.discovery2.bean;

public class ShortPlayHomeViewData implements IHomeViewData {

    public String moreTitle;
    public String itemName;
    public String cover_url;
    public String skipUrl;
    public String bg_url;

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.ShortPlay;
    }
}
