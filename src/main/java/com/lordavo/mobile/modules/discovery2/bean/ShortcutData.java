/*
 * Shortcut item that holds an image URL, title, subtitle and target URL, all set through setters.
 * It always reports the ShortPlay view type.
 */
package com.lordavo.mobile.modules.discovery2.bean;

public class ShortcutData implements IHomeViewData {

    public String imageUrl;
    public String title;
    public String subtitle;
    public String url;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.ShortPlay;
    }
}
