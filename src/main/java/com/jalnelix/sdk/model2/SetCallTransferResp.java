/*
 * Carries a list of caller Strings in a public field with a matching getter and setter,
 * unvalidated.
 */
package com.jalnelix.sdk.model2;

import java.util.List;

public class SetCallTransferResp {
    public List<String> callerList;

    public List<String> getCallerList() {
        return callerList;
    }

    public void setCallerList(List<String> callerList) {
        this.callerList = callerList;
    }
}
