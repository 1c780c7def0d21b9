/*
 * Serializable room record for ownership auth: room id, full name, auth type, department name and
 * safe-community flag.
 */
package com.lordavo.mobile.domain.model.authmanager;

import java.io.Serializable;

public class AuthOwnerRoom implements Serializable{
    public String roomId;

    public String roomFullName;

    public String authType;

    public String depName;

    public boolean isSafeCommunity;

}
