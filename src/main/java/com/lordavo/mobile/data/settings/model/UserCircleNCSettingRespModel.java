/*
 * Response model that carries one resultStatus string, null until it is assigned.
 */
package com.lordavo.mobile.data.settings.model;

public class UserCircleNCSettingRespModel {

    public String resultStatus;
}
