/*
 * Bundles a channel id, an int icon, title and text strings and an Android PendingIntent, all for
 * a foreground notification style.
 */
package com.jalnelix.sdk.model;

import android.app.PendingIntent;

public class ForegroundNotificationStyle {
    /**
     * All fields are public, so callers can read or assign them directly as well as through the
     * accessors, and both routes reach the same field.
     */
    public String channelId;
    /**
     * icon is an int and is 0 until set, while the other fields start as null.
     */
    public int icon;
    public String contentText;
    public String contentTitle;
    public PendingIntent contentIntent;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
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

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }
}
