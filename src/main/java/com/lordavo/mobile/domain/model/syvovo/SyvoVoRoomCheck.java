package com.lordavo.mobile.domain.model.syvovo;

/**
 * Flags for whether a room can be authenticated; a missing key reads as false.
 */
public class SyvoVoRoomCheck {

    /**
     * isSupportOwnerAuth : true
     * onlySupportFamily : true
     * alreadyBindPhone : true
     * isNotSupportSyvoVo : true
     * alreadyApplyPhone : true
     * isNotOpenEntryCard : true
     * isUpperLimit : true
     * isSafeCommunity : true
     */

    public boolean isSupportOwnerAuth;
    public boolean onlySupportFamily;
    public boolean alreadyBindPhone;
    public boolean isNotSupportSyvoVo;
    public boolean alreadyApplyPhone;
    public boolean isNotOpenEntryCard;
    public boolean isUpperLimit;
    public boolean isSafeCommunity;
    /**
     * Null unless the response includes card data.
     */
    public SyvoVoIdCard idCard;
}
