package com.jalnelix.sdk.model;

public class ForegroundNotificationStyle {
    public String channelId;
    public String icon;
    public String contentText;
    public String contentTitle;
    public String contentIntent;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentIntent() {
        return contentIntent;
    }

    public void setContentIntent(String contentIntent) {
        this.contentIntent = contentIntent;
    }
}
