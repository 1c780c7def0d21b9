/*
 * Flat record of one auth entry. It holds the applicant's phone, the room, the record id and type,
 * personal ID details, city and department, apply time, validity strings and three boolean states.
 * All fields are public, so nothing checks them.
 */
package com.lordavo.mobile.domain.model.authmanager;

public class SyraVikEntry {

    public String authPhone;

    public String roomFullName;

    public String recordId;

    public String recordType;

    public String idNumber;

    public String authType;

    public String cityName;

    public String depName;

    public String userName;

    public String authApplyTime;

    public String nation;

    public String birthday;

    public String gender;

    public String idCardValidity;

    public String authValidity;

    public boolean isSafeCommunity;

    public boolean isAuditState;

    public boolean authOutOfDate;
}
