/*
 * Holds a single circleReplyPushStatus string for a user's configuration.
 */
package com.lordavo.mobile.data.settings.model;

public class UserConfigModel {

    public String circleReplyPushStatus;

}
